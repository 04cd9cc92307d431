package com.sellara.calrolix.offers;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.webviewclient.ConfigurableWebViewClient;

import com.sellara.calrolix.R;

/**
 * The remote offer of the feature screens (AstroClickListener): the page from the "url" extra,
 * under the "title" extra. ConfigurableWebViewClient kind 7 shows the progress bar and hides the
 * page while it loads.
 */
public class OfferWebViewPage extends AppCompatActivity {

    /** The two views ConfigurableWebViewClient switches. */
    public static final class Binding {
        public final ProgressBar progressBar;
        public final WebView webView;

        Binding(ProgressBar progressBar, WebView webView) {
            this.progressBar = progressBar;
            this.webView = webView;
        }
    }

    public Binding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_web_view_page);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        binding = new Binding((ProgressBar) findViewById(R.id.progressBar), (WebView) findViewById(R.id.web_view));
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new ConfigurableWebViewClient(this, 7));
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
