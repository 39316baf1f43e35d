/* Stand-in for Google's Mobile Ads SDK. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        // Succeeds at once; real loading is asynchronous and may fail.
        callback.onAdLoaded(new RewardedAd());
    }

    /** Plays no video: the reward of the ad unit, 10 coins, is granted at once. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 10;
            }
        });
    }
}
