/*
 * Full-screen activity that shows a web page whose address and title-bar styling arrive as a JSON
 * string in the url extra. onCreate inflates the layout, binds five required child views, sets up
 * the WebView and then applies the JSON. The header image closes the screen through ClickHandler
 * type 0. A missing view throws with that view's resource name, and a JSON error finishes the
 * activity.
 */
package com.sellara.calrolix.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.WebContentBinding;
import app.webviewclient.ConfigurableWebViewClient;

public class WebViewForDialog extends AppCompatActivity {

    public Bundle extras;
    public WebContentBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decorations, so the
        // content can be laid out under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View root = getLayoutInflater().inflate(2131624071, null, false);
        // missingId is moved on before each lookup, so when a lookup returns null it still holds
        // that view's ID for the error below.
        int missingId = 2131427624;
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, 2131427624);
        if (image != null) {
            missingId = 2131428837;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131428837);
            if (progressBar != null) {
                missingId = 2131430128;
                TextView label = (TextView) ViewBindings.findChildViewById(root, 2131430128);
                if (label != null) {
                    missingId = 2131430158;
                    ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131430158);
                    if (overlay != null) {
                        missingId = 2131430362;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, 2131430362);
                        if (webView != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            binding = new WebContentBinding(rootLayout, image, progressBar, label, overlay, webView, 1);
                            setContentView(rootLayout);

                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setDisplayHomeAsUpEnabled(true);
                            }
                            // The starting intent must carry extras with a url entry. With no
                            // extras at all, the getString call below throws a
                            // NullPointerException, which the JSONException catch does not handle.
                            extras = getIntent().getExtras();

                            binding.image.setOnClickListener(new ClickHandler(this, 0));
                            // Placeholder title, shown until the JSON title is applied below.
                            binding.label.setText("Home");

                            WebSettings webSettings = binding.webView.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setAllowContentAccess(true);
                            webSettings.setDomStorageEnabled(true);

                            binding.webView.setWebViewClient(new ConfigurableWebViewClient(this, 3));

                            try {
                                JSONObject jsonObject = new JSONObject(extras.getString("url"));
                                // The page starts loading before the styling keys are read. If a
                                // later key is missing, the catch finishes the screen even though
                                // the request has already started.
                                binding.webView.loadUrl(jsonObject.getString("web_view_link_url"));
                                binding.overlay.setBackgroundColor(Color.parseColor(jsonObject.getString("web_view_title_bg_color")));
                                binding.label.setText(jsonObject.getString("web_view_title"));
                                // web_view_title_color is applied to the title text and also tints
                                // the header image, so the two always match.
                                binding.label.setTextColor(Color.parseColor(jsonObject.getString("web_view_title_color")));
                                binding.image.setColorFilter(Color.parseColor(jsonObject.getString("web_view_title_color")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                finish();
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; missingId then names that view in the
        // exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
