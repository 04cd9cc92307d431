/*
 * Opens a web page named by the intent extras "url" and "title" in a WebView, with a header icon
 * that goes to HomePage through ActionClickListener id 1. onCreate checks the layout's views,
 * builds a ProgressPanelBinding, styles the status bar, configures the WebView and loads the URL
 * only if it uses http or https. onActivityResult hands a file-chooser result to the stored
 * filePathCallback and then clears it.
 */
package com.sellara.calrolix.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.ProgressPanelBinding;
import app.webviewclient.ConfigurableWebViewClient;

public class NotificationWebViewOpen extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0x00;

    public ProgressPanelBinding binding;
    /**
     * Pending file-chooser callback; it answers at most one result and is null otherwise.
     */
    public ValueCallback filePathCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131624028, null, false);

        // Every view of the layout has to be present before the binding is built
        ImageView headerIcon = (ImageView) requireView(root, 2131427624);
        ProgressBar progressBar = (ProgressBar) requireView(root, 2131428837);
        ConstraintLayout bodyLayout = (ConstraintLayout) requireView(root, 2131429706);
        LinearLayout rootLayout = (LinearLayout) root;
        TextView titleText = (TextView) requireView(root, 2131430128);
        requireView(root, 2131430158);
        WebView webView = (WebView) requireView(root, 2131430361);
        // Later code reads header as ImageView, body as ConstraintLayout, status as TextView and
        // footer as WebView, which depends on this argument order with 3.
        this.binding = new ProgressPanelBinding(rootLayout, headerIcon, progressBar, bodyLayout, titleText, webView, 3);
        setContentView(rootLayout);

        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(2131100091));
        // A light status bar draws the bar's icons dark, to read against the colour set above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Apply insets listener to the constraint layout body
        ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) binding.body, new InsetsListener(3));
        ((ImageView) binding.header).setOnClickListener(new ActionClickListener(this, 1));
        WebSettings webSettings = ((WebView) binding.footer).getSettings();
        // JavaScript and DOM storage are enabled for whatever page the intent names.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Both extras may be missing; a null url skips loading and a null title leaves the text
        // empty.
        String webUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ((TextView) binding.status).setText(title);
        ((WebView) binding.footer).setWebChromeClient(new WebPageChromeClient(this, 0));
        ((WebView) binding.footer).setWebViewClient(new ConfigurableWebViewClient(this, 6));
        if (isWebUrl(webUrl)) {
            ((WebView) binding.footer).loadUrl(webUrl);
        }
    }

    /**
     * Case is ignored, so "HTTPS" passes; null, a scheme-less string such as "page.html", and any
     * other scheme give false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] results = null;
            // A cancelled pick or a result without data leaves results null, and null is still
            // delivered so the waiting request gets an answer.
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so a later result with the same code is not sent to a callback already used.
            filePathCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Looks up a required child view and fails the way a generated view binding does when it is missing
    private static View requireView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

}
