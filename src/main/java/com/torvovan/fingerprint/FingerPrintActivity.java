/*
 * Shows the single-finger input layout. When scanEnd(1) is called, it reveals a randomly chosen
 * fingerprint image with a 400 ms vibration; any other number is ignored.
 */
package com.torvovan.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class FingerPrintActivity extends Activity {

	public ImageView fingerImage;
	public Animation incomingAnim;
	public Animation outgoingAnim;
	public int scanStepOne=0;
	public int scanStepTwo=0;
	public int scanStepThree=0;
	public FingerPrintActivity() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		incomingAnim = AnimationUtils.loadAnimation(this, R.anim.incoming);
		outgoingAnim = AnimationUtils.loadAnimation(this, R.anim.outgoing);

		this.setContentView(R.layout.fingerprint_input);
		fingerImage = findViewById(R.id.finger_image);
	}
	
	
    public void scanEnd(int number){
		if(number==1){
			//left end
			fingerImage.setImageResource(randomFingerprintImage());
			fingerImage.setVisibility(View.VISIBLE);
			 // The vibrator service is looked up on every call, and vibrate needs the VIBRATE
			 // permission.
			 Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			 v.vibrate(400);
		}
	}
	
/**
 * Math.random() * 8, floored, gives 0 to 7. Seven of these values map to their own image; 5 has no
 * case and falls to the default, so it returns fing6.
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
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
