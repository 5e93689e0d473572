// Stand-in for the StartApp ads SDK (not served here): no ad network is reached; a shown ad is a
// log line.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static boolean splashDisabled;
    public static int backPresses;

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void onBackPressed(Context context) {
        backPresses++;
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "An ad was shown");
    }
}
