// Stand-in for Google Mobile Ads' background load task (minified z4.r_2): loads one request on
// the thread that runs it.
package z4;

import android.os.RemoteException;

import g5.k2_2;
import j6.a80;

public final class r_2 implements Runnable {
    private final d_2 loader;
    private final k2_2 request;

    public r_2(d_2 loader, k2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.X3(loader.a.a(loader.b, request));
        } catch (RemoteException e) {
            a80.e("Failed to load ad.", e);
        }
    }
}
