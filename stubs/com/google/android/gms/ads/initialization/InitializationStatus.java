// Stand-in for Google's ads InitializationStatus (ads are not rebuilt here).
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap(), unlike the SDK.
 */
public interface InitializationStatus {
}
