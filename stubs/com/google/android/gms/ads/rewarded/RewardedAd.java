// Stand-in for Google Mobile Ads' RewardedAd under its public name: the same ad as r5.a_2. A load
// succeeds at once, without a network, and reports on the main thread. No ad screen opens: show
// reports shown, grants the reward (one unit, of no named type), then reports dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import a6.n_2;

public class RewardedAd extends r5.a_2 {
    private android.support.v4.media.a_2 fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        n_2.i(context, "Context cannot be null.");
        n_2.i(adUnitId, "AdUnitId cannot be null.");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public android.support.v4.media.a_2 getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(android.support.v4.media.a_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        android.support.v4.media.a_2 callback = fullScreenContentCallback;
        if (callback != null) {
            callback.C();
        }
        listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "";
            }
        });
        if (callback != null) {
            callback.y();
        }
    }
}
