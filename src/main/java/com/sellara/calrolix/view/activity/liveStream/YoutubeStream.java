/*
 * Shows a web page full screen inside a WebView, taking the address from the launching intent's
 * "url" extra. onCreate inflates the layout, checks each required child view in turn and builds
 * the binding from them. It then hides the status bar, wires the back button, enables JavaScript
 * and sets both WebView clients before loading the address. If any child is absent it throws
 * instead.
 */
package com.sellara.calrolix.view.activity.liveStream;

import app.binding.VariantRootBinding;

import app.webviewclient.ConfigurableWebViewClient;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public class YoutubeStream extends AppCompatActivity {
    public VariantRootBinding binding;
    public WebView webView;

    public ProgressBar progressBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131624072, null, false);
        // missingId is advanced just before each lookup, so at the throw below it names the first
        // child not found; e.g. if the button is found but the progress bar is not, it still holds
        // the progress bar's ID.
        int missingId = 2131427626;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, 2131427626);
        if (button != null) {
            missingId = 2131428837;
            ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, 2131428837);
            if (bar != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                missingId = 2131429172;
                // The text view is only checked for presence; it is not passed into the binding.
                if ((TextView) ViewBindings.findChildViewById(view, 2131429172) != null) {
                    missingId = 2131430367;
                    WebView web = (WebView) ViewBindings.findChildViewById(view, 2131430367);
                    if (web != null) {
                        binding = new VariantRootBinding(layout, button, bar, web);
                        setContentView(layout);

                        //Hide status bar
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        // The binding keeps its views as generic fields: thirdView holds the
                        // WebView, firstView the progress bar and secondView the back button, as
                        // these casts rely on.
                        webView = (WebView) binding.thirdView;
                        progressBar = (ProgressBar) binding.firstView;


                        // getStringExtra gives null when the launching intent has no "url" extra,
                        // and that value reaches loadUrl unchanged.
                        String url = getIntent().getStringExtra("url");

                        // JavaScript is enabled before loadUrl so the page's scripts can run from
                        // the first load.
                        webView.getSettings().setJavaScriptEnabled(true);

                       ((ImageButton) binding.secondView).setOnClickListener(v->{
                           // The on-screen back button behaves like the system back key.
                           onBackPressed();
                       });

                        webView.setWebChromeClient(new WebChromeClient());
                        // Both clients are set before loadUrl so the first page load already goes
                        // through them; the WebViewClient receives this activity and the value 12
                        // as they stand.
                        webView.setWebViewClient(new ConfigurableWebViewClient(this, 12));

                        // Load the YouTube live stream URL
                        webView.loadUrl(url);
                        return;
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // The exception message names the missing view by the resource name looked up from
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
