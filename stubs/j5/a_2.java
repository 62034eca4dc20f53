// Stand-in for Google Mobile Ads' InterstitialAd (minified j5.a_2): b = load, c =
// setFullScreenContentCallback, e = show. A load succeeds at once, without a network, and
// reports on the main thread; no ad screen opens, so show reports shown, then dismissed.
package j5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a6.n_2;
import z4.e_2;

public class a_2 {
    private android.support.v4.media.a_2 callback;

    public static void b(Context context, String adUnitId, e_2 request, b_2<a_2> loadCallback) {
        n_2.i(context, "Context cannot be null.");
        n_2.i(adUnitId, "AdUnitId cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.B(new a_2()));
    }

    public void c(android.support.v4.media.a_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) {
            callback.C();
            callback.y();
        }
    }
}
