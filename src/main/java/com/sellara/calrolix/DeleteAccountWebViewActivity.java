package com.sellara.calrolix;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.webviewclient.ConfigurableWebViewClient;

/**
 * The account deletion web page (the drawer's "delete account"), shown in the app. The page's url
 * comes as the intent's data; the progress bar shows while a page loads (ConfigurableWebViewClient
 * kind 1).
 */
public class DeleteAccountWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_web_view);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progresswebView);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.delete_account_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new ConfigurableWebViewClient(this, 1));
        Uri page = getIntent().getData();
        if (page != null) {
            webView.loadUrl(page.toString());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
