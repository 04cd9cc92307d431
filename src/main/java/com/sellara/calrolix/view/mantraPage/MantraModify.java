/*
 * Shows a web page in a WebView placed in the layout inflated into contentFrame, with JavaScript
 * and DOM storage enabled and a ConfigurableWebViewClient handling its pages. If any step of setup
 * throws, it opens the same address through an ACTION_VIEW intent and closes itself.
 */
package com.sellara.calrolix.view.mantraPage;

import app.webviewclient.ConfigurableWebViewClient;

import android.annotation.SuppressLint;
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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AbstractActivity;
import com.sellara.calrolix.view.activity.InsetsListener;

public class MantraModify extends AbstractActivity {
    /**
     * Leading zeros make this an octal literal in Java; its value is 0.
     */
    public static final int zeroCode=0000000;
    public WebView webView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
            // contentFrame is inherited from AbstractActivity, so this has to run after
            // super.onCreate.
            getLayoutInflater().inflate(R.layout.activity_mantra_modify, contentFrame);


            // Initialize Firebase Analytics
            FirebaseAnalytics.getInstance(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getResources().getString(R.string.connecting_to_server));
            progressDialog.setMessage(getResources().getString(R.string.connecting_to_server));
            webView = findViewById(R.id.webview);
            progressBar = findViewById(R.id.progress_bar);

            ConstraintLayout root = findViewById(R.id.main);
            ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener(18));

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.title_mantra_app));
                actionBar.setDisplayHomeAsUpEnabled(true);

            }


            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // Enable JavaScript if needed
            webSettings.setAllowContentAccess(true);
            webSettings.setDomStorageEnabled(true); // Enable DOM storage
            webView.setWebViewClient(new WebViewClient());
            // This replaces the client set on the line above, so only the
            // ConfigurableWebViewClient is in effect.
            webView.setWebViewClient(new ConfigurableWebViewClient(this, 0));
            webView.loadUrl("https://astro-portal.example/hindi/mantra?from=app");


        } catch (Exception e) {
            // Any exception, for example a missing view id that leaves webView null, ends up here;
            // the address goes to an app that can view it, and finish closes this activity so no
            // half-built screen stays open.
            e.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://astro-portal.example/hindi/mantra?from=app")));
            finish();
        }
    }


}
