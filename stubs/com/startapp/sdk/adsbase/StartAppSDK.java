// Stand-in for the StartApp ads SDK (not served here): keeps the last consent it was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String consentName;
    public static long consentTime;
    public static boolean consentGranted;

    public static void setUserConsent(Context context, String name, long time, boolean granted) {
        consentName = name;
        consentTime = time;
        consentGranted = granted;
    }
}
