// Stand-in for Google Mobile Ads' native ad-loader builder (minified g5.g0_2): L2 = the native ad
// listener, t1 = native ad options, b2 = the ad listener, c = build.
package g5;

import android.os.RemoteException;

import j6.pr;
import j6.r10;

public final class g0_2 {
    private final c3_2 settings;

    g0_2(c3_2 settings) {
        this.settings = settings;
    }

    public void L2(r10 listener) throws RemoteException {
        settings.nativeListener = listener;
    }

    public void t1(pr options) throws RemoteException {
        settings.options = options;
    }

    public void b2(t3_2 adListener) throws RemoteException {
        settings.adListener = adListener;
    }

    public b3_2 c() throws RemoteException {
        return new b3_2(settings);
    }
}
