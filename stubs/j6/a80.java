// Stand-in for Google Mobile Ads' logger (minified j6.a80): e = error, h = warning.
package j6;

import android.util.Log;

public final class a80 {
    private static final String TAG = "Ads";

    private a80() {
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
