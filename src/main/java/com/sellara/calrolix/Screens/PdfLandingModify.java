/*
 * Drives a landing screen for three paid PDF reports, chosen by the LANDING_FOR intent extra
 * (VYPDF, PHPDF or LOVEPDF). onCreate picks a theme, builds the view binding, posts a price
 * request, reads stored prices and fills the texts, pager images, sample links and pdfParams for
 * that report. The buttons open sample PDFs in a viewer or start the order flow, and only act once
 * pricesLoaded is true. The order flow runs through the listener callbacks: each stores a choice
 * in pdfParams and opens the next dialog (profile, then year for VYPDF only, chart type,
 * language), and onOptionSelected passes the whole map to PdfScreenModify.
 */
package com.sellara.calrolix.Screens;

import app.analytics.AnalyticsDbHelper;
import app.binding.PdfLandingBinding;
import app.bitmap.CalrolixAppHelper;
import app.dialog.SyncOptionsDialog;
import app.dialog.SyncOptionsListener;
import app.dispatch3.ResultHandler;
import app.report.dialog.ReportRangeDialogFragment;
import app.report.dialog.ReportRangeListener;
import app.support3.PostRequestTask;
import com.sellara.calrolix.view.activity.InsetsListener;
import app.sync.ui.ProfileSelectListener;
import app.sync.ui.ProfileSyncDialogFragment;
import app.ui.sheet.OptionsSheetFragment;
import app.ui.sheet.SheetListener;
import app.util.PaymentUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Landing screen for the paid PDF reports (varshphal, premium horoscope and matching).
 * Shows sample pages, the prices and links to sample PDFs, then leads to the order flow.
 */

public class PdfLandingModify extends AbstractActivity implements View.OnClickListener, ProfileSelectListener, SheetListener, SyncOptionsListener, ReportRangeListener {

    /**
     * Prices are kept as strings. The rupee branch of onCreate stores the preference strings as
     * read, while the other branch converts stored floats with String.valueOf, so 9.90f becomes
     * "9.9". currencySymbol is the prefix put before both shown prices.
     */
    public String premiumPrice, premiumPriceStrike, varshphalPrice, varshphalPriceStrike, matchingPrice, matchingPriceStrike, currencySymbol;
    /**
     * Local UTC offset in hours as a decimal string, such as "5.5" or "0.0". onCreate compares it
     * with "5.5" to choose between rupee and dollar prices.
     */
    public String timeZoneOffset;
    /**
     * Locale string from CalrolixAppHelper.getLocale. Only an exact "hi", ignoring case, selects
     * the Hindi image sets, so "hi_IN" still gets the English ones.
     */
    public String languageCode;
    /**
     * Built once in onCreate as a GET request to the ratings address; ratingsClient is the client
     * kept alongside it.
     */
    public Request ratingsRequest;
    public OkHttpClient ratingsClient;
    public SharedPreferences defaultPreferences, appPreferences;
    public PdfLandingBinding binding;
    /**
     * Image URLs behind the sample pager. onCreate points this at one of the arrays below
     * according to landingFor and languageCode, and leaves it null for any other landingFor.
     */
    public String[] currentImages;
    public Double priceAmount;
    public String extraLabel;
    public String extraValue;
    public int pagePosition = 0;

    /**
     * Sample PDF links opened by openHindiPdf and openEnglishPdf; each report branch in onCreate
     * sets both.
     */
    public String hindiPdfUrl;
    public String englishPdfUrl;
    /**
     * orderFor and landingFor are forwarded as extras to PdfScreenModify. landingFor also selects
     * the branch taken in onCreate, onAddCardRequested, onProfileSelected and openPdfScreen.
     */
    public String orderFor;
    public String landingFor;
    public String productKey;
    /**
     * Gate for the three button handlers: while it is false, openEnglishPdf, openHindiPdf and
     * openPdfScreen return without doing anything. onCreate never sets it.
     */
    public boolean pricesLoaded = false;
    // Filled by the ratings response (app.sync.store.ResponseHandler) and shown by PdfLandingRunnable.
    public Double averageRating;
    public String ratingText, reviewCountText;
    public int loadedCount;

    /* Sample page images shown in the pager */
    public final String[] sampleImages = {
            "https://astro-samples.example/img/app-images/sample1.jpg",
            "https://astro-samples.example/img/app-images/sample2.jpg",
            "https://astro-samples.example/img/app-images/sample3.jpg",
            "https://astro-samples.example/img/app-images/sample7.jpg",
            "https://astro-samples.example/img/app-images/sample8.jpg"
    };

    /**
     * Each sample array holds five URLs, and onCreate picks one per report and language. This one
     * is the Hindi set for PHPDF.
     */
    public final String[] premiumImagesHi = {
            "https://astro-samples.example/img/app-images/hpdfs1.png",
            "https://astro-samples.example/img/app-images/hpdfs2.png",
            "https://astro-samples.example/img/app-images/hpdfs3.png",
            "https://astro-samples.example/img/app-images/hpdfs4.png",
            "https://astro-samples.example/img/app-images/hpdfs5.png"
    };
    /**
     * English set for VYPDF. Its first entry is the same image as the first entry of the Hindi
     * set.
     */
    public final String[] varshphalImagesEn = {
            "https://astro-samples.example/img/app-images/hvss1.png",
            "https://astro-samples.example/img/app-images/vss3.png",
            "https://astro-samples.example/img/app-images/vss2.png",
            "https://astro-samples.example/img/app-images/vss6.png",
            "https://astro-samples.example/img/app-images/vss5.png"
    };
    public final String[] varshphalImagesHi = {
            "https://astro-samples.example/img/app-images/hvss1.png",
            "https://astro-samples.example/img/app-images/hvss2.png",
            "https://astro-samples.example/img/app-images/hvss4.png",
            "https://astro-samples.example/img/app-images/hvss3.png",
            "https://astro-samples.example/img/app-images/hvss5.png"
    };
    public final String[] matchingImagesHi = {
            "https://astro-samples.example/img/app-images/pdf1.jpg",
            "https://astro-samples.example/img/app-images/pdf2.jpg",
            "https://astro-samples.example/img/app-images/pdf3.jpg",
            "https://astro-samples.example/img/app-images/pdf4.jpg",
            "https://astro-samples.example/img/app-images/pdf5.jpg"
    };
    public final String[] matchingImagesEn = {
            "https://astro-samples.example/img/app-images/hmpdf1.png",
            "https://astro-samples.example/img/app-images/hmpdf2.png",
            "https://astro-samples.example/img/app-images/hmpdf3.png",
            "https://astro-samples.example/img/app-images/hmpdf4.png",
            "https://astro-samples.example/img/app-images/hmpdf5.png"
    };

    // Chart order
    public final String[] chartTypes = {"NORTH_INDIAN", "SOUTH_INDIAN", "EAST_INDIAN"};

    // language order
    public final String[] languageCodes = {"en", "hi"};

    // fragment manager
    public FragmentManager fragmentManager;

    // params
    public final HashMap pdfParams = new HashMap();

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The incoming context passes through PaymentUtils.applySavedLocale before it is attached,
        // so resources resolved later come from the returned context.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onYearSelected(String year) {
        // Year choice for VYPDF. It is stored under "vyyear" before the chart-type sheet opens, so
        // it travels with the rest of pdfParams to the order screen.
        pdfParams.put("vyyear", year);
        // chart type selection with bottomSheet
        new OptionsSheetFragment().show(getSupportFragmentManager(), "chart_type_dialog_fragment");
    }

    /**
     * Reopens the profile list. Keys already in pdfParams stay in place and are overwritten by the
     * next choices.
     */
    @Override
    public final void onCancel() {
        // show the profile list dialog
        new ProfileSyncDialogFragment().show(getSupportFragmentManager(), "profile_list_dialog_fragment");
    }

    /**
     * Non-VYPDF reports reach this directly from onProfileSelected, skipping the year range
     * dialog.
     */
    @Override
    public final void onConfirm() {
        // chart type selection with bottomSheet
        new OptionsSheetFragment().show(getSupportFragmentManager(), "chart_type_dialog_fragment");
    }

    @Override
    public final void onChartTypeSelected(int position) {
        // position indexes chartTypes, so it must be 0 to 2; for example, 1 stores "SOUTH_INDIAN".
        // Any other value throws ArrayIndexOutOfBoundsException before anything is stored.
        String chartTypeStr = chartTypes[position];
        pdfParams.put("charttype", chartTypeStr);
        // The language choice comes next, and its answer arrives in onOptionSelected.
        new SyncOptionsDialog().show(getSupportFragmentManager(), "language_dialog_fragment");
    }

    /**
     * Profile Sync Fragment on Add Card Request
     */
    @Override
    public final void onAddCardRequested() {
        // Only VYPDF needs a year range; the other reports go straight to the profile list.
        if(landingFor.equalsIgnoreCase("VYPDF")) {
            String dateS, dateX;
            // Requires "month" in pdfParams as a string from 1 to 12, which onProfileSelected puts
            // there. Without it, Integer.parseInt(null) throws NumberFormatException. The month is
            // 1-based while getMonths() is 0-based, hence the minus one.
            if (Integer.parseInt((String) pdfParams.get("month")) == 1) {
                dateS = new DateFormatSymbols().getMonths()[Integer.parseInt((String) pdfParams.get("month")) - 1];
                // January wraps around: month 1 gives dateS from index 0 (January) and dateX from
                // index 11 (December), because month minus 2 would be -1.
                dateX = new DateFormatSymbols().getMonths()[11];
            } else {
                dateS = new DateFormatSymbols().getMonths()[Integer.parseInt((String) pdfParams.get("month")) - 1];
                // For example, month 5 gives dateS from index 4 (May) and dateX from index 3
                // (April). The names come from the default locale's DateFormatSymbols.
                dateX = new DateFormatSymbols().getMonths()[Integer.parseInt((String) pdfParams.get("month")) - 2];
            }
            // show the year dialog with the names of the given month and the month before it
            ReportRangeDialogFragment.newInstance(dateS, dateX, false).show(getSupportFragmentManager(), "v_year_dialog_fragment");
        }
        else
            // show the profile list dialog
            new ProfileSyncDialogFragment().show(getSupportFragmentManager(), "profile_list_dialog_fragment");
    }

    /**
     * The chosen profile's birth month is kept for the varshphal year range; the flow goes on to
     * that range (VYPDF) or straight to the chart type sheet.
     */
    @Override
    public final void onProfileSelected(Profile profile) {
        // The birth month is stored as a string because onAddCardRequested parses it back with
        // Integer.parseInt, so it must be put here before that call.
        pdfParams.put("month", String.valueOf(profile.getBirthMonth()));
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            onAddCardRequested();
        } else {
            onConfirm();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the two pager arrows registered in onCreate. slide_right steps one page
        // back and slide_left one page forward, both animated. ViewPager clamps the target index,
        // so a press on the first or last page leaves the page unchanged.
        int id = v.getId();
        int currentItem = binding.viewPager.getCurrentItem();

        if (id == R.id.slide_right) {
            binding.viewPager.setCurrentItem(currentItem - 1, true);
        }

        else if (id == R.id.slide_left) {
            binding.viewPager.setCurrentItem(currentItem + 1, true);
        }

    }

    /**
     * One pager page: it inflates frag_pager_lay and loads the URL from its "imgRes" argument into
     * the page image. It must be created with arguments holding that key, because getArguments()
     * returns null otherwise and onCreateView then throws.
     */
    public static class PdfFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.frag_pager_lay, container, false);
            ImageView imageView = rootView.findViewById(R.id.pager_img);
            /* Image URL passed in the arguments */
            String imgRes = getArguments().getString("imgRes");

            // Glide ties the load to this fragment's lifecycle. AUTOMATIC lets Glide decide what
            // to cache on disk, so a page shown again can be served from that cache.
            Glide.with(this)
                    .load(imgRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);

            return rootView;
        }
    }

    /**
     * findItem returns null if the inflated menu has no action_report item, and the setVisible
     * call would then throw.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hide the report menu item
        menu.findItem(R.id.action_report).setVisible(false); //Report

        //return true so that the menu pop up is opened
        return true;
    }

    /**
     * This method is to be called when user clicks on English PDF Button
     * @param view - clicked button data
     */
    public void openEnglishPdf(View view) {
        // execute only if the price for the pdf is fetched
        if(pricesLoaded) {
            // ACTION_VIEW hands the URL to whatever app handles the link. If no app does,
            // startActivity throws ActivityNotFoundException, which the catch only logs, so the
            // tap has no visible effect.
            Intent browserIntent;
            String pdfUrl = englishPdfUrl;
            try {
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl));
                startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method is to be called when user clicks on Hindi PDF Button
     * @param view - clicked button data
     */
    public void openHindiPdf(View view) {
        // execute only if the price for the pdf is fetched
        if(pricesLoaded) {
            // Works like openEnglishPdf but with hindiPdfUrl. A null URL makes Uri.parse throw
            // inside the try, so that case is also only logged.
            Intent browserIntent;
            String pdfUrl = hindiPdfUrl;
            try {
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl));
                startActivity(browserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the matching screen or the profile list; without a connection the
     * connection-lost screen is shown instead.
     *
     * @param view
     */
    public void openPdfScreen(View view) {
        // execute only if the price for the pdf is fetched
        if(pricesLoaded) {
            //check internet connection
            if (AnalyticsApplication.isNetworkConnected(this)) {
                // LOVEPDF goes straight to MatchingPDFScreen with no extras, skipping the profile
                // chain. The other reports start the chain that ends in onOptionSelected.
                if (landingFor.equalsIgnoreCase("LOVEPDF")) {
                    startActivity(new Intent(this, MatchingPDFScreen.class));
                } else {
                    // show the profile list dialog
                    new ProfileSyncDialogFragment().show(getSupportFragmentManager(), "profile_list_dialog_fragment");
                }
            } else {
                // landingFor is sent as the intent action. This screen is finished instead of
                // being kept on the back stack.
                startActivity(new Intent(this, InternetConnectionLost.class).setAction(landingFor));
                finish();
            }
        }
    }

    @Override
    public final void onOptionSelected(int position) {
        // language chosen, open the order screen
        String languageCodeStr = languageCodes[position];
        // position indexes languageCodes: 0 stores "en" and 1 stores "hi". As the last step,
        // pdfParams now holds price, priceStrike, priceSymbol, month, charttype and lang, plus
        // vyyear for VYPDF.
        pdfParams.put("lang", languageCodeStr);
        // The map goes under "data" as a Serializable extra, with orderFor and landingFor beside
        // it.
        startActivity(new Intent(this, PdfScreenModify.class)
                .putExtra("orderFor", orderFor)
                .putExtra("LANDING_FOR", landingFor)
                .putExtra("data", pdfParams));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // theme specific data extract and then we load specific theme
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        appPreferences = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
        //Get Theme from calling activity
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            // Branches are tried in order and the first match wins. Each test checks the Theme
            // extra or the font_size_type preference, which defaults to "Regular". For example, an
            // extra of "ExtraLarge" with the default preference picks Regular, because the Regular
            // test matches the preference before the ExtraLarge test is reached.
            setTheme(R.style.AppTheme_Large);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.AppTheme_Small);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.AppTheme_Regular);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.AppTheme_ExtraLarge);
        }
        // setTheme runs before super.onCreate and before any inflation, so the chosen style
        // applies to every view created afterwards.
        super.onCreate(savedInstanceState);
        //Inflating view of the page using layout inflater
        LayoutInflater drawerInflater = getLayoutInflater();
        // contentFrame comes from the superclass. The page is inflated with attachToRoot false and
        // then added, so contentView is the layout's own root, which the binding later casts to
        // CoordinatorLayout.
        View contentView = drawerInflater.inflate(R.layout.nav_inflate_pdf, contentFrame, false);
        contentFrame.addView(contentView);

        // look up the required child views; a missing one fails with its resource name
        PdfLandingBinding viewBinding = null;
        // missingId is set before every lookup, so after a break it still holds the ID of the
        // first view that was not found.
        int missingId;
        findViews:
        {
            // Checks run in a fixed order and stop at the first absent view. Some views are only
            // checked for presence and not kept; the kept ones are passed to PdfLandingBinding in
            // its constructor order.
            missingId = 2131428252;
            AvenirText ratingLabel = ViewBindings.findChildViewById(contentView, missingId);
            if (ratingLabel == null) break findViews;
            missingId = 2131428315;
            if ((FancyButton) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = R.id.slide_left;
            ImageView nextButton = ViewBindings.findChildViewById(contentView, missingId);
            if (nextButton == null) break findViews;
            missingId = R.id.slide_right;
            ImageView previousButton = ViewBindings.findChildViewById(contentView, missingId);
            if (previousButton == null) break findViews;
            missingId = 2131428566;
            if ((FancyButton) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428614;
            if ((FancyButton) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428665;
            if ((ImageView) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428687;
            if ((RelativeLayout) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428709;
            if ((AvenirText) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428778;
            if ((ConstraintLayout) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131428841;
            ProgressBar progressBar = ViewBindings.findChildViewById(contentView, missingId);
            if (progressBar == null) break findViews;
            missingId = 2131428881;
            AvenirText priceText = ViewBindings.findChildViewById(contentView, missingId);
            if (priceText == null) break findViews;
            missingId = 2131429038;
            RatingBar ratingBar = ViewBindings.findChildViewById(contentView, missingId);
            if (ratingBar == null) break findViews;
            missingId = 2131429330;
            if ((AvenirText) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429335;
            AvenirText descriptionText = ViewBindings.findChildViewById(contentView, missingId);
            if (descriptionText == null) break findViews;
            missingId = 2131429338;
            AvenirText whyText = ViewBindings.findChildViewById(contentView, missingId);
            if (whyText == null) break findViews;
            missingId = 2131429339;
            ViewPager viewPager = ViewBindings.findChildViewById(contentView, missingId);
            if (viewPager == null) break findViews;
            missingId = 2131429537;
            if ((LinearLayout) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429633;
            AvenirText reviewCountLabel = ViewBindings.findChildViewById(contentView, missingId);
            if (reviewCountLabel == null) break findViews;
            missingId = 2131429721;
            if ((TextView) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429782;
            if ((TextView) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429820;
            if ((CardView) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429925;
            if ((LinearLayout) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131429951;
            AvenirText strikePriceText = ViewBindings.findChildViewById(contentView, missingId);
            if (strikePriceText == null) break findViews;
            missingId = 2131430047;
            if ((AvenirText) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            missingId = 2131430321;
            AvenirText introText = ViewBindings.findChildViewById(contentView, missingId);
            if (introText == null) break findViews;
            missingId = 2131430371;
            if ((FancyButton) ViewBindings.findChildViewById(contentView, missingId) == null) break findViews;
            // Reached only when every lookup succeeded; any break leaves viewBinding null.
            viewBinding = new PdfLandingBinding((CoordinatorLayout) contentView, ratingLabel, nextButton, previousButton,
                    progressBar, priceText, ratingBar, descriptionText, whyText, viewPager, reviewCountLabel,
                    strikePriceText, introText);
        }
        if (viewBinding == null) {
            // getResourceName turns the failing ID into its full resource name for the message, so
            // a layout that lacks one of these views fails at startup and names the view.
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;

        new AnalyticsDbHelper(this, "analyticsdatabase", null, 1);
        FirebaseAnalytics.getInstance(this);
        languageCode = CalrolixAppHelper.getLocale(this).toString();
        // One client and one prebuilt request for the ratings service are kept in fields for later
        // use.
        ratingsClient = new OkHttpClient();
        Request.Builder ratingBuilder = new Request.Builder();
        // update url
        ratingBuilder.url("https://astro-samples.example/app-services/ratings.php");
        ratingsRequest = ratingBuilder.build();
        fragmentManager = getSupportFragmentManager();
        // set pager adapter
        binding.viewPager.setAdapter(new PdfLandingPagerAdapter(this));

        // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags keeps the other flags and
        // draws a line through the old price.
        binding.strikePriceText.setPaintFlags(binding.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both arrows go to onClick, which tells them apart by view ID.
        binding.nextButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsListener(26));
        // retrieve timezone from calendar instance
        timeZoneOffset = String.valueOf((Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / 3.6e6));

        JSONObject requestData = new JSONObject();
        try {
            requestData.put("SomeData", "SomeData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body is posted to price.php, and the result goes to a ResultHandler built with
        // this activity. The prices below are read from preferences right after the request
        // starts, not from its result.
        PostRequestTask postRequestTask = new PostRequestTask("https://astro-samples.example/php/admin/price.php",
                new ResultHandler(this, 11));
        // execute the request
        postRequestTask.execute(requestData);

        // offset 5.5 - IST, else PayPal prices
        if (timeZoneOffset.equalsIgnoreCase("5.5")) {
            // TimeZone.getOffset returns milliseconds, including daylight saving, at the current
            // instant; dividing by 3.6e6 gives hours as a double. For example, 19,800,000 ms
            // becomes 5.5, the string "5.5", and this branch. A +5:00 zone gives "5.0" and falls
            // to the dollar branch. Each key falls back to the given default when nothing is
            // stored.
            premiumPrice = appPreferences.getString("premiumpdfhoroscope", "650");
            premiumPriceStrike = appPreferences.getString("premiumpdfhoroscopeS", "1500");
            varshphalPrice = appPreferences.getString("varshphal", "499");
            varshphalPriceStrike = appPreferences.getString("varshphalS", "999");
            matchingPrice = appPreferences.getString("matchingprice", "199");
            matchingPriceStrike = appPreferences.getString("matchingpriceS", "599");
            currencySymbol = "\u20b9";
        } else {
            // The float defaults are converted with String.valueOf, so 9.90f shows as "9.9" and
            // 4.99f as "4.99". getFloat throws ClassCastException if a key holds a value that is
            // not a float.
            premiumPrice = String.valueOf(appPreferences.getFloat("premiumpdfhoroscope_paypal", 9.90f));
            premiumPriceStrike = String.valueOf(appPreferences.getFloat("premiumpdfhoroscopeS_paypal", 19.90f));
            varshphalPrice = String.valueOf(appPreferences.getFloat("varshphal_paypal", 9.90f));
            varshphalPriceStrike = String.valueOf(appPreferences.getFloat("varshphalS_paypal", 19.90f));
            matchingPrice = String.valueOf(appPreferences.getFloat("matchingprice_paypal", 4.99f));
            matchingPriceStrike = String.valueOf(appPreferences.getFloat("matchingpriceS_paypal", 11.99f));
            currencySymbol = "$";
        }

        // Both stay null unless landingFor matches one of the three branches below.
        String displayPrice = null;
        String displayStrikePrice = null;

        // landingFor must be present: a missing extra makes equalsIgnoreCase throw
        // NullPointerException here.
        landingFor = getIntent().getStringExtra("LANDING_FOR");
        // When VARSHPHAL to be displayed
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            orderFor = "VARSHPHAL_PDF";
            productKey = "varshaphal";
            hindiPdfUrl = "http://www.astro-samples.example/sample/hindi-vy.pdf";
            englishPdfUrl = "http://www.astro-samples.example/sample/english-vy.pdf";
            // getSupportActionBar is null when the theme has no action bar, and requireNonNull
            // then fails at this point.
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.varshphal_desc);
            displayPrice = varshphalPrice;
            displayStrikePrice = varshphalPriceStrike;
            if (languageCode.equalsIgnoreCase("hi"))
                currentImages = varshphalImagesHi;
            else
                currentImages = varshphalImagesEn;
            // price and priceStrike are stored as the same strings that are displayed, so they
            // carry the currency chosen above.
            pdfParams.put("price", varshphalPrice);
            pdfParams.put("priceStrike", varshphalPriceStrike);
            binding.introText.setText(getResources().getString(R.string.varshphal_div_intro));
            binding.whyText.setText(getResources().getString(R.string.varshphal_why_intro));
            binding.descriptionText.setText(getResources().getString(R.string.varshphal_what_it_provides) + "\n\n\n" + getResources().getString(R.string.varshphal_what_it_provides_desc));
        }
        // When Premium Horoscope PDF to be displayed
        else if (landingFor.equalsIgnoreCase("PHPDF")) {
            orderFor = "PREMIUM_PDF";
            productKey = "horoscope";
            hindiPdfUrl = "http://www.astro-samples.example/personalised-calrolix-pdf/pdf-sample/sample-janam-kundali-hindi.pdf";
            englishPdfUrl = "http://www.astro-samples.example/personalised-calrolix-pdf/pdf-sample/sample-janam-kundali-english.pdf";
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.horoscope_pdf);
            displayPrice = premiumPrice;
            displayStrikePrice = premiumPriceStrike;
            if (languageCode.equalsIgnoreCase("hi"))
                currentImages = premiumImagesHi;
            else
                currentImages = sampleImages;
            pdfParams.put("price", premiumPrice);
            pdfParams.put("priceStrike", premiumPriceStrike);
            binding.introText.setText(getResources().getString(R.string.premium_div_intro));
            binding.whyText.setText(getResources().getString(R.string.premium_div_notes));
            binding.descriptionText.setText(getResources().getString(R.string.premium_div_last));
        }
        // when Marriage matching PDFs to be displayed
        else if (landingFor.equalsIgnoreCase("LOVEPDF")) {
            // These fields are set for LOVEPDF as well, but openPdfScreen sends that report to
            // MatchingPDFScreen without passing pdfParams.
            orderFor = "PREMIUM_PDF";
            productKey = "horoscope";
            hindiPdfUrl = "https://astro-samples.example/sample/matching-pdf-hindi.pdf";
            englishPdfUrl = "https://astro-samples.example/sample/matching-pdf-english.pdf";
            Objects.requireNonNull(getSupportActionBar()).setTitle(R.string.matching_pdf);
            displayPrice = matchingPrice;
            displayStrikePrice = matchingPriceStrike;
            if (languageCode.equalsIgnoreCase("hi"))
                currentImages = matchingImagesHi;
            else
                currentImages = matchingImagesEn;
            pdfParams.put("price", matchingPrice);
            pdfParams.put("priceStrike", matchingPriceStrike);
            binding.introText.setText(getResources().getString(R.string.matching_pdf_desc));
            binding.whyText.setText(getResources().getString(R.string.matching_pdf_why_desc));
            binding.descriptionText.setText(getResources().getString(R.string.matching_pdf_bottom_desc));
        }

        // show the struck-out price and the current price
        binding.strikePriceText.setText(currencySymbol + displayStrikePrice);
        // Each text is the currency symbol joined to the price string. With the defaults that
        // gives the rupee sign followed by 650, or "$9.9" outside the 5.5-hour zone.
        binding.priceText.setText(currencySymbol + displayPrice);

        // set price symbol
        pdfParams.put("priceSymbol", currencySymbol);
    }
}
