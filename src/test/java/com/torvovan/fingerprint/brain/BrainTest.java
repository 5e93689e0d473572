/*
 * Pins the love score Brain computes from two names, with its fallback when the digits summed from
 * the names are too few, and how a score picks its entry from the love_citation array.
 */
package com.torvovan.fingerprint.brain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torvovan.fingerprint.AppTest;
import com.torvovan.fingerprint.Help_fingerActivity;
import com.torvovan.fingerprint.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrainTest extends AppTest {

    @Test
    public void loveComesFromTheNamesAndFallsBackForShortSums() {
        // ann 964 + bob 921 = 1885 -> 88 -> 10 * sqrt(88) = 93
        assertEquals(93, (int) new Brain("ann", "bob").getLove());
        // ab 488 -> 8 -> 28
        assertEquals(28, (int) new Brain("ab", "").getLove());
        // a sum under three digits falls back to 60 -> 77
        assertEquals(77, (int) new Brain("", "").getLove());
    }

    @Test
    public void citationFollowsTheTenPointBands() {
        Activity activity = Robolectric.buildActivity(Help_fingerActivity.class).setup().get();
        String[] tabs = activity.getResources().getStringArray(R.array.love_citation);
        assertEquals(tabs[0], Brain.getCitationRessource(activity, 100));
        assertEquals(tabs[1], Brain.getCitationRessource(activity, 99));
        assertEquals(tabs[2], Brain.getCitationRessource(activity, 80));
        assertEquals(tabs[8], Brain.getCitationRessource(activity, 20));
        assertEquals(tabs[9], Brain.getCitationRessource(activity, 19));
        assertEquals(tabs[9], Brain.getCitationRessource(activity, -3));
    }
}
