// Stand-in for Google Mobile Ads' InterstitialAd under its public name: the same ad as j5.a_2. A
// load succeeds at once, without a network, and reports on the main thread.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import a6.n_2;

public class InterstitialAd extends j5.a_2 {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        n_2.i(context, "Context cannot be null.");
        n_2.i(adUnitId, "AdUnitId cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }
}
