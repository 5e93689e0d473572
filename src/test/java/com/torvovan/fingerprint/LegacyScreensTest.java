/*
 * Checks the older screens on their own: the help screen's content is a single text view holding
 * the help text, the single-finger screen shows its print only after scanEnd, and the two-finger
 * screen needs both areas tapped before it counts up to a score and shows its next button.
 */
package com.torvovan.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvovan.fingerprint.brain.Brain;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LegacyScreensTest extends AppTest {

    @Test
    public void helpAndSingleScanScreensShowTheirViews() {
        Help_fingerActivity help = Robolectric.buildActivity(Help_fingerActivity.class).setup().get();
        TextView shown = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), shown.getText().toString());

        FingerPrintActivity single = Robolectric.buildActivity(FingerPrintActivity.class).setup().get();
        assertEquals(View.GONE, single.fingerImage.getVisibility());
        single.scanEnd(1);
        assertEquals(View.VISIBLE, single.fingerImage.getVisibility());
        assertNotNull(single.fingerImage.getDrawable());
    }

    @Test
    public void twoFingerScreenScansBothAndCountsUpTheScore() {
        ActivitySlider.name1 = "Ann";
        ActivitySlider.name2 = "Bob";
        FingerPrintActivity2 activity = Robolectric.buildActivity(FingerPrintActivity2.class).setup().get();
        activity.findViewById(R.id.finger_area_left).performClick();
        idle(5000);
        assertEquals(View.VISIBLE, activity.fingerLeft.getVisibility());
        // After only the left scan the percent text stays invisible; the score appears once both
        // fingers are scanned.
        assertEquals(View.INVISIBLE, activity.percentText.getVisibility());

        activity.findViewById(R.id.finger_area_right).performClick();
        idle(30000);
        assertEquals(View.VISIBLE, activity.fingerRight.getVisibility());
        int raw = new Brain("ann", "bob").getLove();
        // The shown score is the Brain value for the lower-cased names shifted by -5 to +4 and
        // capped at 100, so only a range is asserted; for raw 93 that is 88 to 97.
        assertTrue(activity.score >= raw - 5 && activity.score <= Math.min(raw + 4, 100));
        assertEquals(activity.score + "%", activity.percentText.getText().toString());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
    }
}
