// Stand-in for Google Mobile Ads' video options parcel (minified g5.r3_2).
package g5;

import z4.q_2;

public final class r3_2 {
    /** startMuted. */
    public final boolean a;

    public r3_2(q_2 options) {
        this.a = options.a;
    }
}
