/*
 * Manages AdMob banners and interstitials for an activity, driven by the per-slot Ads entries in
 * FingerPrintApp.ads. setup starts two chains through loadRecursiveAd. The banner chain tries
 * every banner unit in turn and records the highest-index unit that loaded in
 * FingerPrintApp.bannerPref. The interstitial chain moves on one unit each time a shown ad is
 * dismissed, through DismissReloadCallback and ReloadLoadCallback. loadAds then builds banners and
 * interstitials from those preferred unit ids, showBanner attaches a built banner to a container,
 * and showIntertitial shows the stored interstitial. State is shared through the banner fields,
 * admobInterstitialAd, the selected indexes and the static canShowAd gate.
 */
package com.torvovan.fingerprint.digitalads.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.digitalads.model.Ads;
import com.torvovan.fingerprint.digitalads.model.AdsConfig;

import java.util.Arrays;
import java.util.List;

public class DigitalAds {

    /**
     * Banner for ad slot 10, kept apart from the banner that every other slot shares; loadAds
     * destroys and replaces it on each load.
     */
    public AdView mainAdmobBanner;
    /**
     * Banner shared by every slot other than 10, so loading one such slot's banner destroys the
     * view any other such slot was showing.
     */
    public AdView admobBanner;
    /**
     * Static gate shared by all instances; when false, showBanner does nothing and showIntertitial
     * returns 1 without showing or finishing anything.
     */
    public static Boolean canShowAd = true;

    //Index of selected ad unit from the ads array
    public int selectedBanner = 0;
    /**
     * Raised by ReloadLoadCallback to the index of the latest chain step that loaded; a step at a
     * lower index never lowers it.
     */
    public int selectedInterstitial = 0;

    public static String BACKEND_URL = "https://shortlinks.example/nM9x";

    //Check to know whether an activity goes to previous activity finish or not
    public Boolean isBackPressed = false;
    public String TAG = "fingerprint";

    //Package name of the activity
    public String LOG_TAG;

    /**
     * Activity used for interstitial loads; showIntertitial replaces it with the activity it is
     * given, so the reload after a dismissal uses the last activity an ad was shown on.
     */
    public Activity activity;
    /**
     * The single ready interstitial: each successful load overwrites it, a failed load sets it to
     * null, and showIntertitial clears it once a shown ad is dismissed.
     */
    public InterstitialAd admobInterstitialAd;

    //Set here testing device ids
    public List<String> testDeviceIds = Arrays.asList("31A1D39B7C964C9EDBE7F72B9F708055",
            "04A65894F1BEBEFE81EE0D06C025B22C");
    /**
     * Reused for every banner built by loadAds; it stays null when the constructor gets no
     * activity, and loadAds then skips loading.
     */
    public AdRequest adRequest;

    /**
     * DigitalAds Constructor.
     *
     * @param currentActivity Activity that uses DigitalAds
     */
    public DigitalAds(Activity currentActivity) {
        // With a null activity all fields keep their defaults, so loadRecursiveAd does nothing and
        // loadAds never calls loadAd.
        if (currentActivity != null) {
            activity = currentActivity;
            LOG_TAG = currentActivity.getPackageName();
            adRequest = new AdRequest.Builder().build();
        }
    }

    /**
     * True only for a non-null, enabled slot; an index outside FingerPrintApp.ads throws, because
     * nothing here catches it.
     */
    public boolean isAdEnabled(int whichAd) {
        Ads ads = FingerPrintApp.ads[whichAd];
        return ads != null && ads.isEnabled();
    }

    public void onSaveInstanceState(Bundle inState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onDestroy(ViewGroup parent) {
    }

    /**
     * This loads admob ads, starting from the first ad unit
     *
     * @param which ad type to load: 1 banner, 2 interstitial
     */
    public void preloadAdmobAds(int which) {
        // Index 0 starts the chain, and each step requests the next one from its own callback.
        loadRecursiveAd(which, 0);
    }

    /**
     * This recursively loads banner and interstitial ads and setup the listener for each ad
     *
     * @param which ad type: 1 banner, 2 interstitial
     * @param index an array index
     */
    public void loadRecursiveAd(final int which, final int index) {
        switch (which) {
            case 1: {
                // Index 0 is always tried, whatever the length of the unit array. With three
                // units, indices 0, 1 and 2 load and index 3 ends the chain.
                if (index == 0 || index < AdsConfig.getBannerUnits().length) {
                    if (activity != null) {
                        // This view is never attached to a layout. It only tests whether the unit
                        // fills, and loadAds later builds the shown banner from the unit recorded
                        // here.
                        final AdView currentBannerAd = new AdView(activity.getBaseContext());
                        currentBannerAd.setAdSize(getAdaptiveBannerSize(activity));
                        currentBannerAd.setAdUnitId(AdsConfig.getBannerUnit(index));
                        currentBannerAd.loadAd(new AdRequest.Builder().build());

                        //Remember the loaded unit and try the next one
                        currentBannerAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Only an index at or above the recorded one wins, so bannerPref
                                // ends on the highest unit that loaded. With units 0 to 2, where 0
                                // and 2 load and 1 fails, selectedBanner goes from 0 to 2.
                                if (index >= selectedBanner) {
                                    FingerPrintApp.bannerPref = AdsConfig.getBannerUnit(index);
                                    selectedBanner = index;
                                }
                                // Success and failure both move on, so each unit is tried once per
                                // chain.
                                loadRecursiveAd(which, index + 1);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                loadRecursiveAd(which, index + 1);
                            }
                        });
                    }
                }
                break;
            }

            case 2: {
                if (index == 0 || index < AdsConfig.getInterstitialUnits().length) {
                    if (activity != null) {
                        InterstitialAd.load(activity,
                                AdsConfig.getInterstitialUnit(index),
                                new AdRequest.Builder().build(),

                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                        // The chain pauses here: the next unit is only requested
                                        // after this ad is shown and dismissed, when
                                        // DismissReloadCallback reloads and ReloadLoadCallback
                                        // continues with index + 1.
                                        admobInterstitialAd = interstitialAd;
                                        admobInterstitialAd.setFullScreenContentCallback(new DismissReloadCallback(DigitalAds.this, index, which));

                                        Log.i(TAG, "onAdLoaded");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.i(TAG, loadAdError.getMessage());
                                        // Nothing here moves on to index + 1, so a unit that fails
                                        // to load ends the interstitial chain.
                                        admobInterstitialAd = null;
                                    }
                                });
                        // The load callback is asynchronous, so at this point admobInterstitialAd
                        // still holds the ad from an earlier load, such as the one ReloadLoadCallback
                        // has just set; the ad this load brings gets its callback in onAdLoaded.
                        if (admobInterstitialAd != null) {
                            admobInterstitialAd.setFullScreenContentCallback(new DismissReloadCallback(this, index, which));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Banner size depends on device width
     */
    public final AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the display width from pixels to dp. For example, 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);
        // The banner is asked for 20 dp less than the screen width, 372 dp in the example above.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth - 20);
    }

    /**
     * This loads different types of ad per the given ad config
     *
     * @param activity        Activity used to create and load the ads
     * @param advertisementId Index of the ad config to load
     */

    public void loadAds(final Activity activity, final int advertisementId) {
        // Every exception, including one from an index outside FingerPrintApp.ads, is caught and
        // only printed.
        try {
            Ads currentAd = FingerPrintApp.ads[advertisementId];

            if (currentAd != null && currentAd.isEnabled()) {
                switch (currentAd.getType()) {
                    // Types 3 and 4 only call getAd and discard its result.
                    case 3:
                    case 4: {
                        currentAd.getAd();
                        break;
                    }

                    case 1: {

                        // A banner is only built when getAd returns 0.
                        if (currentAd.getAd() == 0) {
                            if (checkGooglePlayServices(activity)) {
                                // Slot 10 owns mainAdmobBanner, and every other slot replaces the
                                // shared admobBanner.
                                if (advertisementId == 10) {
                                    if (mainAdmobBanner != null) {
                                        mainAdmobBanner.removeAllViews();
                                        mainAdmobBanner.destroy();
                                    }

                                    mainAdmobBanner = new AdView(activity);
                                    mainAdmobBanner.setAdSize(getAdaptiveBannerSize(activity));
                                    // Uses the unit recorded by the banner chain; until that chain
                                    // has recorded one, this is whatever bannerPref already held.
                                    mainAdmobBanner.setAdUnitId(FingerPrintApp.bannerPref);
                                    try {
                                        if (mainAdmobBanner != null && adRequest != null) {
                                            mainAdmobBanner.loadAd(adRequest);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    if (admobBanner != null) {
                                        admobBanner.removeAllViews();
                                        admobBanner.destroy();
                                    }

                                    admobBanner = new AdView(activity);
                                    admobBanner.setAdSize(getAdaptiveBannerSize(activity));
                                    admobBanner.setAdUnitId(FingerPrintApp.bannerPref);
                                    try {
                                        if (admobBanner != null && adRequest != null) {
                                            admobBanner.loadAd(adRequest);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (currentAd.getAd() == 0) {
                            if (checkGooglePlayServices(activity)) {
                                // Attached to the ad below once it has loaded.
                                final FullScreenContentCallback reloadOnDismiss = new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        if (admobInterstitialAd != null) {
                                            InterstitialAd.load(activity,
                                                    FingerPrintApp.interstitialPref,
                                                    new AdRequest.Builder().build(),

                                                    new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                            admobInterstitialAd = interstitialAd;

                                                            Log.i(TAG, "onAdLoaded");

                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                            Log.i(TAG, loadAdError.getMessage());
                                                            admobInterstitialAd = null;
                                                        }
                                                    });
                                        }
                                        Log.d("TAG", "The ad was dismissed.");
                                    }
                                };
                                // Loads the preferred unit recorded by ReloadLoadCallback instead
                                // of walking the unit array.
                                InterstitialAd.load(activity,
                                        FingerPrintApp.interstitialPref,
                                        new AdRequest.Builder().build(),

                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                admobInterstitialAd = interstitialAd;
                                                admobInterstitialAd.setFullScreenContentCallback(reloadOnDismiss);

                                                Log.i(TAG, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                Log.i(TAG, loadAdError.getMessage());
                                                admobInterstitialAd = null;
                                            }
                                        });

                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function sets up ads first time when app loaded, downloads and prepare ads for the app
     */
    public void setup() {
        // Banner probing needs an activity and a wifi or mobile connection. The interstitial chain
        // starts regardless, and loadRecursiveAd returns by itself when activity is null.
        if (activity != null &&
                checkNetworkState(activity)) {
            if (checkGooglePlayServices(activity)) {
                preloadAdmobAds(1);
            }
        }
        preloadAdmobAds(2);

    }


    /**
     * @param activity          Activity context
     * @param advertisementId   decides which kind of ad will be loaded
     * @param containerLayoutID banner container
     */
    public void showBanner(final Activity activity, int advertisementId, ViewGroup containerLayoutID) {
        // Only attaches a banner that loadAds has already built; nothing is loaded here, and
        // without a built banner the container is left as it was.
        if (canShowAd) {
            // Any exception, such as one from an out-of-range index, is ignored without a trace.
            try {
                Ads currentAd = FingerPrintApp.ads[advertisementId];
                if (currentAd != null && currentAd.isEnabled()) {
                    if (currentAd.getAd() == 0) {
                        if (advertisementId == 10) {
                            if (mainAdmobBanner != null && checkGooglePlayServices(activity)) {
                                // The container is cleared first so that it holds only this
                                // banner.
                                containerLayoutID.removeAllViews();
                                containerLayoutID.addView(mainAdmobBanner);
                            }
                        } else {
                            if (admobBanner != null && checkGooglePlayServices(activity)) {
                                containerLayoutID.removeAllViews();
                                containerLayoutID.addView(admobBanner);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static Boolean canShowStartAppAd() {
        // Truncating Math.random() * 2 gives 0 or 1 with equal odds. While
        // FingerPrintApp.startAppShown is below 3 this returns true about half the time, and once
        // it reaches 3 it never does.
        int startApp = (int) (Math.random() * 2);

        if (startApp == 1 && FingerPrintApp.startAppShown < 3) {
            return true;
        }
        return false;
    }

    /**
     * This functions decides to show interstitial or not
     *
     * @param activity
     * @param advertisementId the ad to be shown
     * @param back            true if from back pressed
     * @return 0 indicates ads is shown, 1 otherwise
     */
    public int showIntertitial(final Activity activity, final int advertisementId, final boolean back) {
        if (canShowAd) {
            try {
                Ads currentAd = FingerPrintApp.ads[advertisementId];
                // Stored so that the reload started after dismissal uses this activity.
                this.activity = activity;
                this.isBackPressed = back;
                // A missing or disabled slot finishes nothing and returns 1. Every other path that
                // shows no ad finishes the activity on a back press, so back navigation still goes
                // through.
                if (currentAd != null && currentAd.isEnabled()) {
                    if (currentAd.getType() == 2) {
                        if (currentAd.getAd() == 0) {
                            if (checkGooglePlayServices(activity)) {
                                if (admobInterstitialAd != null) {
                                    // The callback set at load time is kept and chained, so its
                                    // reload still runs after this wrapper replaces it.
                                    final FullScreenContentCallback reload = admobInterstitialAd.getFullScreenContentCallback();
                                    admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // The callback the ad was loaded with loads its
                                            // replacement; the shown ad is spent and let go.
                                            if (reload != null) {
                                                reload.onAdDismissedFullScreenContent();
                                            }
                                            // Cleared only after the chained reload, because both
                                            // reload callbacks start a load only while this field
                                            // is non-null; that load sets the field again when it
                                            // completes.
                                            admobInterstitialAd = null;
                                            if (back) {
                                                // On a back press, the activity closes only after
                                                // the ad is dismissed.
                                                activity.finish();
                                            }
                                            Log.d("TAG", "The ad was dismissed.");
                                        }
                                    });
                                    admobInterstitialAd.show(activity);
                                    return 0;
                                } else {
                                    if (back) {
                                        activity.finish();
                                    }                                }
                            } else if (back) {
                                activity.finish();
                            }
                        } else if (back) {
                            activity.finish();
                        }
                    } else if (back) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 1;
    }

    /**
     * Always reports Google Play services as available
     *
     * @param activity
     * @return true
     */
    public static Boolean checkGooglePlayServices(Context activity) {
        return true;
    }

    /**
     * This function checks for network connectivity, checks network exist or not
     *
     * @param context activity context
     * @return false if there is no network connectivity
     */
    public static boolean checkNetworkState(Context context) {
        // Returns false when the service is missing. Only wifi and mobile networks count, so any
        // other connection type reports no network.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {

            final NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Check for network connections

            boolean isWifi = false;

            if (wifi != null) {
                isWifi = wifi.isConnected();
            }
            boolean isMobile = false;

            if (mobile != null) {
                isMobile = mobile.isConnected();
            }
            return isWifi || isMobile;
        }
        return false;
    }
}
