/*
 * Keeps app-wide state in static fields: the DigitalAds instance, parsed ad settings, the
 * deep-link names read by ActivitySlider, and the preferences that store a rate value. The ads
 * instance and the preferences are created lazily on first use. setupAdsInstance is the only path
 * that also calls setup(), and it does so only when it creates the instance itself. It therefore
 * has to run before any getAdsInstance call for setup to happen.
 */
package com.torvovan.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.torvovan.fingerprint.digitalads.model.Ads;
import com.torvovan.fingerprint.digitalads.model.AdsConfig;
import com.torvovan.fingerprint.digitalads.model.InitConfig;
import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;

import org.greenrobot.eventbus.EventBus;

public class FingerPrintApp extends MultiDexApplication {

    public static DigitalAds digitalAds;

    /**
     * Parsed once when the class loads, from a null input.
     */
    public static Ads[] ads = InitConfig.parseAds(null);
    public static AdsConfig adsConfig = InitConfig.parseAdsConfig(null);

    /**
     * Default to the first listed unit, so indexing [0] needs both unit arrays to be non-empty
     * when the class loads.
     */
    public static String bannerPref = AdsConfig.bannerUnits[0];
    public static String interstitialPref = AdsConfig.interstitialUnits[0];
    public static boolean loading = false;
    public static int current_page = 0;
    public static int logActions = 0;
    public static int startAppShown = 0;
    public static String deepName1 = "";
    public static String deepName2 = "";
    public static int deepresult = 0;

    public static SharedPreferences prefs;

    public static EventBus eventBus;

    public static DigitalAds getAdsInstance(Activity activity) {
        if (digitalAds == null) {
            digitalAds = new DigitalAds(activity);
        }
        return digitalAds;
    }

    public static EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }
        return eventBus;
    }


    /**
     * Returns "non" when no rate has been stored; setRate writes the same preference file and key.
     */
    public static String readRate(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.torvovan.fingerprint",
                    Context.MODE_PRIVATE);
        }
        return prefs.getString("com.torvovan.fingerprint.rate", "non");
    }

    public static void setRate(Context context, String date) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.torvovan.fingerprint",
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putString("com.torvovan.fingerprint.rate", date).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void setupAdsInstance(Activity activity) {
        if (digitalAds == null) {
            digitalAds = new DigitalAds(activity);
            digitalAds.setup();
        }
    }


}
