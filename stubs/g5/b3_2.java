// Stand-in for Google Mobile Ads' ad loader service (minified g5.b3_2): X3 = load. There is no
// network: each request delivers a plain stand-in native ad at once.
package g5;

import android.os.RemoteException;

import j6.q10;
import z4.AdPlaceholder;

public final class b3_2 {
    private final c3_2 settings;

    public b3_2(c3_2 settings) {
        this.settings = settings;
    }

    public void X3(k2_2 request) throws RemoteException {
        // A loader without a native-ad listener has nobody to hand the ad to.
        if (settings.nativeListener == null) {
            return;
        }
        settings.nativeListener.deliver(new q10(AdPlaceholder.LABEL, null, null, null, null, null,
                new y2_2(new MediaSource(null)), null));
    }
}
