package com.sellara.calrolix.utils;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.webviewclient.ConfigurableWebViewClient;

import com.sellara.calrolix.R;

/**
 * Shows the page at the "samplePdfUrl" extra (MatchingMain's sample matching reports, the ordered
 * PDF of the payment screen; "type" pdf marks a PDF). The wait dialog is shown while a page loads
 * and closed when it has loaded (ConfigurableWebViewClient kind 10).
 */
public class WebView extends AppCompatActivity {
    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.webkit.WebView page = new android.webkit.WebView(this);
        setContentView(page);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait));
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new ConfigurableWebViewClient(this, 10));
        page.loadUrl(getIntent().getStringExtra("samplePdfUrl"));
    }
}
