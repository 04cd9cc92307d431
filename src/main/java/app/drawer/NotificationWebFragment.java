/*
 * Shows the notifications web page inside a WebView and chooses the Hindi page when the saved
 * language choice is hi. If building the view throws, it inflates an error layout instead, selects
 * tab 0 through the callback router, opens the same page in an external viewer and wires the retry
 * button to select tab 4. The activity kept from onAttach to onDetach supplies the preferences.
 */
package app.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.callback2.CallbackRouter;
import app.webviewclient.ConfigurableWebViewClient;

import com.sellara.calrolix.R;

import java.util.Locale;

public class NotificationWebFragment extends Fragment {

    public ProgressBar progressBar;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView reads preferences through it, so it
     * must be set by then.
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            View view = inflater.inflate(R.layout.notification_fragment, container, false);

            WebView myWebView = (WebView) view.findViewById(R.id.web_view);
            progressBar = view.findViewById(R.id.simpleProgressBar);
            // This plain client is replaced two lines down by ConfigurableWebViewClient, so only
            // the latter handles page events.
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.setWebViewClient(
                    new ConfigurableWebViewClient(this,9));


            // With no saved choice the device language is used: on a device set to Hindi, lang is
            // hi and the Hindi page loads.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            String lang = Locale.getDefault().getLanguage();

            String url = "https://horoscope-portal.example/notification/";

            // equalsIgnoreCase makes both HI and hi pick the Hindi page.
            if (sp.getString("Locale.Helper.Selected.Language", lang).equalsIgnoreCase("hi")) {
                url = "https://horoscope-portal.example/notification/hi";
            }

            myWebView.loadUrl(url);

            return view;
        } catch (Exception e) {
            e.printStackTrace();

            View view = inflater.inflate(R.layout.error_layout2, container, false);
            Button btnRetry = (Button) view.findViewById(R.id.button_retry);

            // Tab 0 is selected before the page is opened outside the app.
            CallbackRouter.getInstance().selectTab(0);

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            String lang = Locale.getDefault().getLanguage();

            String url = "https://horoscope-portal.example/notification/";


            // Same language rule as above; both branches open the chosen address with ACTION_VIEW.
            if (sp.getString("Locale.Helper.Selected.Language", lang).equalsIgnoreCase("hi")) {
                url = "https://horoscope-portal.example/notification/hi";
                Intent myIntent2 = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                startActivity(myIntent2);
            } else{
                Intent myIntent2 = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                startActivity(myIntent2);
            }

            // Retry selects tab 4 through ActionClickListener.
            btnRetry.setOnClickListener(new ActionClickListener());

            return view;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach stops the fragment from holding the old activity.
        if (this.activity != null) {
            this.activity = null;
        }
    }
}
