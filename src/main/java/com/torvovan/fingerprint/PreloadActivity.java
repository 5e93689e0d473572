package com.torvovan.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * This shows the splash screen and then hands off to MainActivity.
 */
public class PreloadActivity extends Activity {

    public final Handler handler=new Handler(Looper.getMainLooper());

    public int pendingNavigation=0;

    /**
     * The link this activity was opened with; MainActivity is started only once it has resolved.
     */
    public Task<PendingDynamicLinkData> dynamicLink;


    /**
     * Starts MainActivity after 400 ms, once the link has resolved, and finishes. The catch only
     * covers posting, not the delayed block.
     */
    public final void navigateToMain(){

        try {
            handler.postDelayed(() ->{

                dynamicLink.addOnCompleteListener(PreloadActivity.this, task -> {
                    Intent i = new Intent(PreloadActivity.this,
                            MainActivity.class);
                    startActivity(i);

                    finish();
                });

            }, 400);
        }catch (Exception e){
            e.printStackTrace();

            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.disableSplash();
        setContentView(R.layout.preload_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Keep the system splash screen on until this activity moves on
            final View content = findViewById(R.id.root);
            content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Returning false cancels every draw of this tree. The listener is
                            // never removed, so nothing is drawn before finish.
                            return false;
                        }
                    });
        }

        // The link resolves asynchronously; navigation below waits for it, and its names are
        // stored even if this activity has stopped by then.
        dynamicLink = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();

                            FingerPrintApp.deepName1 = deepLink.getQueryParameter("your_name");
                            FingerPrintApp.deepName2 = deepLink.getQueryParameter("partner_name");
                            try {
                                FingerPrintApp.deepresult = Integer.parseInt(deepLink.getQueryParameter("result"));
                            } catch (NumberFormatException e) {
                                FingerPrintApp.deepresult = 0;
                            }

                        }
                    }
                });

        // If the ad instance already exists, this opens MainActivity as soon as the link has
        // resolved, without the delay.
        if (FingerPrintApp.digitalAds!=null){
            dynamicLink.addOnCompleteListener(this, task -> {
                Intent i = new Intent(PreloadActivity.this,
                        MainActivity.class);
                startActivity(i);
                finish();
            });
        }else {

            // The flag makes onResume re-post the navigation that onPause and onStop cancel.
            // onResume also runs right after onCreate, replacing this post.
            pendingNavigation=1;
            navigateToMain();

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        if (pendingNavigation==1){
            handler.removeCallbacksAndMessages(null);
            navigateToMain();
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        // The wait for the link ends with onStop, so onResume then starts the navigation again.
        if (!isFinishing()) pendingNavigation=1;
        super.onStop();
    }
}
