// Stand-in for the Google ads initialiser, under the shrunk name StartActivity calls (ads are not rebuilt here):
// it reports completion to the listener at once.
package b.u;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class a_2 {

    public static void C(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
