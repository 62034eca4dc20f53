// Stand-in for Google Mobile Ads' ad-loader settings (minified g5.c3_2): what a loader delivers to.
package g5;

import j6.pr;
import j6.r10;

public final class c3_2 {
    r10 nativeListener;
    pr options;
    t3_2 adListener;
}
