/*
 * Shows the love test result. On the first resume, calculateLove scores the two names held
 * statically in ActivitySlider with Brain and shifts the score by a small random amount. It then
 * sets the matching citation text and starts showPercentage, which counts from 0 to the score one
 * fade animation at a time and reveals the percentage and the share and restart buttons on the
 * last step. The love field is shared state: it guards recomputation in onResume and supplies the
 * score for the share link and text. Sharing builds a Firebase dynamic link holding both names and
 * the score, shortens it, and opens a plain-text share chooser.
 */
package com.torvovan.fingerprint.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.torvovan.fingerprint.ActivitySlider;
import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.R;
import com.torvovan.fingerprint.brain.Brain;
import com.torvovan.fingerprint.event.TitleEvent;
import com.startapp.sdk.adsbase.StartAppAd;

public class ResultFragment extends Fragment {
    public FloatingActionButton restartButton;
    public FloatingActionButton shareButton;
    public Animation incomingAnimation;
    public Animation outgoingAnimation;
    /**
     * Zero means no score has been computed yet; onResume runs calculateLove only while it is
     * still 0, so returning to this page keeps the shown score.
     */
    public Integer love = 0;
    public Brain brain;
    public Handler handler = new Handler();
    public ImageView loveImage;
    public TextView loveText;
    public TextView percentageText;
    /**
     * Rebuilt from the string resource on each share click, before the score and link are
     * appended.
     */
    public String shareText = "";

    public final void calculateLove() {
        this.percentageText.setVisibility(View.INVISIBLE);
        this.loveImage.setVisibility(View.VISIBLE);
        // Both names are lowercased before scoring, so Brain only ever receives lowercase input.
        this.brain = new Brain(ActivitySlider.name1.toLowerCase(), ActivitySlider.name2.toLowerCase());
        this.love = this.brain.getLove();
        // Clamping before the shift keeps high results near 100. For a raw score of 130 it is
        // clamped to 100, minus 5 gives 95, plus 0..9 gives 95..104, and the second clamp leaves
        // 95..100.
        if (this.love > 100) {
            this.love = 100;
        }
        // Randomize the score slightly within -5..+4
        this.love = this.love - 5;
        // Math.random() * 10 floors to an integer from 0 to 9.
        this.love = this.love + ((int) Math.floor(Math.random() * 10.0d));
        if (this.love > 100) {
            this.love = 100;
        }
        // The citation is chosen from the shifted score, so the text matches the percentage that
        // is counted up to.
        this.loveText.setText(Brain.getCitationRessource(getActivity(), this.love).toUpperCase());
        // Starting at 0 makes the count run through every integer up to the score.
        showPercentage(0, this.love);
        this.loveImage.startAnimation(this.outgoingAnimation);
        this.loveImage.startAnimation(this.incomingAnimation);
    }

    // Counts the displayed percentage up to the final score, one step per fade animation
    public final void showPercentage(final Integer active, final Integer target) {
        // Recursion stops once active passes target; each call schedules the next from
        // onAnimationEnd.
        if (active <= target) {
            this.percentageText.setText(active.toString() + "%");
            // Each number fades from opaque to transparent, and the next one is set when the fade
            // ends.
            AlphaAnimation showPercentageAnimation = new AlphaAnimation(1.0f, 0.0f);
            // The count slows down toward the end; for target = 50, steps 49..50 take 1100 ms,
            // 46..48 400 ms, 41..45 200 ms and earlier ones 50 ms.
            if (active > target - 2) {
                showPercentageAnimation.setDuration(1100);
            } else if (active > target - 5) {
                showPercentageAnimation.setDuration(400);
            } else if (active > target - 10) {
                showPercentageAnimation.setDuration(200);
            } else {
                showPercentageAnimation.setDuration(50);
            }
            showPercentageAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // On the last step the buttons and final percentage are shown; the extra call
                    // that follows exits at once because active + 1 exceeds target.
                    if (active == target) {
                        new AlphaAnimation(1.0f, 0.0f).setDuration(2000);
                        // The percentage view was hidden in calculateLove and becomes visible only
                        // here, on the final value.
                        ResultFragment.this.percentageText.setVisibility(View.VISIBLE);
                        ResultFragment.this.shareButton.setVisibility(View.VISIBLE);
                        ResultFragment.this.restartButton.setVisibility(View.VISIBLE);
                    }
                    // Each step is started from the previous animation's end callback, so the
                    // count advances on the UI thread without calls nesting on the stack.
                    ResultFragment.this.showPercentage(active + 1, target);
                }
            });
            this.percentageText.startAnimation(showPercentageAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fingerprint_res, viewGroup, false);
        this.shareButton = rootView.findViewById(R.id.fb_share);
        this.restartButton = rootView.findViewById(R.id.fb_restart);
        this.percentageText = rootView.findViewById(R.id.tv_percentage);
        this.loveText = rootView.findViewById(R.id.tv_love);
        this.loveImage = rootView.findViewById(R.id.im_love);
        this.incomingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.incoming);
        this.outgoingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.outgoing);
        // The buttons and image stay hidden until calculateLove and the count reveal them.
        this.shareButton.setVisibility(View.INVISIBLE);
        this.restartButton.setVisibility(View.INVISIBLE);
        this.loveImage.setVisibility(View.INVISIBLE);
        this.restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The restart button's handler only shows a StartApp ad.
                StartAppAd.showAd(ResultFragment.this.getActivity());
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed from scratch on each click, so scores and links appended by earlier
                // clicks do not pile up.
                ResultFragment.this.shareText = ResultFragment.this.getString(R.string.result_share, ActivitySlider.name1, ActivitySlider.name2);
                // The names are encoded into the link's query and the link into the outer one, so
                // that all three values reach the app; the score is the jittered value shown.
                FirebaseDynamicLinks.getInstance().createDynamicLink().setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build()).setLongLink(Uri.parse("https://share.example/?link=" + Uri.encode("http://lovetest.example/?your_name=" + Uri.encode(ActivitySlider.name1) + "&partner_name=" + Uri.encode(ActivitySlider.name2) + "&result=" + ResultFragment.this.love))).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(ResultFragment.this.getString(R.string.app_name)).setDescription(ResultFragment.this.shareText).build()).buildShortDynamicLink().addOnCompleteListener(ResultFragment.this.getActivity(), new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // If shortening fails, nothing is shown and no share chooser opens.
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            // For a score of 87 the share text ends with " - [87%] ", a newline
                            // and the short link.
                            ResultFragment.this.shareText += " - [" + ResultFragment.this.love + "%] \n" + shortLink.toString();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, ResultFragment.this.shareText);
                            intent.setType("text/plain");
                            ResultFragment.this.startActivity(Intent.createChooser(intent, ResultFragment.this.getString(R.string.app_name)));
                        }
                    }
                });
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerPrintApp.getEventBus().post(new TitleEvent(getString(R.string.test_result)));
        // Guarding on 0 keeps the score and animation from restarting when the page resumes after
        // the score was computed.
        if (this.love.intValue() == 0) {
            calculateLove();
        }
    }

    @Override
    public void onPause() {
        // Clears any queued callbacks on the handler before pausing; onStop does the same.
        this.handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
