/* Stand-in for Google's Mobile Ads SDK. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Succeeds at once; real loading is asynchronous and may fail.
        callback.onAdLoaded(new InterstitialAd());
    }

    /** Shows a placeholder in place of a full-screen ad. */
    public void show(Activity activity) {
        Toast.makeText(activity, "Ad (stand-in interstitial)", Toast.LENGTH_SHORT).show();
    }
}
