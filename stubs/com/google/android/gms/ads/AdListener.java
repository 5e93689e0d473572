// Stand-in for the AdMob ads SDK (not served here): told by AdView how its load ended.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
