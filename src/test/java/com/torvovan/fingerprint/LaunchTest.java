/*
 * Follows the app's entry points: the launcher icon and a shared link both resolve to
 * PreloadActivity, which stores the link's names and score in static fields of FingerPrintApp and
 * then starts MainActivity, and MainActivity goes on to the slider when a link brought names. Time
 * is driven by hand with idle so that each hand-over can be checked at its moment.
 */
package com.torvovan.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsSplashThenOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FingerPrintApp);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torvovan.fingerprint");
        assertEquals(PreloadActivity.class.getName(), launcher.getComponent().getClassName());
        PreloadActivity preload = Robolectric.buildActivity(PreloadActivity.class, launcher).setup().get();
        assertNotNull(preload.findViewById(R.id.root));
        // At 300 ms the splash is still up, and the next 100 ms show that it hands over to
        // MainActivity somewhere between 300 and 400 ms.
        idle(300);
        assertFalse(preload.isFinishing());

        idle(100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(preload.isFinishing());
    }

    @Test
    public void sharedLinkOpensTheSliderOnTheSecondScanPageWithItsNames() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://lovetest.example/?your_name=Ann&partner_name=Bob&result=80"));
        assertEquals(PreloadActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(PreloadActivity.class, link).setup();
        idle(400);
        assertEquals("Ann", FingerPrintApp.deepName1);
        assertEquals("Bob", FingerPrintApp.deepName2);
        assertEquals(80, FingerPrintApp.deepresult);

        // Each nextStarted call pops one intent, so this one is MainActivity and the next, raised
        // while MainActivity is set up, is the slider.
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        Intent slider = nextStarted();
        assertEquals(ActivitySlider.class.getName(), slider.getComponent().getClassName());

        ActivitySlider activity = Robolectric.buildActivity(ActivitySlider.class, slider).setup().get();
        idle(100);
        // Position 2 is the second scan page, so the link lands the user on the partner's scan
        // with Bob shown.
        assertEquals(2, activity.getCurrentPosition());
        assertEquals("Ann", ActivitySlider.name1);
        assertEquals("Bob", ActivitySlider.name2);
        assertEquals("Bob", ((TextView) SliderTest.scanPage(activity, 2).nameText).getText().toString());
    }

    @Test
    public void linkWithoutScoreOnAWarmStartIsStoredBeforeMainOpens() {
        // A non-null ads object marks a warm start: no splash wait applies, yet MainActivity is
        // only started after one looper step.
        FingerPrintApp.digitalAds = new DigitalAds(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lovetest.example/?your_name=Ann&partner_name=Bob"));
        PreloadActivity preload = Robolectric.buildActivity(PreloadActivity.class, link).create().start().resume().get();
        assertNull(nextStarted());
        idle(1);
        assertEquals("Ann", FingerPrintApp.deepName1);
        // With no result parameter in the link the stored score stays 0, and the names alone are
        // enough to send MainActivity on to the slider.
        assertEquals(0, FingerPrintApp.deepresult);
        assertTrue(preload.isFinishing());
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        assertEquals(ActivitySlider.class.getName(), nextStarted().getComponent().getClassName());
    }
}
