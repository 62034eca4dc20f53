// Stand-in for Google Mobile Ads' flag holder (minified g5.r_2): d = the instance, c = its flags.
package g5;

import j6.FlagStore;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final FlagStore c = new FlagStore();
}
