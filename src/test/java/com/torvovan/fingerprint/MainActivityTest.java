/*
 * Exercises MainActivity: its title font, heart animation, toolbar and banner, the about panel and
 * how back closes it before leaving, the stored notification choice, the rating prompt and the
 * privacy policy page. Each test builds a fresh activity with start; helpers find a view by its
 * visible text and step the sliding panel until its motion ends.
 */
package com.torvovan.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

public class MainActivityTest extends AppTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches the decor view for views with exactly the resource's text and takes the first; with
     * no match the get throws and the test fails.
     */
    private static View button(MainActivity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Runs 60 frames of 16 ms, about one second, calling computeScroll each frame so the panel's
     * scroll reaches its end state before the state is read.
     */
    private static void settle(SlidingUpPanelLayout panel) {
        for (int i = 0; i < 60; i++) {
            idle(16);
            panel.computeScroll();
        }
    }

    @Test
    public void mainScreenShowsTitleHeartToolbarAndBannerAfterConsent() {
        // Ads start blocked so the later check proves that starting the activity sets canShowAd
        // again.
        DigitalAds.canShowAd = false;
        MainActivity activity = start();
        assertNotEquals(Typeface.DEFAULT, activity.titleView.getTypeface());
        assertNotNull(activity.heartImage.getAnimation());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(DigitalAds.canShowAd);

        // After 1.5 s the container holds exactly one child, the same AdView the ads object keeps
        // as its main banner.
        idle(1500);
        assertEquals(1, activity.bannerView.getChildCount());
        assertSame(FingerPrintApp.digitalAds.mainAdmobBanner, activity.bannerView.getChildAt(0));
        assertTrue(activity.bannerView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aboutOpensThePanelAndBackHidesItThenLeaves() {
        MainActivity activity = start();
        idle(100);
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        settle(activity.slidingPanel);
        assertEquals(PanelState.EXPANDED, activity.slidingPanel.getPanelState());

        // The first back only collapses the expanded panel and the activity stays; the second back
        // finishes it.
        activity.onBackPressed();
        settle(activity.slidingPanel);
        assertNotEquals(PanelState.EXPANDED, activity.slidingPanel.getPanelState());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationChoiceIsStoredAndShown() {
        MainActivity activity = start();
        CheckBox notif = activity.findViewById(R.id.notif);
        TextView label = activity.findViewById(R.id.notif_label);
        assertTrue(notif.isChecked());
        assertEquals(activity.getString(R.string.enabled), label.getText().toString());

        notif.performClick();
        assertEquals(activity.getString(R.string.disabled), label.getText().toString());

        // A second activity reads the choice back from preferences, so it outlives the first.
        MainActivity again = start();
        assertFalse(((CheckBox) again.findViewById(R.id.notif)).isChecked());
        assertEquals(again.getString(R.string.disabled), ((TextView) again.findViewById(R.id.notif_label)).getText().toString());
    }

    @Test
    public void ratingIsAskedOnStartUntilRatedAndAlwaysFromRateUs() {
        MainActivity activity = start();
        // On a first start readRate returns "non", so the prompt opens unasked within 500 ms.
        idle(500);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());

        // Rate now calls RatingDialog.rate, which starts a market view intent for the package and
        // stores today's date, so readRate no longer returns "non".
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.torvovan.fingerprint", store.getDataString());
        assertNotEquals("non", FingerPrintApp.readRate(activity));

        MainActivity rated = start();
        idle(1000);
        // The latest dialog is still the first one, so the rated start raised no new prompt.
        assertSame(asked, ShadowDialog.getLatestDialog());

        // Rate us forces the dialog although a date is stored; its later button only dismisses it,
        // so no activity starts.
        button(rated, R.string.rate_us).performClick();
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        ((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(forced.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndHidesTheProgressBars() {
        MainActivity main = start();
        button(main, R.string.privacy_policy).performClick();
        Intent policy = nextStarted();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        ShadowWebView shadow = shadowOf(web.webView);
        assertEquals(policy.getStringExtra("url"), shadow.getLastLoadedUrl());
        // The client callbacks are called by hand so the page's start and finish run; after a
        // second of looper time both progress bars must be gone.
        shadow.getWebViewClient().onPageStarted(web.webView, shadow.getLastLoadedUrl(), null);
        shadow.getWebViewClient().onPageFinished(web.webView, shadow.getLastLoadedUrl());
        idle(1000);
        assertEquals(View.GONE, ((ProgressBar) web.findViewById(R.id.pb_web_progress)).getVisibility());
        assertEquals(View.GONE, web.indeterminateProgressBar.getVisibility());

        // The toolbar's home item finishes the policy screen.
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }
}
