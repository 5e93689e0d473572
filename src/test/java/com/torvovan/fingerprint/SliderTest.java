/*
 * Walks ActivitySlider through its pages: names at position 0, a scan page for each name at 1 and
 * 2, and the result at 3. Helpers find a scan page by the position in its arguments, fill both
 * name fields, scan a page and press next, and drive a full run to the result; their waits match
 * the slider's delays, 5 s for a scan and about 3 s for the progress dialog.
 */
package com.torvovan.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torvovan.fingerprint.brain.Brain;
import com.torvovan.fingerprint.fragments.ResultFragment;
import com.torvovan.fingerprint.fragments.ScanFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SliderTest extends AppTest {

    /**
     * Matches on the POSITION argument rather than the pager's current page; if no fragment
     * matches, an AssertionError fails the test.
     */
    static ScanFragment scanPage(ActivitySlider activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment && f.getArguments().getInt(ScanFragment.POSITION) == position) {
                return (ScanFragment) f;
            }
        }
        throw new AssertionError("no scan page " + position);
    }

    /**
     * Typing into the fields alone fills ActivitySlider.name1, untrimmed, as the first test shows
     * with " x ".
     */
    private static ActivitySlider startWithNames(String yours, String partner) {
        ActivitySlider activity = Robolectric.buildActivity(ActivitySlider.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_your_name)).setText(yours);
        ((EditText) activity.findViewById(R.id.et_partner_name)).setText(partner);
        return activity;
    }

    private static void scanAndNext(ActivitySlider activity, int position) {
        scanPage(activity, position).scanBackground.performClick();
        idle(5000);
        activity.nextButton.performClick();
    }

    /**
     * Expects valid names already entered: next from page 0, then each scan page in turn, with 500
     * ms per page change and 3.5 s covering the progress dialog before the result fragment exists.
     */
    private static ResultFragment resultPage(ActivitySlider activity) {
        activity.nextButton.performClick();
        idle(500);
        scanAndNext(activity, 1);
        idle(500);
        scanAndNext(activity, 2);
        idle(3500);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultFragment) {
                return (ResultFragment) f;
            }
        }
        throw new AssertionError("no result page");
    }

    @Test
    public void namesPageRefusesShortNamesAndGoesOnWithValidOnes() {
        ActivitySlider activity = startWithNames(" x ", "Bob");
        assertEquals(" x ", ActivitySlider.name1);
        activity.nextButton.performClick();
        // A single letter padded with spaces is refused with the valid-name toast and the pager
        // stays at 0, while "a b" moves on to 1.
        assertEquals(activity.getString(R.string.toast_valid), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getCurrentPosition());

        ((EditText) activity.findViewById(R.id.et_your_name)).setText("a b");
        activity.nextButton.performClick();
        assertEquals(1, activity.getCurrentPosition());
    }

    @Test
    public void scanPagesShowTheirNameScanAndMoveOnAfterTheProgressDialog() {
        ActivitySlider activity = startWithNames("Ann", "Bob");
        activity.nextButton.performClick();
        idle(500);
        ScanFragment first = scanPage(activity, 1);
        assertEquals("Ann", first.nameText.getText().toString());
        assertEquals(View.GONE, activity.nextButton.getVisibility());

        first.scanBackground.performClick();
        // Tapping shows the scan bar; after 5 s the print image replaces it, the next button
        // returns and the device has vibrated for 600 ms.
        assertEquals(View.VISIBLE, first.scanBar.getVisibility());
        idle(5000);
        assertEquals(View.GONE, first.scanBar.getVisibility());
        assertEquals(View.VISIBLE, first.scanImage.getVisibility());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(600, shadowOf(vibrator).getMilliseconds());

        activity.nextButton.performClick();
        idle(500);
        assertEquals("Bob", scanPage(activity, 2).nameText.getText().toString());
        scanAndNext(activity, 2);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The pager moves to the result exactly 3000 ms after the second page's next press, not 1
        // ms sooner, and the progress dialog is closed by then.
        idle(2999);
        assertEquals(2, activity.getCurrentPosition());
        idle(1);
        assertEquals(3, activity.getCurrentPosition());
        assertFalse(progress.isShowing());
    }

    @Test
    public void leavingMidScanOrDuringTheProgressDialogLeavesNothingBehind() {
        ActivityController<ActivitySlider> scanning = Robolectric.buildActivity(ActivitySlider.class).setup();
        ActivitySlider.name1 = "Ann";
        ActivitySlider.name2 = "Bob";
        scanning.get().nextButton.performClick();
        idle(500);
        scanPage(scanning.get(), 1).scanBackground.performClick();
        // Destroying mid-scan leaves the 5 s scan completion pending; the test passes only if
        // running it afterwards throws nothing.
        scanning.pause().stop().destroy();
        idle(5000);

        ActivityController<ActivitySlider> waiting = Robolectric.buildActivity(ActivitySlider.class).setup();
        ActivitySlider.name1 = "Ann";
        ActivitySlider.name2 = "Bob";
        waiting.get().nextButton.performClick();
        idle(500);
        scanAndNext(waiting.get(), 1);
        idle(500);
        scanAndNext(waiting.get(), 2);
        Dialog progress = ShadowDialog.getLatestDialog();
        waiting.pause().stop().destroy();
        // Destroying the activity closes the dialog and cancels the move: the pager is still at 2
        // after the full 3 s.
        assertFalse(progress.isShowing());
        idle(3000);
        assertEquals(2, waiting.get().getCurrentPosition());
    }

    @Test
    public void resultPageShowsCitationAndCountsUpBeforeShareAndRestart() {
        ActivitySlider activity = startWithNames("Ann", "Bob");
        ResultFragment result = resultPage(activity);
        int raw = new Brain("ann", "bob").getLove();
        // The citation is picked at once for the final score and shown in upper case, while the
        // percent text only reaches the score after the 30 s count-up.
        assertTrue(result.love >= raw - 5 && result.love <= Math.min(raw + 4, 100));
        assertEquals(Brain.getCitationRessource(activity, result.love).toUpperCase(), result.loveText.getText().toString());
        idle(30000);
        assertEquals(result.love + "%", result.percentageText.getText().toString());
        assertEquals(View.VISIBLE, result.shareButton.getVisibility());
        assertEquals(View.VISIBLE, result.restartButton.getVisibility());
    }

    @Test
    public void shareOpensAChooserWithNamesScoreAndLink() {
        ActivitySlider activity = startWithNames("Ann", "Bob");
        ResultFragment result = resultPage(activity);
        idle(30000);
        result.shareButton.performClick();
        idle(100);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the formatted result string, the score in brackets and a newline,
        // followed by a URL whose link parameter holds a deep link carrying the names and score
        // that PreloadActivity reads back.
        String prefix = activity.getString(R.string.result_share, "Ann", "Bob") + " - [" + result.love + "%] \n";
        assertTrue(text.startsWith(prefix));
        Uri link = Uri.parse(Uri.parse(text.substring(prefix.length())).getQueryParameter("link"));
        assertEquals("lovetest.example", link.getHost());
        assertEquals("Ann", link.getQueryParameter("your_name"));
        assertEquals("Bob", link.getQueryParameter("partner_name"));
        assertEquals(String.valueOf(result.love), link.getQueryParameter("result"));
    }

    @Test
    public void restartShowsAnAd() {
        ActivitySlider activity = startWithNames("Ann", "Bob");
        ResultFragment result = resultPage(activity);
        idle(30000);
        // Clearing the log first means a match can only come from the restart click, which logs
        // under StartAppAd that an ad was shown.
        ShadowLog.clear();
        result.restartButton.performClick();
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.contains("ad was shown")));
    }
}
