// Stand-in for Google Mobile Ads' ad listener wrapper (minified g5.t3_2).
package g5;

import z4.c_2;

public final class t3_2 {
    public final c_2 a;

    public t3_2(c_2 listener) {
        this.a = listener;
    }
}
