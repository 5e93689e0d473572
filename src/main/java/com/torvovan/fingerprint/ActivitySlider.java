/*
 * Runs a four-page wizard in a ViewPager: page 0 collects two names, pages 1 and 2 are scan pages,
 * and page 3 shows the result. The floating next button is the only way forward: on page 0 it
 * checks the names, and on page 2 it waits three seconds behind a progress dialog before moving
 * on. Names arrive as EventBus NamesEvent posts and go into static fields that
 * FingerPrintActivity2 reads. TitleEvent posts set the subtitle. A row of four indicator images
 * follows the current page. An ad is loaded on creation and shown on back navigation.
 */
package com.torvovan.fingerprint;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torvovan.fingerprint.event.NamesEvent;
import com.torvovan.fingerprint.event.TitleEvent;
import com.torvovan.fingerprint.fragments.InputFragment;
import com.torvovan.fingerprint.fragments.ResultFragment;
import com.torvovan.fingerprint.fragments.ScanFragment;
import com.startapp.sdk.adsbase.StartAppAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitySlider extends AppCompatActivity {

    /**
     * Static so that other activities, such as FingerPrintActivity2, can read the entered names.
     * onCreate resets both to empty, so a new wizard never starts with names from an earlier one.
     */
    public static String name1 = "";
    public static String name2 = "";
    public ViewPager pager;
    public PagerAdapter pagerAdapter;
    public LinearLayout circles;
    public FloatingActionButton nextButton;
    public Toolbar toolbar;
    public TextView subTitleView;
    /**
     * True while the pager shows its light background. onPageScrolled flips it so the color is set
     * only when the state changes, not on every scroll frame.
     */
    public boolean toolbarTinted = true;
    public Handler handler = new Handler();
    /**
     * The dialog shown before the result page and the handler of its delayed step. The step is
     * not dropped in onPause and onStop, so it still runs after a short pause; onDestroy drops
     * both.
     */
    public ProgressDialog progressDialog;
    public Handler progressHandler = new Handler();

    /**
     * Builds the four page indicators and must run before highlightCircle, which casts the first
     * four children of circles. The side padding is 2 dp rounded to pixels: at density 2.75, 2 *
     * 2.75 + 0.5 = 6.0, which gives 6 px.
     */
    public final void initCircles() {
        circles = findViewById(R.id.circles);

        int padding = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);

        for (int i = 0; i < 4; i++) {
            ImageView circle = new ImageView(this);
            circle.setImageResource(R.drawable.ic_minus_symbol);
            circle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            circle.setAdjustViewBounds(true);
            circle.setPadding(padding, 0, padding, 0);
            circles.addView(circle);
        }

        highlightCircle(0);
    }

    /**
     * Tints the indicator at position dark and the other three light. Positions of 4 or more are
     * ignored, and a negative position leaves all four light.
     */
    public final void highlightCircle(int position) {
        if (position >= 4) {
            return;
        }

        for (int i = 0; i < 4; i++) {
            ImageView circle = (ImageView) circles.getChildAt(i);

            if (i == position) {
                circle.setColorFilter(getResources().getColor(R.color.myPrimaryDarkColor));
            } else {
                circle.setColorFilter(getResources().getColor(R.color.myAccentColorLight));
            }
        }
    }

    /**
     * Public so that pages can show or hide the next button. Hiding uses GONE, so the button also
     * gives up its layout space.
     */
    public void nextButtonVisible(boolean visible) {
        if (visible) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name1 = "";
        name2 = "";
        setContentView(R.layout.activity_slider);

        //init toolbar
        toolbar = findViewById(R.id.toolbar);
        subTitleView = findViewById(R.id.sub_title_view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //init next button
        nextButton = findViewById(R.id.fb_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page 0 advances only when each name has at least two characters once spaces are
                // removed. "A B" becomes "AB" and passes, while " a " becomes "a" and fails with a
                // toast.
                if (pager.getCurrentItem() == 0) {

                    if (!((name1.replace(" ", "")).length() > 1 && (name2.replace(" ", "")).length() > 1)) {
                        Toast.makeText(ActivitySlider.this, R.string.toast_valid, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // Page 3 is the last page, so the button does nothing there.
                if (pager.getCurrentItem() < 3) {


                    // The runnable reads the page only when it fires, so it advances one page from
                    // wherever the pager is at that moment.
                    if (pager.getCurrentItem() == 2) {
                        progressDialog = new ProgressDialog(ActivitySlider.this);
                        progressDialog.setMessage(getString(R.string.progress_message));
                        progressDialog.show();
                        progressHandler.postDelayed(new Runnable() { //declare time with an interval of 3 secs
                            @Override
                            public void run() {
                                //close the dialog
                                progressDialog.dismiss();
                                //go next step
                                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                            }
                        }, 3000);

                    } else {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }

                }
            }
        });

        /*
         * Init ViewPager & Adapter
         */
        pager = findViewById(R.id.pager);
        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While moving from page 1 toward page 2 (position 1 with a positive offset), the
                // pager background turns transparent. Any other position restores the light color.
                if (position == 1 && positionOffset > 0) {
                    if (toolbarTinted) {
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        toolbarTinted = false;
                    }
                } else {
                    if (!toolbarTinted) {
                        pager.setBackgroundColor(getResources().getColor(R.color.primary_material_light));
                        toolbarTinted = true;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlightCircle(position);

                if (position == 3) {
                    nextButton.setVisibility(View.GONE);
                }

                if (position == 1 || position == 2) {
                    nextButtonVisible(false);
                }
            }

        });

        // A fake drag that is never ended makes ViewPager consume real touch events. The user
        // cannot swipe, so pages change only through setCurrentItem.
        pager.beginFakeDrag();


        //init circles
        initCircles();

        // Loaded here so that an interstitial can be ready when onBackPressed asks for one; both
        // calls pass the same 20.
        FingerPrintApp.getAdsInstance(this).loadAds(this, 20);

        // When both names arrive from outside the wizard, input and the first scan page are
        // skipped and the wizard opens on page 2 with those names.
        if (!FingerPrintApp.deepName1.isEmpty() && !FingerPrintApp.deepName2.isEmpty()) {
            name1 = FingerPrintApp.deepName1;
            name2 = FingerPrintApp.deepName2;
            pager.setCurrentItem(2, true);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and removes the page listener, so no scroll or selection
        // callback reaches the views being torn down.
        if (pager != null) pager.clearOnPageChangeListeners();
        progressHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving the wizard shows the interstitial loaded in onCreate; it finishes this activity.
        if (FingerPrintApp.getAdsInstance(this).showIntertitial(this, 20, true) == 1) {
            // Any result other than 1 swallows the back press here and leaves the activity open.
            super.onBackPressed();
        }
    }

    //SUBSCRIBE METHODS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNamesEvent(NamesEvent names) {
        // Position 1 sets the first name; any other position, not only 2, sets the second.
        if (names.getPosition() == 1) {
            name1 = names.getValue();
        } else {
            name2 = names.getValue();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //Backward navigation
                StartAppAd.onBackPressed(this);
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Pending posts on the general handler are dropped whenever the activity pauses, and again
        // in onStop.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. Registration must stay paired with
        // the unregister in onStop, because EventBus throws when the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //SLIDE PAGER ADAPTER
    public static class SlidePagerAdapter extends FragmentStatePagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment is resumed; the others stay at
            // most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must match the four indicators built in initCircles and the page numbers 0 to 3 used
            // throughout the activity.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // A ScanFragment and a bundle are built on every call but used only for positions 1
            // and 2, which pass their page number as the POSITION argument.
            Fragment fragment = new ScanFragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    return new InputFragment();
                case 1:
                    bundle.putInt(ScanFragment.POSITION, 1);
                    fragment.setArguments(bundle);
                    return fragment;
                case 2:
                    bundle.putInt(ScanFragment.POSITION, 2);
                    fragment.setArguments(bundle);
                    return fragment;
                case 3:
                    return new ResultFragment();
                // Positions outside 0 to 3 fall back to the input page.
                default:
                    return new InputFragment();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(TitleEvent event) {
        subTitleView.setText(event.getValue());
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

}
