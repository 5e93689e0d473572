/*
 * Runs a simulated fingerprint scan for one of the two names. onCreateView finds the views, and
 * init makes a tap on the background start scan, but only the first tap, since scanCount is never
 * reset here. scan shows the bar and plays its animation. When the animation ends, the bar is
 * hidden and scanEnd makes the activity's next button visible, vibrates and shows a randomly
 * chosen fingerprint image. onResume posts this page's title and shows name1 or name2 depending on
 * the activity's current position.
 */
package com.torvovan.fingerprint.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvovan.fingerprint.ActivitySlider;
import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.R;
import com.torvovan.fingerprint.event.TitleEvent;

public class ScanFragment extends Fragment {
    public static final String POSITION = "position";
    public int scanCount = 0;
    public ImageView scanBackground;
    public ImageView scanBar;
    public ImageView scanImage;
    public TextView nameText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fingerprint_scan, viewGroup, false);
        this.nameText = rootView.findViewById(R.id.tv_name);
        this.scanBar = rootView.findViewById(R.id.scan_bar);
        this.scanBackground = rootView.findViewById(R.id.scan_bg);
        this.scanImage = rootView.findViewById(R.id.scan_image);
        init();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerPrintApp.getEventBus().post(new TitleEvent(getString(R.string.scan_title)));
        // getActivity() is null when the fragment is detached, so the name is only set while it is
        // attached.
        if (getActivity() != null) {
            // Position 1 shows the first name; any other position shows the second.
            if (((ActivitySlider) getActivity()).getCurrentPosition() == 1) {
                this.nameText.setText(ActivitySlider.name1);
            } else {
                this.nameText.setText(ActivitySlider.name2);
            }
        }
    }

    public void scan(final int step) {
        this.scanBar.setVisibility(View.VISIBLE);
        Animation scanAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scanner_bar);
        scanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar is hidden so only the fingerprint stays visible.
                ScanFragment.this.scanBar.setVisibility(View.GONE);
                ScanFragment.this.scanEnd(1);
            }
        });
        this.scanBar.startAnimation(scanAnimation);
    }

    public void scanEnd(int i) {
        // Without an activity the next button and vibration are skipped, but the fingerprint image
        // is still shown.
        if (getActivity() != null) {
            ((ActivitySlider) getActivity()).nextButtonVisible(true);
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(600);
        }
        this.scanImage.setImageResource(pickRandomFingerprint());
        this.scanImage.setVisibility(View.VISIBLE);
    }

    public final int pickRandomFingerprint() {
        // Gives an integer from 0 to 7, each equally likely.
        int index = (int) Math.floor(Math.random() * 8.0d);
        if (index == 0) {
            return R.drawable.fing1;
        }
        if (index == 1) {
            return R.drawable.fing2;
        }
        if (index == 2) {
            return R.drawable.fing3;
        }
        if (index == 3) {
            return R.drawable.fing4;
        }
        if (index == 4) {
            return R.drawable.fing5;
        }
        // Indexes 5, 6 and 7 reach this point: 6 gives fing7, 7 gives fing8 and 5 gives fing6, so
        // each of the eight drawables has a one-in-eight chance.
        if (index != 6) {
            return index != 7 ? R.drawable.fing6 : R.drawable.fing8;
        }
        return R.drawable.fing7;
    }

    public void init() {
        this.scanBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap starts a scan
                if (ScanFragment.this.scanCount == 0) {
                    // Incrementing before scanning means later taps are ignored, even while the
                    // first scan is still running.
                    ScanFragment.this.scanCount++;
                    ScanFragment.this.scan(1);
                }
            }
        });
    }
}
