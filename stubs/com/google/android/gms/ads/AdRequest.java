// Stand-in for Google Mobile Ads' AdRequest under its public name: the same request as z4.e_2.
package com.google.android.gms.ads;

import z4.e_2;

public class AdRequest extends e_2 {
    protected AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends e_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
