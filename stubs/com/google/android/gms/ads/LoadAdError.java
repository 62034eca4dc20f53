// Stand-in for Google Mobile Ads' LoadAdError under its public name (see z4.j_2): stand-in loads
// never fail, so none is made.
package com.google.android.gms.ads;

import z4.j_2;

public class LoadAdError extends j_2 {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
