/*
 * Runs a two-finger scan screen. Tapping the left or right finger area plays a scanner bar
 * animation; when it ends, that side shows a random fingerprint image and the phone vibrates for
 * 600 ms. Once both sides show a fingerprint, Brain scores the two names entered in
 * ActivitySlider. The score is jittered and capped, and animatePercent counts up to it while the
 * result image fades in and the next button appears. The check runs after every scan, so scanning
 * either side again after both are done recomputes the score and starts a new count.
 */
package com.torvovan.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvovan.fingerprint.brain.Brain;

public class FingerPrintActivity2 extends Activity {


	public ImageView scanBarLeft;
	public ImageView scanBarRight;
	public ImageView fingerLeft;
	public ImageView fingerRight;
	public TextView percentText;
	public TextView statusText;
	public ImageView resultImage;
	public Animation fadeOutAnimation;
	public Animation fadeInAnimation;

	public Brain brain;
	public String firstName;
	public String secondName;
	/**
	 * Holds the final percentage after clamping and jitter. It can fall below 0 when Brain returns
	 * less than 5.
	 */
	public Integer score;

	public Button nextButton;

	public int spareCounterOne=0;
	public int spareCounterTwo=0;
	public int spareCounterThree=0;

	// Counts the percentage up from current to target, one step per finished animation
	public final void animatePercent(final Integer current, final Integer target) {
		// Stops once current passes target, so a target below 0 leaves the text unchanged.
		// Otherwise each step sets the text and fades it out, and the listener then calls the next
		// value. For a target of 20 the steps take 11 * 50 + 5 * 200 + 3 * 400 + 2 * 1100 = 4950
		// ms in all.
		if (current.intValue() <= target.intValue()) {
			percentText.setText(current.toString() + "%");
			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			// The count slows down toward the end: 1100 ms for the last two steps, 400 ms for the
			// three before, 200 ms for the five before those and 50 ms far from target.
			if (current.intValue() > target.intValue() - 2) {
				animation.setDuration(1100);
			} else if (current.intValue() > target.intValue() - 5) {
				animation.setDuration(400);
			} else if (current.intValue() > target.intValue() - 10) {
				animation.setDuration(200);
			} else {
				animation.setDuration(50);
			}
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					if (current == target) {
						statusText.setText("");
						new AlphaAnimation(1.0f, 0.0f).setDuration(2000);
						statusText.setVisibility(View.INVISIBLE);
						percentText.setVisibility(View.VISIBLE);
					}
					animatePercent(current.intValue() + 1, target);
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationStart(Animation anim) {
				}
			});
			// The alpha animation is not kept after it ends, so the text is fully visible again
			// when the next value is set.
			percentText.startAnimation(animation);
		}
	}

	public void scan(int number) {
		if (number == 1) {
			scanBarLeft.setVisibility(View.VISIBLE);
			// Each side loads its own copy of the scanner_bar animation, so the two bars can run
			// at the same time.
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scanner_bar);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					scanBarLeft.setVisibility(View.GONE);
					// scanEnd runs only when the bar animation finishes, so a fingerprint never
					// appears before its bar has swept.
					scanEnd(1);
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationStart(Animation anim) {
				}
			});
			scanBarLeft.startAnimation(animation);
		} else {
			scanBarRight.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scanner_bar);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation anim) {
					scanBarRight.setVisibility(View.GONE);
					scanEnd(2);
				}

				@Override
				public void onAnimationRepeat(Animation anim) {
				}

				@Override
				public void onAnimationStart(Animation anim) {
				}
			});
			scanBarRight.startAnimation(animation);
		}
	}

	public void scanEnd(int number) {
		if (number == 1) {
			fingerLeft.setImageResource(randomFingerprintImage());
			fingerLeft.setVisibility(View.VISIBLE);
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(600);
		} else {
			fingerRight.setImageResource(randomFingerprintImage());
			fingerRight.setVisibility(View.VISIBLE);
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(600);
		}
		// both fingers scanned: compute and show the result
		if (fingerLeft.getVisibility() == View.VISIBLE && fingerRight.getVisibility() == View.VISIBLE) {
			statusText.setVisibility(View.INVISIBLE);
			resultImage.setVisibility(View.VISIBLE);
			percentText.setVisibility(View.VISIBLE);
			// The names are lowercased, so letter case in the entered names does not change the
			// score. Brain is rebuilt on every scan that completes with both sides shown.
			brain = new Brain(firstName.toLowerCase(), secondName.toLowerCase());
			score = brain.getLove();
			// The Brain score is capped at 100, lowered by 5, raised by a random 0 to 9, and
			// capped again. For example, 80 gives 75 to 84, and 100 gives 95 to 104, which the cap
			// turns into 95 to 100.
			if (score.intValue() > 100) {
				score = 100;
			}
			score = score.intValue() - 5;
			int random = (int) Math.floor(Math.random() * 10);
			score = score.intValue() + random;
			if (score.intValue() > 100) {
				score = 100;
			}
			animatePercent(0, score);
			// The second startAnimation replaces the first, so the result image fades in.
			resultImage.startAnimation(fadeOutAnimation);
			resultImage.startAnimation(fadeInAnimation);
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same mapping as in FingerPrintActivity: 0 to 7 comes from Math.random, and 5 falls to the
	 * default, fing6.
	 */
	public final int randomFingerprintImage(){
		
		double random = Math.floor(Math.random() * 8);
        int  code;
		switch ((int)random) {
		case 0:
			code = R.drawable.fing1;
			break;
		case 1:
			code = R.drawable.fing2;
			break;
		case 2:
			code = R.drawable.fing3;
			break;
		case 3:
			code = R.drawable.fing4;
			break;
		case 4:
			code = R.drawable.fing5;
			break;
		case 6:
			code = R.drawable.fing7;
			break;
		case 7:
			code = R.drawable.fing8;
			break;
		default:
			code = R.drawable.fing6;
		}
		
		return code;
	}

	// Back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingerprint_two);
		scanBarLeft = findViewById(R.id.scan_bar_left);
		scanBarRight = findViewById(R.id.scan_bar_right);
		fingerLeft = findViewById(R.id.finger_left);
		fingerRight = findViewById(R.id.finger_right);
		percentText = findViewById(R.id.tv_percent);
		statusText = findViewById(R.id.tv_status);
		resultImage = findViewById(R.id.result_image);
		nextButton = findViewById(R.id.next_button);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.incoming);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.outgoing);
		// Read once at creation, so changes to ActivitySlider's names made afterwards are not seen
		// here.
		firstName = ActivitySlider.name1;
		secondName = ActivitySlider.name2;
		// Taps on the two finger areas are the only way a scan starts.
		findViewById(R.id.finger_area_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				scan(1);
			}
		});
		findViewById(R.id.finger_area_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				scan(2);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
