/*
 * Shows one web page, with the address taken from the "url" extra and JavaScript disabled, under a
 * toolbar whose up button acts as back. Two progress bars are used. The determinate one follows
 * the chrome client's progress and is reset on each page start. The indeterminate one is hidden
 * after the first page finishes and is never shown again. onCreate must set the content view
 * before initToolbar and initWebView, because both look up views by id.
 */
package com.torvovan.fingerprint;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvovan.fingerprint.utils.ViewAnimation;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public ProgressBar indeterminateProgressBar;

    public final void initWebView(){
        webView=findViewById(R.id.webview);
        progressBar=findViewById(R.id.pb_web_progress);
        indeterminateProgressBar=findViewById(R.id.pb_progress_indeterminate);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl(getIntent().getStringExtra("url"));

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView webView, int i) {
                        progressBar.setProgress(i);

                        // The bar is hidden once loading reaches 100, so it can also fade here
                        // before onPageFinished arrives.
                        if (i == 100){

                            ViewAnimation.showOut(progressBar);

                        }
                    }
                }
        );
    }

    public class PageClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

            // Setting 100 leaves the bar full while it fades, even if the last progress report was
            // lower.
            progressBar.setProgress(100);

            ViewAnimation.showOut(progressBar);
            // Only onPageStarted makes a bar visible again, and only the determinate one, so the
            // indeterminate spinner stays hidden for later pages.
            ViewAnimation.showOut(indeterminateProgressBar);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Runs for each navigation, for example a followed link, so the determinate bar
            // reappears at 0 for every page.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

        }
    }


    public final void initToolbar(){
        toolbar=findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar(toolbar), getSupportActionBar() returns that toolbar's action
        // bar, so these calls configure its up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initToolbar();
        initWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the page the same way the back key does; the item is then also
        // passed to the base class.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
