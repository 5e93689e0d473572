/*
 * Home screen: onCreate starts Mobile Ads and Firebase messaging auto-init, wires the start button
 * to ActivitySlider (and opens it at once when both shared-link names are set), ties a
 * notification checkbox to Settings, and keeps an about panel that only rests expanded or hidden.
 * Ad setup and the rating dialog run from three Handlers with delays, and onPause and onStop clear
 * all three so nothing pending runs after the screen leaves the foreground. Consent goes through
 * the User Messaging Platform: ads are flagged off while the form loads, and handleConsentForm
 * sets the DigitalAds flag and StartApp consent from the outcome.
 */
package com.torvovan.fingerprint;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torvovan.fingerprint.digitalads.sdk.DigitalAds;
import com.torvovan.fingerprint.rating.RatingDialog;
import com.torvovan.fingerprint.utils.Settings;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends AppCompatActivity {
    public TextView titleView;
    public Settings settings;
    public PackageManager packageManager;
    public PackageInfo packageInfo;
    public FloatingActionButton startButton;
    public ImageView heartImage;
    public SlidingUpPanelLayout slidingPanel;
    public Animation IncomingAnimation;
    public Animation OutgoingAnimation;
    public Toolbar toolbar;
    public ViewGroup bannerView;
    public CheckBox notifCheckBox;
    public TextView notifLabel;
    public ConsentInformation consentInformation;

    /**
     * Each delayed task has its own Handler; onPause and onStop clear all three, and onResume
     * posts nothing again, so a task cancelled there does not come back.
     */
    public Handler adsHandler=new Handler();
    public Handler bannerHandler=new Handler();
    public Handler ratingHandler=new Handler();

    /**
     * Both checks run in order, so the second one wins: an error turns ads and StartApp consent
     * off, but if canRequestAds() still holds, the next block turns them back on.
     */
    private void handleConsentForm(FormError formError) {
        if (formError != null) {
            DigitalAds.canShowAd=false;
            StartAppSDK.setUserConsent(this,
                    "pas",
                    System.currentTimeMillis(),
                    false);
        }

        if (consentInformation.canRequestAds()) {
            DigitalAds.canShowAd=true;
            StartAppSDK.setUserConsent(this,
                    "pas",
                    System.currentTimeMillis(),
                    true);
        }
    }



    /**
     * Ads are flagged off before the form loads, so no ad is shown while consent is undecided;
     * handleConsentForm then sets the flag from the result.
     */
    private void showConsentForm(){
        DigitalAds.canShowAd=false;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this, formError -> handleConsentForm(formError));
    }


    /**
     * Reads the stored value rather than the checkbox, so the label shows what Settings holds
     * after setNotif.
     */
    public final void updateNotifLabel(){

        if (settings.getNotif()) {
            notifLabel.setText(getString(R.string.enabled));
        } else {
            notifLabel.setText(getString(R.string.disabled));
        }
    }

    @Override
    public void onBackPressed() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        MobileAds.initialize(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        settings =new Settings(this);

        // Ads are set up 500 ms after creation and the banner is shown 1000 ms after that, so
        // about 1.5 s in. The outer catch covers setup, loadAds and posting the banner task, not
        // the banner task itself, which only catches IllegalStateException.
        adsHandler.postDelayed(() ->{

        try {

            FingerPrintApp.setupAdsInstance(MainActivity.this);

            DigitalAds digitalAds=FingerPrintApp.getAdsInstance(MainActivity.this);
            digitalAds.loadAds(MainActivity.this, 10);

            bannerHandler.postDelayed(() ->  {
                    try {
                        FingerPrintApp.getAdsInstance(MainActivity.this).showBanner(MainActivity.this, 10, bannerView);

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        },500);


        toolbar=findViewById(R.id.toolbar);
        notifCheckBox=findViewById(R.id.notif);
        notifLabel=findViewById(R.id.notif_label);

        setSupportActionBar(toolbar);
        slidingPanel = findViewById(R.id.sliding_layout);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        bannerView=findViewById(R.id.bannerView);

        startButton=findViewById(R.id.fb_start);

        heartImage=findViewById(R.id.imageLove);
        IncomingAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.incoming);
        OutgoingAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.outgoing);
        Animation btAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_heart);

        heartImage.startAnimation(btAnimation);

        titleView = findViewById(R.id.textViewTitle);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/mistral.ttf");
        titleView.setTypeface(type);

        // If the lookup throws, the exception is ignored and packageInfo stays null.
        try {
            packageManager=getPackageManager();
            packageInfo = packageManager.getPackageInfo("com.torvovan.fingerprint", 0);
        } catch (Exception ignored) {

        }

        startButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainActivity.this, ActivitySlider.class);
                startActivity(i);
            }
        });

        // Opened from a shared link: go straight to the slider
        if (!FingerPrintApp.deepName1.isEmpty() && !FingerPrintApp.deepName2.isEmpty()){

            Intent i = new Intent(MainActivity.this, ActivitySlider.class);
            startActivity(i);
        }

        // The saved state is applied before the listener is attached, so this initial sync does
        // not write back to Settings.
        notifCheckBox.setChecked(settings.getNotif());

        notifCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                settings.setNotif(b);
                updateNotifLabel();
            }
        });

        // The listener does not fire for the initial state, so the label is set here once.
        updateNotifLabel();

        // The panel is opened only from the about menu item; sliding it down to COLLAPSED is
        // turned into HIDDEN, so it never rests half-open.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState1) {
                if (panelState1 == SlidingUpPanelLayout.PanelState.COLLAPSED || panelState1 == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }

            }


        });

        // The automatic dialog passes false after 500 ms, while rateUs passes true when the user
        // asks.
        ratingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RatingDialog(MainActivity.this,false);
            }
        }, 500);


        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // On success showConsentForm runs; on failure onConsentError runs, so handleConsentForm is
        // skipped and DigitalAds.canShowAd keeps whatever value it had.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> showConsentForm(),
                formError -> MainActivity.onConsentError(formError));



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_about){

            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        return super.onOptionsItemSelected(item);
    }

    public void rateUs(View view){
        new RatingDialog(this,true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clears the delayed ad setup, banner and rating tasks. If the user leaves within the
        // first 1.5 s, they never run for this instance.
        adsHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        ratingHandler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    public void onStop() {

        adsHandler.removeCallbacksAndMessages(null);
        bannerHandler.removeCallbacksAndMessages(null);
        ratingHandler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    public static void onConsentError(FormError formError){

    }
     /**
      * WebViewActivity reads the page address from the "url" extra. If no activity can be started,
      * the exception is caught and nothing happens.
      */
     public void readPolicies(View view) {


         try {
             Intent i = new Intent(MainActivity.this, WebViewActivity.class);
             i.putExtra("url", "http://www.apps-host.example/fingerprint/privacy-policy/");
             startActivity(i);
         }catch (ActivityNotFoundException e){
         }

    }
}
