/*
 * Checks the ad layer: DigitalAds preloading a banner chain and an interstitial chain,
 * showIntertitial's return codes and back-press finish, and InitConfig parsing placements and ad
 * config from JSON. AdView answers each load on the next main-looper pass, loaded when it has a
 * unit id and failed when not, so unit arrays with null entries steer the chains.
 */
package com.torvovan.fingerprint.digitalads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvovan.fingerprint.ActivitySlider;
import com.torvovan.fingerprint.AppTest;
import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.MainActivity;
import com.torvovan.fingerprint.digitalads.model.AdPlacement;
import com.torvovan.fingerprint.digitalads.model.AdType;
import com.torvovan.fingerprint.digitalads.model.Ads;
import com.torvovan.fingerprint.digitalads.model.AdsConfig;
import com.torvovan.fingerprint.digitalads.model.InitConfig;
import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTest {

    @Test
    public void setupPreloadsBothChainsAndTheSliderShowsItsInterstitialOnBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        DigitalAds ads = FingerPrintApp.digitalAds;
        String[] banners = AdsConfig.getBannerUnits();
        // Once the banner chain has run, the stored preference is the array's last unit.
        assertEquals(banners[banners.length - 1], FingerPrintApp.bannerPref);
        assertEquals(AdsConfig.getInterstitialUnit(0), ads.admobInterstitialAd.adUnitId);
        // 0 means the interstitial was shown; using it moves the chain on, so the next load takes
        // unit 1.
        assertEquals(0, ads.showIntertitial(main, AdPlacement.INTERSTITIAL_0, false));
        idle(100);
        assertEquals(AdsConfig.getInterstitialUnit(1), ads.admobInterstitialAd.adUnitId);

        ActivitySlider slider = Robolectric.buildActivity(ActivitySlider.class).setup().get();
        idle(100);
        assertNotNull(ads.admobInterstitialAd);
        // Back on the slider goes through the ads object, which records the back press and the
        // activity before the slider finishes.
        slider.onBackPressed();
        assertTrue(ads.isBackPressed);
        assertSame(slider, ads.activity);
        assertTrue(slider.isFinishing());
    }

    @Test
    public void bannerChainWalksEveryUnitAndKeepsTheHighestThatLoaded() {
        // From index 1 the chain tries unit 1, which fails, unit 2, which loads, and unit 3, which
        // fails, keeping unit2 and index 2.
        AdsConfig.bannerUnits = new String[]{"unit0", null, "unit2", null};
        DigitalAds ads = new DigitalAds(Robolectric.buildActivity(MainActivity.class).setup().get());
        ads.preloadAdmobAds(1);
        idle(100);
        assertEquals("unit2", FingerPrintApp.bannerPref);
        assertEquals(2, ads.selectedBanner);
    }

    @Test
    public void interstitialWithoutAdFinishesOnBackAndNothingShowsWhenAdsMayNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DigitalAds ads = new DigitalAds(activity);
        // 1 means nothing was shown, since a new object has loaded no interstitial; with the
        // finish flag the activity still finishes.
        assertEquals(1, ads.showIntertitial(activity, AdPlacement.INTERSTITIAL_0, false));
        assertFalse(activity.isFinishing());
        assertEquals(1, ads.showIntertitial(activity, AdPlacement.INTERSTITIAL_0, true));
        assertTrue(activity.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ads.loadAds(other, AdPlacement.INTERSTITIAL_0);
        idle(100);
        assertNotNull(ads.admobInterstitialAd);
        // With canShowAd off a loaded ad is neither shown nor finishes the activity; switched on,
        // it is shown, returns 0 and finishes.
        DigitalAds.canShowAd = false;
        assertEquals(1, ads.showIntertitial(other, AdPlacement.INTERSTITIAL_0, true));
        assertFalse(other.isFinishing());
        DigitalAds.canShowAd = true;
        assertEquals(0, ads.showIntertitial(other, AdPlacement.INTERSTITIAL_0, true));
        assertTrue(other.isFinishing());
        // That ad is used up, so the next call returns 1, and a new one is loaded in its place.
        assertEquals(1, ads.showIntertitial(other, AdPlacement.INTERSTITIAL_0, false));
        idle(100);
        assertNotNull(ads.admobInterstitialAd);
    }

    @Test
    public void initConfigParsesDefaultsNullUnitsAndSurvivesMalformedJson() {
        Ads[] ads = InitConfig.parseAds(null);
        assertEquals(30, ads.length);
        assertEquals(AdType.BANNER, ads[AdPlacement.BANNER_0].getType());
        assertEquals(AdType.INTERSTITIAL, ads[AdPlacement.INTERSTITIAL_0].getType());
        assertTrue(ads[AdPlacement.BANNER_1].isEnabled());
        assertNull(ads[AdPlacement.BANNER_0].getUnitId());
        assertNull(ads[AdPlacement.EXIT]);
        AdsConfig config = InitConfig.parseAdsConfig(null);
        assertTrue(config.isExit() && config.isAdmob() && config.isAdincube());
        assertFalse(config.isSplash() || config.isReturnAd() || config.isPreload());

        String placement = "{\"id\":%d,\"enabled\":false,\"type\":1,\"ad\":1,\"unit_id\":\"u\"}";
        // Each placement goes to the index its id gives: 5 is filled, while 6, listed after the
        // out-of-range 31, stays null, so placements after a bad id are not read.
        Ads[] partial = InitConfig.parseAds("{\"placements\":[" + String.format(placement, 5) + ","
                + String.format(placement, 31) + "," + String.format(placement, 6) + "]}");
        assertEquals("u", partial[5].getUnitId());
        assertFalse(partial[5].isEnabled());
        assertNull(partial[6]);
        // Truncated JSON throws nothing, but unlike null input it leaves the placement slots
        // empty, and splash stays off.
        assertNull(InitConfig.parseAds("{\"placements\":[")[AdPlacement.BANNER_0]);
        assertFalse(InitConfig.parseAdsConfig("{\"ad_config\":{\"splash\":true").isSplash());
    }
}
