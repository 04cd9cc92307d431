/*
 * Shows a two-column grid of birth-chart calculator cards and opens the chosen one as a web page
 * inside a full-height bottom sheet. onCreate inflates the layout, reads the current profile from
 * preferences, builds the shared queryParams string from its birth details and fills the grid.
 * When the launching intent carries an https URL on the expected host, onCreate also opens that
 * page straight away. A card tap reaches onClick, which maps the card's visible title to a page
 * path and passes that path plus queryParams to showCalculatorSheet. onProfileSelected replaces
 * profile, queryParams and the shown name, so calculators opened after it use the newly chosen
 * person's details.
 */
package com.sellara.calrolix.view.activity.calculators;

import app.binding.GroupBinding;

import profile.dialogs.ProfileSelectionCallback;

import listeners.ActionClickListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.FeaturesCommonMenuActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import sheet.ComposeNodeHelper;
import sheet.DebtsContentRecompose;

import dialogs.DialogWindowHelper;

import com.sellara.calrolix.view.activity.InsetsListener;

public class Calculators extends FeaturesCommonMenuActivity implements ProfileSelectionCallback, View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public final int selectedIndex = -1;
    public GroupBinding binding;
    /**
     * Title of the calculator being shown, set either from the tapped card's text or from the
     * intent's title extra; showCalculatorSheet uses it for the sheet heading and to look up the
     * description.
     */
    public String selectedCalculator;
    public String profileName;
    public Profile profile;
    /**
     * Query string appended after '?' to every calculator URL; it is null until onCreate builds
     * it, and onProfileSelected rebuilds it in the same format.
     */
    public String queryParams;
    public AvenirText nameView;
    /**
     * Each title is both the text shown on a card and the exact key matched by the switch in
     * onClick, so a title changed here without changing its case opens nothing when tapped.
     */
    public final String[] calculatorTitles = {
            "Ascendant Calculator",
            "Gemstone Suggestion",
            "Pitra Dosha Calculator",
            "Rudraksha Suggestion",
            "Numerology For You",
            "Kaalsarpa Dosha",
            "Sadesati Calculator",
            "Manglik Calculator",
            "Nakshatra Calculator",
            "Yogini Dasha Calculator",
            "Moon Sign Calculator",
            "Biorhythm Calculator",
            "Atmakaraka Calculator",
            "Ishta Devta Calculator"
    };

    /**
     * Matched to titles by position, so entry i describes calculatorTitles[i]; showCalculatorSheet
     * checks the index range before reading it.
     */
    public final String[] calculatorDescriptions = {
            "Get to know your Ascendant as per your Calrolix.",
            "Favorable and lucky Gemstones for you as per your horoscope.",
            "Get to know if your Calrolix has Pitra Dosha and their effects.",
            "Know which Rudraksha can bring good luck for you as per your Calrolix.",
            "Get your Lucky Numbers and Numerology Predictions.",
            "Check whether your calrolix has Kalsarpa dosha or not.",
            "Are you going under Saturn Sadhesati? Check here.",
            "Want to know if you have Kuja or Manglik dosha in your horoscope? Check here.",
            "Want to know your Nakshatra and its unique traits? Check here.",
            "Discover Your Active Yogini Dasha - Click Here!",
            "Find Your Moon Sign in Seconds- Click here",
            "Curious about your Biorhythm Cycles? Check here",
            "Curious to know the journey of your soul? Check here",
            "Want to know your true spiritual guide? Check here.",
    };


    /**
     * One icon per title, read at the same index j while the grid is filled, so this array must be
     * at least as long as calculatorTitles or the loop fails.
     */
    public final int[] calculatorIconIds = {
            R.drawable.ai_icon_non_color,
            R.drawable.ai_icon_color,
            R.drawable.pitru_dosh,
            R.drawable.rudraksha_new,
            R.drawable.numerology_calculator,
            R.drawable.kaalsarp_dosh_indicator,
            R.drawable.sade_sati_indicator,
            R.drawable.manglik_dosh_new,
            R.drawable.nakshtra_new,
            R.drawable.new_code_yogini_dasha,
            R.drawable.moon_sign_new_icon,
            R.drawable.new_code_biorhythm,
            R.drawable.new_code_atmakaraka,
            R.drawable.new_code_ishta_devta,
    };

    /**
     * Builds a fresh sheet on every call: inflates the layout, fills heading and description,
     * configures the WebView and loads URL, then places it in a dialog stretched to the full
     * screen height.
     */
    public final void showCalculatorSheet(String URL) {
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        View sheetView = getLayoutInflater().inflate(R.layout.layout_app_calculator, null);
        WebView webView = sheetView.findViewById(R.id.horoscope_WebView_new1);
        TextView title = sheetView.findViewById(R.id.bottom_sheet_title);
        TextView description = sheetView.findViewById(R.id.bottom_sheet_description);
        ProgressBar myProgressBar = sheetView.findViewById(R.id.progress_circular);

        // A title missing from calculatorTitles, such as an intent title with other wording, gives
        // -1, and the description keeps whatever text the layout provides.
        int index = Arrays.asList(calculatorTitles).indexOf(selectedCalculator);
        if (index >= 0 && index < calculatorDescriptions.length) {
            description.setText(calculatorDescriptions[index]);
        }
        title.setText(selectedCalculator);

        // JavaScript and DOM storage are on so the web calculators can run in the page; file
        // access is turned off further down.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.loadUrl(URL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // Disable cache
        webView.setWebViewClient(new WebViewClient());
        // Together with the wide viewport and overview mode set above, an initial scale of 1 lets
        // the page start zoomed out to fit the screen width.
        webView.setInitialScale(1);

        webView.getSettings().setDatabaseEnabled(true); // Enable database storage
        webView.clearCache(true); // Clear cache


        // This client replaces the plain WebViewClient set earlier, so it is the one in effect for
        // the load below; it is also given the progress bar from the sheet layout.
        webView.setWebViewClient(new DebtsContentRecompose(myProgressBar, webView));
        webView.loadUrl(URL);


        DialogWindowHelper bottomSheetDialog = new DialogWindowHelper(this, R.style.CustomBottomSheetDialogTheme);
        // Setting the content places sheetView inside the dialog's container; before this call
        // getParent() would be null, so the layout tweaks below must come after it.
        bottomSheetDialog.setContentView(sheetView);

        // The container's layout params are cast to the CoordinatorLayout type, which the params
        // variable then holds.
        CoordinatorLayout.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        // Clearing the margins and matching the parent's height lets the sheet cover the whole
        // screen instead of wrapping its content.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the screen height
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) sheetView.getParent());
        // A peek height equal to the screen height makes the collapsed state as tall as the
        // display, so the sheet opens fully rather than partly shown.
        behavior.setPeekHeight(screenHeight);

        ((View) sheetView.getParent()).setLayoutParams(params);
        ImageView cross = sheetView.findViewById(R.id.crossIcon);

        // The close icon's listener is given both the WebView and the dialog, so closing can reach
        // the page as well as the sheet.
        cross.setOnClickListener(new ActionClickListener(1, webView, bottomSheetDialog));

        // The dismiss listener also receives the WebView, so any way of dismissing the sheet, not
        // only the close icon, runs the same handler on it.
        bottomSheetDialog.setOnDismissListener(new ComposeNodeHelper(webView));
        bottomSheetDialog.show();

    }

    /**
     * Reads the tapped card's title, builds a map of the profile's birth details, and opens the
     * matching page with queryParams appended; it relies on profile and queryParams having been
     * set in onCreate.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View view) {
        selectedCalculator = ((TextView) view.findViewById(R.id.calname_txt)).getText().toString();
        // %02d pads to two digits, so month 3 becomes 03 and day 7 becomes 07.
        String strMonth = String.format("%02d", profile.getBirthMonth());
        String strDay = String.format("%02d", profile.getBirthDate());

        // Hour and minute are not padded, so 9 and 5 give 9:5:00.
        String time = profile.getBirthHour() + ":" + profile.getBirthMin() + ":00";
        // With year 1990 this gives 1990-03-07, and birth_date below becomes 1990-03-07 9:5:00.
        String date = profile.getBirthYear() + "-" + strMonth + "-" + strDay;

        HashMap<String, String> data = new HashMap<>();
        data.put("platform", "android");
        data.put("page_url", "");
        data.put("language", Locale.getDefault().getLanguage());
        data.put("full_name", profile.getName());
        data.put("birth_date", date + " " + time);
        data.put("birth_place", profile.getBirthPlace());
        // Only the exact lowercase value male maps to Male; any other value, including null or
        // Male with a capital, maps to Female.
        if ("male".equals(profile.getGender())) {
            data.put("gender", "Male");
        } else {
            data.put("gender", "Female");
        }
        data.put("birth_hour", String.valueOf(profile.getBirthHour()));
        data.put("birth_minute", String.valueOf(profile.getBirthMin()));
        data.put("birth_city", profile.getBirthPlace());
        // Each case pairs one title from calculatorTitles with its page path; the sheet opens
        // before calculator_name is added to the map, and a title that matches no case opens
        // nothing.
        switch (selectedCalculator) {
            case "Ascendant Calculator":
                Log.d("ASCENDANT_URL", "onClick: " + "https://calculators.example/calrolix//ascendant-report?" + queryParams);
                showCalculatorSheet("https://calculators.example/calrolix//ascendant-report?" + queryParams);
                data.put("calculator_name", "Ascendant Calculator");
                break;
            case "Gemstone Suggestion":
                showCalculatorSheet("https://calculators.example/calrolix//gemstone-suggestion?" + queryParams);
                data.put("calculator_name", "Gemstone Suggestion");
                break;
            case "Pitra Dosha Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//pitra-dosha-effect-remedies?" + queryParams);
                data.put("calculator_name", "Pitra Dosha Calculator");
                break;
            case "Rudraksha Suggestion":
                showCalculatorSheet("https://calculators.example/calrolix//rudraksha-suggestion?" + queryParams);
                data.put("calculator_name", "Rudraksha Suggestion");
                break;
            case "Numerology For You":
                showCalculatorSheet("https://calculators.example/calrolix//numerology-prediction?" + queryParams);
                data.put("calculator_name", "Numerology For You");
                Log.d("NUMERO_LOG", "onClick: https://calculators.example/calrolix//numerology-prediction?" + queryParams);
                break;
            case "Kaalsarpa Dosha":
                showCalculatorSheet("https://calculators.example/calrolix//kalsarpa-dosha-effect-remedies?" + queryParams);
                data.put("calculator_name", "Kaalsarpa Dosha");
                break;
            case "Sadesati Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//sadhesati-cycle-effect-remedies?" + queryParams);
                data.put("calculator_name", "Sadesati Calculator");
                break;
            case "Manglik Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//manglik-dosha-effect-remedies?" + queryParams);
                data.put("calculator_name", "Manglik Calculator");
                break;
            case "Nakshatra Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//nakshatra-finder?" + queryParams);
                data.put("calculator_name", "Nakshatra Calculator");
                break;
            case "Yogini Dasha Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//yogini-dasha?" + queryParams);
                data.put("calculator_name", "Yogini Dasha Calculator");
                break;
            case "Moon Sign Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//moon-sign-calculator?" + queryParams);
                data.put("calculator_name", "Moon Sign Calculator");
                break;
            case "Biorhythm Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//biorhytm-report?" + queryParams);
                data.put("calculator_name", "Biorhythm Calculator");
                break;
            case "Atmakaraka Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//atmakaraka-calculator?" + queryParams);
                data.put("calculator_name", "Atmakaraka Calculator");
                break;
            case "Ishta Devta Calculator":
                showCalculatorSheet("https://calculators.example/calrolix//free-ishta-devta-calculator?" + queryParams);
                data.put("calculator_name", "Ishta Devta Calculator");
                break;
        }
    }

    /**
     * Inflates the layout by raw resource id and checks that the toolbar and grid child views
     * exist; if either is absent it throws, naming the first one that is missing.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(2131623986, null, false);
        // Starts as the toolbar's id so that, if the toolbar lookup fails, the exception at the
        // end names it.
        int missingId = 2131427583;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131427583);
        if (toolbar != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            GridLayout grid = ViewBindings.findChildViewById(rootView, 2131428574);
            if (grid != null) {
                // The binding keeps the root, toolbar and grid; later lines reach the toolbar as
                // progressView and the grid as iconView through casts.
                binding = new GroupBinding(rootLayout, toolbar, grid, 1);
                setContentView(rootLayout);
                SyncDatabase database = new SyncDatabase(this);
                // Opens the database for reading and closes it again at once; nothing is read in
                // between.
                database.openReadable();
                database.close();

                getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);

                // Looked up from the activity's content, so it only resolves after setContentView
                // above has run.
                nameView = findViewById(R.id.bottom_sheet_profile_name);


                // The toolbar becomes the action bar, and the up arrow is shown on it.
                setSupportActionBar((Toolbar) binding.progressView);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                Intent intent = getIntent();
                // Both extras may be null when the activity is started without them; the check
                // further down guards URL before it is used.
                String URL = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");

                ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout) binding.rootView, new InsetsListener(7));

                ((Toolbar) binding.progressView).setOnClickListener(new ClickHandler(this, 13));
                // Must be non-null, since its getters are called below without any check.
                profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
                nameView.setText(profile.getName());
                Log.d("pro_check_details", "onCreate:item " + profile);
                GridLayout gridLayout = (GridLayout) binding.iconView;
                // Two columns, matching the column index j % 2 used for each card in the loop.
                gridLayout.setColumnCount(2);

                Log.d("Profile_data_check", "onCreate: " + selectedIndex);
                String strLat = String.valueOf(profile.getBirthLat());
                String strLon = String.valueOf(profile.getBirthLon());
                String strDay = String.valueOf(profile.getBirthDate());
                String strMonth = String.valueOf(profile.getBirthMonth());
                String strHour = String.valueOf(profile.getBirthHour());
                String strTzone = String.valueOf(profile.getBirthTimezone());
                String strYear = String.valueOf(profile.getBirthYear());
                profileName = profile.getName();
                String strPlaceName = profile.getBirthPlace();
                String strMin = String.valueOf(profile.getBirthMin());

                // Name and place are URL-encoded; the other values are joined as given. For example:
                // lat=28.6&lon=77.2&name=Asha&place=Delhi&day=7&month=3&hour=9&tzone=5.5&year=1990&min=5&from=appcalculator.
                // Unlike birth_date, month and day are not padded here.
                queryParams = "lat=" + strLat + "&lon=" + strLon + "&name=" + Uri.encode(profileName) + "&place=" + Uri.encode(strPlaceName) + "&day=" + strDay + "&month=" + strMonth + "&hour=" + strHour + "&tzone=" +
                        strTzone + "&year=" + strYear + "&min=" + strMin + "&from=appcalculator";

                Log.d("pro_data", "onCreate: " + nameView);

                // Populate layout with calculator options
                for (int j = 0; j < calculatorTitles.length; j++) {
                    // Inflated with the grid as parent so its layout params resolve, but not
                    // attached; addView at the end of the loop adds it.
                    View cardView = getLayoutInflater().inflate(R.layout.app_calc_card_layout, gridLayout, false);
                    TextView titleTextView = cardView.findViewById(R.id.calname_txt);
                    ImageView imageView = cardView.findViewById(R.id.cal_img);
                    ConstraintLayout cardLayout = cardView.findViewById(R.id.cal_layout);

                    imageView.setImageResource(calculatorIconIds[j]);
                    titleTextView.setText(calculatorTitles[j]);
                    // The activity is the listener for every card, so all taps reach onClick,
                    // which tells cards apart only by their title text.
                    cardView.setOnClickListener(Calculators.this);

                    GridLayout.LayoutParams cardParams = new GridLayout.LayoutParams();
                    // A width of 0 combined with the column weight of 1 below splits the grid
                    // width evenly between the two columns.
                    cardParams.width = 0;
                    cardParams.height = GridLayout.LayoutParams.WRAP_CONTENT;

                    // Two equally weighted columns, one card per cell
                    cardParams.columnSpec = GridLayout.spec(j % 2, 1f); // Alternate between column 0 and 1
                    // Row is j / 2, so card j = 5 goes to row 2, column 1.
                    cardParams.rowSpec = GridLayout.spec(j / 2, 1f); // Next row after every two cards

                    // setMargins takes pixels, so this gap stays 8 px whatever the screen density.
                    cardParams.setMargins(8, 8, 8, 8);

                    cardView.setLayoutParams(cardParams);

                    // Add the CardView to the GridLayout
                    gridLayout.addView(cardView);
                }

                // Opens a calculator directly only for a non-empty URL that passes
                // isCalculatorUrl; null is checked before isEmpty is called on it.
                if (!Objects.equals(URL, "") && URL != null && !URL.isEmpty() && isCalculatorUrl(URL)) {
                    // Builds the same detail map as onClick, with month and day padded to two
                    // digits.
                    String strMonth1 = String.format("%02d", profile.getBirthMonth());
                    String strDay1 = String.format("%02d", profile.getBirthDate());

                    String time = profile.getBirthHour() + ":" + profile.getBirthMin() + ":00";
                    String date = profile.getBirthYear() + "-" + strMonth1 + "-" + strDay1;

                    HashMap<String, String> data = new HashMap<>();
                    data.put("platform", "android");
                    data.put("page_url", "");
                    data.put("language", Locale.getDefault().getLanguage());
                    data.put("full_name", profile.getName());
                    data.put("birth_date", date + " " + time);
                    data.put("birth_place", profile.getBirthPlace());
                    if ("male".equals(profile.getGender())) {
                        data.put("gender", "Male");
                    } else {
                        data.put("gender", "Female");
                    }
                    data.put("birth_hour", String.valueOf(profile.getBirthHour()));
                    data.put("birth_minute", String.valueOf(profile.getBirthMin()));
                    data.put("birth_city", profile.getBirthPlace());
                    // Any title other than the empty string, null included, replaces
                    // selectedCalculator; a title that matches no entry in calculatorTitles still
                    // becomes the heading, but without a description.
                    if (!Objects.equals(title, "")) {
                        selectedCalculator = title;
                        data.put("calculator_name", title);
                    }
                    // The intent URL gets a '?' and the current queryParams, exactly as the card
                    // URLs do in onClick.
                    showCalculatorSheet(URL + "?" + queryParams);
                }
                // Returning here skips the exception below, which is only reached when the toolbar
                // or the grid is missing.
                return;
            }
            // The toolbar was found but the grid was not, so the exception should name the grid's
            // id instead.
            missingId = 2131428574;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Accepts a URL only when its scheme is https, it has no user-info part, and its host equals
     * the fixed calculator host ignoring case; a string that cannot be parsed, such as one
     * containing spaces, gives false.
     */
    private static boolean isCalculatorUrl(String url) {
        try {
            URI uri = new URI(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && uri.getRawUserInfo() == null
                    && "calculators.example".equalsIgnoreCase(uri.getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * Called with a newly chosen profile; it rebuilds queryParams in the same format as onCreate
     * and updates the shown name.
     */
    @Override
    public final void onProfileSelected(Profile profile) {
        Log.d("profile_selected_check", "onProfileSelected: " + profile);
        // A sheet that is already open keeps the URL it was loaded with; only calculators opened
        // after this call use the new details.
        this.profile = profile;
        profileName = profile.getName();
        String strLat = String.valueOf(profile.getBirthLat());
        String strLon = String.valueOf(profile.getBirthLon());
        String strDay = String.valueOf(profile.getBirthDate());
        String strMonth = String.valueOf(profile.getBirthMonth());
        String strHour = String.valueOf(profile.getBirthHour());
        String strTzone = String.valueOf(profile.getBirthTimezone());
        String strYear = String.valueOf(profile.getBirthYear());


        String strPlaceName = profile.getBirthPlace();
        String strMin = String.valueOf(profile.getBirthMin());

        queryParams = "lat=" + strLat + "&lon=" + strLon + "&name=" + Uri.encode(profileName) + "&place=" + Uri.encode(strPlaceName) + "&day=" + strDay + "&month=" + strMonth + "&hour=" + strHour + "&tzone=" +
                strTzone + "&year=" + strYear + "&min=" + strMin + "&from=appcalculator";
        nameView.setText(profileName);
    }
}
