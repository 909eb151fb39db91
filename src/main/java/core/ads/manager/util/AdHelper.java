/*
 * Static ad calls. Ads are reported as always enabled, a banner gets a default request, and an
 * interstitial call simply starts the given intent.
 */
package core.ads.manager.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** Banner and interstitial ads for the screens. */
public class AdHelper {

    public static boolean isAdEnabled() {
        return true;
    }

    public static void loadBanner(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** No interstitial has loaded here, so the screen after it opens at once. */
    public static void showInterstitial(Activity activity, Intent intent, String adUnitId) {
        activity.startActivity(intent);
    }
}
