/*
 * Shows a blog page in a WebView inside an activity whose action bar has an up button. onCreate
 * checks that the progress bar and WebView exist, builds the binding and sets the content view. It
 * then turns on JavaScript, content access and DOM storage, attaches a configured client and a
 * JavaScript bridge named "Android", and loads the page. Both back and up step back through
 * WebView history before leaving the screen.
 */
package com.sellara.calrolix.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.GroupBinding;
import app.webviewclient.ConfigurableWebViewClient;
import app.support3.WebAppInterface;

import com.sellara.calrolix.R;

public class BlogWebView extends AppCompatActivity {
    /**
     * Always 0, assigned in the static block below; passed to the InsetsListener on the root view.
     */
    public static final int DEFAULT_VALUE;
    public ActionBar actionBar;
    public GroupBinding binding;

    @Override
    public final void onBackPressed() {
        // Back steps through web history first and leaves the activity only when there is no
        // earlier page.
        if (((WebView) binding.iconView).canGoBack()) {
            ((WebView) binding.iconView).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent because setContentView attaches the root later.
        View inflate = getLayoutInflater().inflate(R.layout.group, null, false);
        // missingId holds the ID under check, so the exception names the first missing view.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.subscribeButton;
            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.subscribeButton);
            if (webView != null) {
                ConstraintLayout layout = (ConstraintLayout) inflate;
                this.binding = new GroupBinding(layout, progressBar, webView, 0);
                setContentView(layout);
                this.actionBar = getSupportActionBar();
                ActionBar actionBar = this.actionBar;
                if (actionBar != null) {
                    actionBar.setTitle("Vedic Blog");
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                // Window insets arriving at the root layout are handled by InsetsListener.
                ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) this.binding.rootView, new InsetsListener(DEFAULT_VALUE));
                WebSettings settings = ((WebView) this.binding.iconView).getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setAllowContentAccess(true);
                settings.setDomStorageEnabled(true);
                ((WebView) this.binding.iconView).setWebViewClient(new ConfigurableWebViewClient(this, 4));
                // The bridge receives this activity through its webView field; pages loaded in the
                // WebView reach it under the name "Android".
                WebAppInterface webAppInterface = new WebAppInterface();
                webAppInterface.webView = this;
                ((WebView) this.binding.iconView).addJavascriptInterface(webAppInterface, "Android");
                ((WebView) this.binding.iconView).loadUrl("https://web.example/blog?from=app");
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button mirrors back: history first, then leave.
            if (((WebView) this.binding.iconView).canGoBack()) {
                ((WebView) this.binding.iconView).goBack();
            } else {
                // Calling super.onBackPressed directly skips this class's override, so web history
                // is not checked a second time.
                super.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
