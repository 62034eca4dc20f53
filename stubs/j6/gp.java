// Stand-in for Google Mobile Ads' flag definitions (minified j6.gp): B8 = load native ads on a
// background thread; c = make the flags readable for a context.
package j6;

import android.content.Context;

public final class gp {
    public static final AdFlag B8 = new AdFlag("gads:native_loader:background_load", false);

    private gp() {
    }

    public static void c(Context context) {
        g5.r_2.d.c.init(context);
    }
}
