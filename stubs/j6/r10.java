// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (minified j6.r10): hands each
// loaded ad to the app's listener on the main thread, as the SDK does.
package j6;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class r10 {
    private final NativeAd.c_2 listener;

    public r10(NativeAd.c_2 listener) {
        this.listener = listener;
    }

    public void deliver(NativeAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(ad));
    }
}
