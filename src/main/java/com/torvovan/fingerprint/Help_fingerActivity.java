/*
 * Shows the help_finger layout; the activity adds no listeners and keeps no state.
 */
package com.torvovan.fingerprint;

import android.app.Activity;
import android.os.Bundle;

public class Help_fingerActivity extends Activity {

	public Help_fingerActivity() {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_finger);
	}
	
	
	
}
