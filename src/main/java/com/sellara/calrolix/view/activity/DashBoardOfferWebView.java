/*
 * Shows a web page for a dashboard banner. After checking that every required view exists, it
 * builds a WebContentBinding, styles the status bar, and enables JavaScript, content access and
 * DOM storage on the WebView. The banner's URL, title and title colours are read from a JSON
 * object stored under "block_details" in the default shared preferences. The page is loaded and
 * the title bar is coloured to match. If that JSON is missing or lacks a key, the activity
 * finishes.
 */
package com.sellara.calrolix.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.binding.WebContentBinding;
import app.webviewclient.ConfigurableWebViewClient;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardOfferWebView extends AppCompatActivity {

    public SharedPreferences preferences;
    public WebContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, including under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        View rootView = getLayoutInflater().inflate(2131624002, null, false);
        // id reported when a required view is missing
        int missingId = 2131427624;
        // Each lookup first stores its id in missingId, so the throw at the end names the first
        // view that was not found.
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131427624);
        if (image != null) {
            missingId = 2131428837;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131428837);
            if (progress != null) {
                missingId = 2131430128;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131430128);
                if (label != null) {
                    missingId = 2131430158;
                    ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131430158);
                    if (overlay != null) {
                        missingId = 2131430362;
                        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, 2131430362);
                        if (webView != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            binding = new WebContentBinding(root, image, progress, label, overlay, webView, 0);

                            setContentView(root);

                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent
                            // status cleared, for setStatusBarColor to take effect. Any failure
                            // here is ignored so that styling cannot stop the screen from opening.
                            try {
                                Window w = getWindow(); // in Activity's onCreate() for instance
                                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                w.setStatusBarColor(-14211286);
                            } catch (Exception ignored) {
                            }

                            Bundle extras = getIntent().getExtras();

                            preferences = PreferenceManager.getDefaultSharedPreferences(this);

                            binding.image.setOnClickListener(new ActionClickListener(this, 0));

                            // A placeholder title, replaced from the banner JSON below once it
                            // parses.
                            binding.label.setText("Home");

                            WebSettings webSettings = binding.webView.getSettings();

                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setAllowContentAccess(true);
                            webSettings.setDomStorageEnabled(true);

                            binding.webView.setWebViewClient(new ConfigurableWebViewClient(this, 5));

                            try {
                                // An absent preference yields the empty string, which JSONObject
                                // rejects with JSONException, so the catch closes the activity.
                                JSONObject blockDetails = new JSONObject(preferences.getString("block_details", ""));
                                HashMap<String, String> body = new HashMap<>();
                                if (!blockDetails.getString("title").isEmpty())
                                    body.put("banner_name", blockDetails.getString("title"));

                                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                                if (acct != null) {
                                    body.put("email", acct.getEmail());
                                    body.put("name", acct.getDisplayName());
                                }

                                // The page starts loading before the title colours are read. If a
                                // later key such as "titleColor" is missing, the load has already
                                // begun when the catch finishes the activity.
                                binding.webView.loadUrl(blockDetails.getString("url"));
                                binding.overlay.setBackgroundColor(Color.parseColor(blockDetails.getString("titleBgColor")));
                                binding.label.setText(blockDetails.getString("title"));
                                binding.label.setTextColor(Color.parseColor(blockDetails.getString("titleColor")));
                                // The back image is tinted with the same colour as the title text.
                                binding.image.setColorFilter(Color.parseColor(blockDetails.getString("titleColor")));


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
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
