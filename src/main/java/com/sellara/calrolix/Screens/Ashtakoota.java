/*
 * Requests ashtakoota match points for two people and lays out a nine-row result screen to hold
 * them. onCreate picks a text-size theme, runs the shared base setup, inflates its layout into
 * contentFrame, and looks up nine score, label and text rows plus nine icons. It then shows a
 * progress dialog and sends the male and female birth details from the BirthDataHolder singleton
 * to the match endpoint, with responseListener as the callback. isCompatible is a static check
 * that counts a score of at least half the total as compatible.
 */
package com.sellara.calrolix.Screens;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import app.profile.BirthDataHolder;
import app.dispatch3.ContactFormLoader;
import app.dispatch3.ResultHandler;
import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import request.RequestBuilder;
import request.RequestParams;

public class Ashtakoota extends AbstractActivity {

    /**
     * Kept in a field so it stays reachable after onCreate returns; setCancelable(true) below lets
     * the back key dismiss it.
     */
    public ProgressDialog progressDialog;
    /**
     * Hides the base class field of the same name; this copy is filled at the top of onCreate.
     */
    public SharedPreferences preferences;
    // Layout views
    public TextView
            scoreText1, scoreText2, scoreText3, scoreText4, scoreText5, scoreText6,
            scoreText7, scoreText8, scoreText9, labelText1, labelText2, labelText3,
            labelText4, labelText5, labelText6, labelText7, labelText8, labelText9;
    /**
     * Score, label and icon views are held in fields, while the nine text views below stay local
     * to onCreate.
     */
    public ImageView
            iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, iconImage6,
            iconImage7, iconImage8, iconImage9;

    // Data loader
    public ContactFormLoader dataLoader;

    // Response Listener
    public final ResultHandler responseListener = new ResultHandler(this, 8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(Ashtakoota.this);
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084065);
        }
        else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084067);
        }
        else if("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084066);
        }
        else if("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084064);
        }
        // Must run after setTheme and before the inflate below, since it applies the base layout
        // that defines contentFrame, the parent this screen's layout attaches to.
        super.onCreate(savedInstanceState);

        // Add view in content frame
        getLayoutInflater().inflate(2131623978, contentFrame);

        // Views
        FancyButton shopButton = findViewById(R.id.shop_button);
        // Both buttons are only looked up here; this method sets no click listener on them.
        FancyButton compatibilityButton = findViewById(R.id.compatibility_button);

        // Init score text views
        scoreText1 = findViewById(R.id.score_1_text);
        scoreText2 = findViewById(R.id.score_2_text);
        scoreText3 = findViewById(R.id.score_3_text);
        scoreText4 = findViewById(R.id.score_4_text);
        scoreText5 = findViewById(R.id.score_5_text);
        scoreText6 = findViewById(R.id.score_6_text);
        scoreText7 = findViewById(R.id.score_7_text);
        scoreText8 = findViewById(R.id.score_8_text);
        scoreText9 = findViewById(R.id.score_9_text);

        // Init label text views
        labelText1 = findViewById(R.id.label_1_text);
        labelText2 = findViewById(R.id.label_2_text);
        labelText3 = findViewById(R.id.label_3_text);
        labelText4 = findViewById(R.id.label_4_text);
        labelText5 = findViewById(R.id.label_5_text);
        labelText6 = findViewById(R.id.label_6_text);
        labelText7 = findViewById(R.id.label_7_text);
        labelText8 = findViewById(R.id.label_8_text);
        labelText9 = findViewById(R.id.label_9_text);

        // Init text text views
        TextView textText1 = findViewById(R.id.text_1_text);
        TextView textText2 = findViewById(R.id.text_2_text);
        TextView textText3 = findViewById(R.id.text_3_text);
        TextView textText4 = findViewById(R.id.text_4_text);
        TextView textText5 = findViewById(R.id.text_5_text);
        TextView textText6 = findViewById(R.id.text_6_text);
        TextView textText7 = findViewById(R.id.text_7_text);
        TextView textText8 = findViewById(R.id.text_8_text);
        TextView textText9 = findViewById(R.id.text_9_text);

        // Init icon image views
        iconImage1 = findViewById(R.id.icon_1);
        iconImage2 = findViewById(R.id.icon_2);
        iconImage3 = findViewById(R.id.icon_3);
        iconImage4 = findViewById(R.id.icon_4);
        iconImage5 = findViewById(R.id.icon_5);
        iconImage6 = findViewById(R.id.icon_6);
        iconImage7 = findViewById(R.id.icon_7);
        iconImage8 = findViewById(R.id.icon_8);
        iconImage9 = findViewById(R.id.icon_9);

        // Init data loader
        dataLoader = new ContactFormLoader(this, 1);

        // ProgressDialog.show opens an indeterminate dialog at once; the title and message are
        // then replaced with black-tinted HTML versions of the same text, and the window
        // background is set from a drawable resource.
        progressDialog = ProgressDialog.show(this, "Please wait ...", "Loading Your Data ...", true);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(Html.fromHtml("<font color='black'>Please wait ...</font>"));
        progressDialog.setMessage(Html.fromHtml("<font color='black'>Loading Your Data ...</font>"));
        progressDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(2131101280));

        // Execute match api
        ApiClient apiClient = new ApiClient();
        // Collects the key and value pairs below, which build() turns into the RequestParams sent
        // with the match call.
        RequestBuilder requestBuilder = new RequestBuilder();

        // Every value becomes a string by concatenation. A null field turns into the text "null",
        // and a latitude of 28.5 becomes "28.5". The "m_" keys take the holder's male fields and
        // the "f_" keys take the female fields.
        requestBuilder.put("m_day", "" + BirthDataHolder.getInstance().maleDay);
        requestBuilder.put("m_month", "" + BirthDataHolder.getInstance().maleMonth);
        requestBuilder.put("m_year", "" + BirthDataHolder.getInstance().maleYear);
        requestBuilder.put("m_hour", "" + BirthDataHolder.getInstance().maleHour);
        requestBuilder.put("m_min", "" + BirthDataHolder.getInstance().maleMinute);
        requestBuilder.put("m_lat", "" + BirthDataHolder.getInstance().maleLatitude);
        requestBuilder.put("m_lon", "" + BirthDataHolder.getInstance().maleLongitude);
        requestBuilder.put("m_tzone", "" + BirthDataHolder.getInstance().maleTimezone);
        requestBuilder.put("m_place", "" + BirthDataHolder.getInstance().malePlace);
        requestBuilder.put("f_day", "" + BirthDataHolder.getInstance().femaleDay);
        requestBuilder.put("f_month", "" + BirthDataHolder.getInstance().femaleMonth);
        requestBuilder.put("f_year", "" + BirthDataHolder.getInstance().femaleYear);
        requestBuilder.put("f_hour", "" + BirthDataHolder.getInstance().femaleHour);
        requestBuilder.put("f_min", "" + BirthDataHolder.getInstance().femaleMinute);
        requestBuilder.put("f_lat", "" + BirthDataHolder.getInstance().femaleLatitude);
        requestBuilder.put("f_lon", "" + BirthDataHolder.getInstance().femaleLongitude);
        requestBuilder.put("f_tzone", "" + BirthDataHolder.getInstance().femaleTimezone);
        requestBuilder.put("f_place", "" + BirthDataHolder.getInstance().femalePlace);

        RequestParams params = requestBuilder.build();
        // The URL is ApiConfig's baseUrl with /match_ashtakoot_points appended, and the built
        // params go to enqueue together with responseListener.
        apiClient.enqueue(responseListener, ApiConfig.getInstance().baseUrl + "/match_ashtakoot_points", params);

    }

    /**
     * Returns true when the full total is obtained, or otherwise when obtained reaches half of
     * total; the activity argument plays no part in the result.
     */
    public static boolean isCompatible(Ashtakoota ashtakoota, int total, int obtained) {

        if (total == obtained) {
            return true;
        }

        // Integer division rounds the half down: total 36 and obtained 18 gives 18 >= 18, true;
        // total 9 and obtained 4 gives 4 >= 4, also true, while obtained 3 gives false.
        return obtained >= total / 2;
    }
}
