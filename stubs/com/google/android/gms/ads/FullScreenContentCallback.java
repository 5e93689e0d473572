// Stand-in for the AdMob ads SDK (not served here): told when a full-screen ad is dismissed.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
