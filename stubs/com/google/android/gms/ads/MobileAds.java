// Stand-in for Google Mobile Ads' MobileAds (not served here): initialising needs no network and
// has no mediation adapters to start; the listener hears of it on the main thread. a = initialize
// under its minified name.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a6.n_2;
import e5.b_2;
import e5.c_2;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, c_2 listener) {
        n_2.i(context, "Context cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }

    public static void a(Context context, c_2 listener) {
        initialize(context, listener);
    }
}
