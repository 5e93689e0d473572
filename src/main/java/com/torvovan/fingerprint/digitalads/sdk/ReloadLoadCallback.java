/*
 * Handles the result of the reload that DismissReloadCallback starts, then resumes the
 * interstitial chain at the next unit. On success it stores the new ad and, when the callback's
 * index is at or above selectedInterstitial, records the unit at that index as interstitialPref.
 */
package com.torvovan.fingerprint.digitalads.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.digitalads.model.AdsConfig;

public class ReloadLoadCallback extends InterstitialAdLoadCallback {
    public final DismissReloadCallback dismissCallback;

    public ReloadLoadCallback(DismissReloadCallback dismissCallback){
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        dismissCallback.digitalAds.admobInterstitialAd = interstitialAd;

        if (dismissCallback.index >= dismissCallback.digitalAds.selectedInterstitial && dismissCallback.digitalAds.admobInterstitialAd != null) {
            FingerPrintApp.interstitialPref = AdsConfig.getInterstitialUnit(dismissCallback.index);
            dismissCallback.digitalAds.selectedInterstitial = dismissCallback.index;
        }

        // Besides requesting unit index + 1, this call at once gives the ad just stored a
        // DismissReloadCallback for index + 1; after index 0, the chain next loads unit 1.
        dismissCallback.digitalAds.loadRecursiveAd(dismissCallback.adType, dismissCallback.index + 1);

        Log.i(dismissCallback.digitalAds.TAG, "onAdLoaded");

    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i(dismissCallback.digitalAds.TAG, loadAdError.getMessage());
        // A failed reload still advances, so one failing unit does not stop the chain.
        dismissCallback.digitalAds.loadRecursiveAd(dismissCallback.adType, dismissCallback.index + 1);
    }
}
