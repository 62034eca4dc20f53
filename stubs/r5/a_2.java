// Stand-in for Google Mobile Ads' RewardedAd (minified r5.a_2): b = load. A load succeeds at once,
// without a network, and reports on the main thread.
package r5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a6.n_2;
import z4.e_2;

public class a_2 {
    public static void b(Context context, String adUnitId, e_2 request, j5.b_2<a_2> loadCallback) {
        n_2.i(context, "Context cannot be null.");
        n_2.i(adUnitId, "AdUnitId cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.B(new a_2()));
    }
}
