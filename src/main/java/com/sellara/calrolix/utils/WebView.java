package com.sellara.calrolix.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import app.webviewclient.ConfigurableWebViewClient;

import com.sellara.calrolix.R;

/**
 * Shows a sample PDF report (MatchingMain, the payment screen): the file from the "samplePdfUrl"
 * extra; with "type" = "pdf" the page is the file opened in the Google Docs viewer, as a WebView
 * shows no PDF itself. ConfigurableWebViewClient kind 10 shows the dialog while the page loads.
 */
public class WebView extends AppCompatActivity {
    public ProgressDialog dialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_web_view);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loadingPage));
        android.webkit.WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ConfigurableWebViewClient(this, 10));
        String url = getIntent().getStringExtra("samplePdfUrl");
        if ("pdf".equals(getIntent().getStringExtra("type"))) {
            url = "https://docs.google.com/viewer?embedded=true&url=" + url;
        }
        webView.loadUrl(url);
    }
}
