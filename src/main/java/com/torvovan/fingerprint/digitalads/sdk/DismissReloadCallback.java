/*
 * Reloads an interstitial when a shown one is dismissed. It carries the unit index and ad type of
 * the load that made the ad, so the chain knows where to resume.
 */
package com.torvovan.fingerprint.digitalads.sdk;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torvovan.fingerprint.FingerPrintApp;

public class DismissReloadCallback extends FullScreenContentCallback {
    public final DigitalAds digitalAds;
    public final int index;
    public final int adType;

    public DismissReloadCallback(DigitalAds digitalAds, int index, int adType){
        this.digitalAds = digitalAds;
        this.index = index;
        this.adType = adType;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // No reload starts once admobInterstitialAd is cleared. It loads the preferred unit, not
        // the unit at index.
        if (digitalAds.admobInterstitialAd != null) {
            InterstitialAd.load(digitalAds.activity,
                    FingerPrintApp.interstitialPref,
                    new AdRequest.Builder().build(),

                    new ReloadLoadCallback(this));
        }
        Log.d("TAG", "The ad was dismissed.");
    }
}
