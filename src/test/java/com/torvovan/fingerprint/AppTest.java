/*
 * Gives the Robolectric tests a common start: before each test the static fields of the app, ads
 * and slider go back to what a new process holds, and after it the banner unit array a test may
 * have swapped is put back. Subclasses call idle to run main-looper work due within a span and
 * nextStarted to pop the next activity the app started.
 */
package com.torvovan.fingerprint;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvovan.fingerprint.digitalads.model.AdsConfig;
import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app keeps its state in static fields, which outlive a test in Robolectric: each test starts
 * as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Captured when the test object is built, before any test body can replace the array.
     */
    private final String[] bannerUnits = AdsConfig.bannerUnits;

    @Before
    public void freshProcess() {
        FingerPrintApp.digitalAds = null;
        FingerPrintApp.prefs = null;
        FingerPrintApp.deepName1 = "";
        FingerPrintApp.deepName2 = "";
        FingerPrintApp.deepresult = 0;
        FingerPrintApp.bannerPref = AdsConfig.bannerUnits[0];
        DigitalAds.canShowAd = true;
        ActivitySlider.name1 = "";
        ActivitySlider.name2 = "";
    }

    @After
    public void restoreUnits() {
        AdsConfig.bannerUnits = bannerUnits;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
