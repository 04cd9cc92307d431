/*
 * Shows the privacy policy page in an embedded WebView with JavaScript and DOM storage on, and
 * gives the action bar the policy title and an up button. If any step of building the screen
 * throws, the same page is passed to an external viewer through an ACTION_VIEW intent and this
 * screen closes.
 */
package com.sellara.calrolix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.webviewclient.ConfigurableWebViewClient;
import com.sellara.calrolix.view.activity.InsetsListener;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Privacy extends com.sellara.calrolix.Screens.AbstractActivity {
    public static final int DEFAULT_VALUE = 0;
    public WebView webView;
    public ProgressBar progressBar;
    public ConstraintLayout insetsLayout;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            // The layout goes into contentFrame, which the superclass must have set up in
            // super.onCreate, so this has to come after that call; every findViewById below
            // depends on this inflation.
            getLayoutInflater().inflate(R.layout.webview, contentFrame);


            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


            progressDialog = new ProgressDialog(Privacy.this);
            progressDialog.setTitle(getResources().getString(R.string.loadingPage));
            progressDialog.setMessage(getResources().getString(R.string.loadingPage));

            webView = findViewById(R.id.web_view);
            progressBar = findViewById(R.id.progresswebView);
            insetsLayout = findViewById(R.id.activity_privacy);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(getResources().getString(R.string.privacyPolicy));
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
            ViewCompat.setOnApplyWindowInsetsListener(insetsLayout, new InsetsListener(15));

            // JavaScript, content access and DOM storage are enabled before loadUrl, so the page
            // runs with them from its first load.
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowContentAccess(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());

            // setWebViewClient keeps only the last client set, so ConfigurableWebViewClient
            // handles this WebView's pages.
            webView.setWebViewClient(new ConfigurableWebViewClient(this, 2));

            webView.loadUrl("http://policy-site.example/privacy-policy/");
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to opening the policy in an external browser
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy-site.example/privacy-policy/")));
            // Closing this screen means Back from the external viewer does not return to an empty
            // page.
            finish();
        }
    }
}
