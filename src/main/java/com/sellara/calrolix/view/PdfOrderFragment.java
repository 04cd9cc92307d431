/*
 * Presents an order screen for one of three PDF reports, chosen by the "param1" argument (VYPDF,
 * PHPDF or LOVEPDF). It shows sample page images in a pager with arrow buttons, a struck-through
 * list price and a current price. onViewCreated picks prices from saved preferences by the
 * device's UTC offset, sets the title texts, seeds orderData and sends two network requests whose
 * replies go to PriceResponseCallback. Once pdfEnabled is true and the device is online, proceed
 * starts a chain of child dialogs: profile, then a year range for VYPDF, then chart type, then
 * language. Each callback adds a key to orderData and opens the next dialog; the language pick
 * launches PdfScreenModify with the collected data, while LOVEPDF goes straight to
 * MatchingPDFScreen.
 */
package com.sellara.calrolix.view;

import app.binding.PdfOrderBinding;

import app.analytics.AnalyticsDbHelper;

import app.bitmap.CalrolixAppHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.sync.ui.ProfileSelectListener;

import app.sync.ui.ProfileSyncDialogFragment;

import app.ui.sheet.OptionsSheetFragment;

import app.ui.sheet.SheetListener;

import app.dialog.SyncOptionsDialog;

import app.dialog.SyncOptionsListener;

import app.report.dialog.ReportRangeDialogFragment;

import app.report.dialog.ReportRangeListener;

import app.support3.PostRequestTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.MatchingPDFScreen;
import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import mehdi.sakout.fancybuttons.FancyButton;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the pager arrows and proceed button, and it receives
 * the results of each dialog in the order chain through the four listener interfaces.
 */
public class PdfOrderFragment extends Fragment
        implements View.OnClickListener, ProfileSelectListener, SheetListener, SyncOptionsListener, ReportRangeListener {
    public int pageIndex = 0;

    /**
     * Assigned in onCreateView only after every required view is found, so onViewCreated and later
     * callbacks may use it without a null check.
     */
    public PdfOrderBinding binding;

    /**
     * ARG_PARAM1 carries the landing type that selects which report is sold; ARG_PARAM2 is read in
     * onCreate but not kept.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public FragmentManager fragmentManager;

    public Activity activity;
    public SharedPreferences preferences;

    /**
     * Holds the built GET request for the ratings endpoint, not its response; the reply goes to
     * the callback enqueued in onViewCreated.
     */
    public Request ratingsResult;

    //Generalised Parameters for orders
    public String landingFor, paramLandingFor, orderReference, language, orderId, pdfType, orderFor;

    /**
     * Strike prices are the list prices shown crossed out beside the current price; both come from
     * preferences as strings.
     */
    public String premiumPriceStrike, varshphalPriceStrike, matchingPriceStrike;
    public String premiumPrice, varshphalPrice, matchingPrice, currencySymbol, hindiSampleUrl, englishSampleUrl;
    /**
     * Device offset from UTC in decimal hours as text, for example "5.5" or "0.0"; it decides
     * which price set and currency are used.
     */
    public String timeZoneOffset;
    public Double priceValue;
    /**
     * Starts false. openEnglishPdf, openHindiPdf and the proceed button do nothing until it
     * becomes true.
     */
    public boolean pdfEnabled = false;

    public OkHttpClient client;

    /**
     * An empty public constructor lets the framework recreate the fragment; its inputs arrive
     * through the argument bundle instead.
     */
    public PdfOrderFragment() {
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        // activity is set only when the host context is an Activity; later methods use it without
        // a null check.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments paramLandingFor stays null, and onViewCreated calls equalsIgnoreCase
        // on it, so the fragment must be created with ARG_PARAM1.
        if (getArguments() != null) {
            paramLandingFor = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131624571, container, false);
        // Look up every required view; the first missing one is reported by its resource name
        int id;
        // Each lookup stores its id before testing, so a break leaves id pointing at the missing
        // view; if the block runs to its end, the binding is built and returned. Several views are
        // only checked for presence and are not kept in the binding.
        missingId:
        {
            id = 2131428252;
            AvenirText labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }
            id = 2131428315;
            if (ViewBindings.<FancyButton>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.vmRightBtn;
            ImageView nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.vmLeftBtn;
            ImageView previousButton = ViewBindings.findChildViewById(view, id);
            if (previousButton == null) {
                break missingId;
            }
            id = R.id.pdf_choose_proceed_button;
            FancyButton proceedButton = ViewBindings.findChildViewById(view, id);
            if (proceedButton == null) {
                break missingId;
            }
            id = 2131428614;
            if (ViewBindings.<FancyButton>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131428665;
            if (ViewBindings.<ImageView>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131428687;
            if (ViewBindings.<RelativeLayout>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131428709;
            if (ViewBindings.<AvenirText>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131428778;
            if (ViewBindings.<ConstraintLayout>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131428841;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131428881;
            AvenirText priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }
            id = 2131429038;
            RatingBar ratingBar = ViewBindings.findChildViewById(view, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = 2131429330;
            if (ViewBindings.<AvenirText>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429335;
            AvenirText descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = 2131429338;
            AvenirText subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131429339;
            ViewPager samplePager = ViewBindings.findChildViewById(view, id);
            if (samplePager == null) {
                break missingId;
            }
            id = 2131429537;
            if (ViewBindings.<LinearLayout>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429633;
            AvenirText infoText = ViewBindings.findChildViewById(view, id);
            if (infoText == null) {
                break missingId;
            }
            id = 2131429721;
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429782;
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429820;
            if (ViewBindings.<CardView>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429925;
            if (ViewBindings.<LinearLayout>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131429951;
            AvenirText strikePriceText = ViewBindings.findChildViewById(view, id);
            if (strikePriceText == null) {
                break missingId;
            }
            id = 2131430047;
            if (ViewBindings.<AvenirText>findChildViewById(view, id) == null) {
                break missingId;
            }
            id = 2131430321;
            AvenirText titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131430371;
            if (ViewBindings.<FancyButton>findChildViewById(view, id) == null) {
                break missingId;
            }
            // Assumes the layout's root view is a CoordinatorLayout; any other root type fails
            // this cast.
            CoordinatorLayout root = (CoordinatorLayout) view;
            binding = new PdfOrderBinding(root, labelText, nextButton, previousButton, proceedButton, progressBar,
                    priceText, ratingBar, descriptionText, subtitleText, samplePager, infoText, strikePriceText,
                    titleText);
            return root;
        }
        // Reached only by a break above; the resource name turns the numeric id into readable text
        // for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // These preferences supply every price read below, so they must be loaded before the time
        // zone branch.
        preferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        new AnalyticsDbHelper(activity,
                "analyticsdatabase", null, 1);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        // A locale string that equals "hi", ignoring case, selects the Hindi image sets; any other
        // value selects the English ones.
        language = CalrolixAppHelper.getLocale(activity).toString();

        client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://astroapp.example/app-services/ratings.php");
        ratingsResult = requestBuilder.build();
        // enqueue runs the call on OkHttp's own threads and hands the outcome to a
        // PriceResponseCallback tagged 1, while the price post below uses tag 0.
        client.newCall(ratingsResult).enqueue(new PriceResponseCallback(this, 1));

        fragmentManager = getChildFragmentManager();
        binding.samplePager.setAdapter(new ImagePagerAdapter(this));
        binding.samplePager.addOnPageChangeListener(new PageArrowListener(this));

        // ORing in the strike-through flag keeps the text view's existing paint flags.
        binding.strikePriceText.setPaintFlags(binding.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.nextButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.proceedButton.setOnClickListener(this);

        // device offset from UTC in hours
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // getOffset returns milliseconds, including any daylight saving shift, and 3.6E6 is the
        // number of milliseconds in an hour; for example 19,800,000 ms gives 5.5 and UTC gives
        // 0.0.
        double offset = tz.getOffset(new Date().getTime()) / 3.6E6;
        timeZoneOffset = String.valueOf(offset);

        // Body for the price request, holding one fixed key and value; put throws only on a null
        // key or an invalid number, so the catch just logs the error.
        JSONObject json = new JSONObject();
        try {
            json.put("SomeData", "SomeData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // PostRequestTask sends the JSON to the price endpoint and passes the reply to the
        // callback tagged 0.
        new PostRequestTask("https://astroapp.example/php/admin/price.php", new PriceResponseCallback(this, 0))
                .execute(json);

        // UTC+5:30 gets rupee prices, every other zone the PayPal prices
        if (timeZoneOffset.equalsIgnoreCase("5.5")) {
            // Rupee prices are stored as strings, and the defaults shown apply when a key is
            // absent.
            premiumPrice = preferences.getString("premiumpdfhoroscope", "650");
            premiumPriceStrike = preferences.getString("premiumpdfhoroscopeS", "1500");

            varshphalPrice = preferences.getString("varshphal", "499");
            varshphalPriceStrike = preferences.getString("varshphalS", "999");

            matchingPrice = preferences.getString("matchingprice", "199");
            matchingPriceStrike = preferences.getString("matchingpriceS", "599");
            currencySymbol = "\u20b9";
        } else {
            // Other prices are stored as floats and turned into text with String.valueOf, so the
            // default 9.9f becomes "9.9".
            premiumPrice = String.valueOf(preferences.getFloat("premiumpdfhoroscope_paypal", 9.9f));
            premiumPriceStrike = String.valueOf(preferences.getFloat("premiumpdfhoroscopeS_paypal", 19.9f));

            varshphalPrice = String.valueOf(preferences.getFloat("varshphal_paypal", 9.9f));
            varshphalPriceStrike = String.valueOf(preferences.getFloat("varshphalS_paypal", 19.9f));

            matchingPrice = String.valueOf(preferences.getFloat("matchingprice_paypal", 4.99f));
            matchingPriceStrike = String.valueOf(preferences.getFloat("matchingpriceS_paypal", 11.99f));
            currencySymbol = "$";
        }

        landingFor = paramLandingFor;

        // If landingFor matches none of the three types, these stay null and orderData gets no
        // price entries.
        String priceStrike = null;
        String price = null;
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            orderFor = "VARSHPHAL_PDF";
            pdfType = "varshaphal";

            hindiSampleUrl = "http://www.astroapp.example/sample/hindi-vy.pdf";
            englishSampleUrl = "http://www.astroapp.example/sample/english-vy.pdf";

            priceStrike = varshphalPriceStrike;
            price = varshphalPrice;

            // Any language other than "hi" gets the English sample images.
            if (!language.equalsIgnoreCase("hi")) {
                pdfImages = varshphalEnglishImages;
            } else {
                pdfImages = varshphalHindiImages;
            }

            // Prices go into orderData so they travel to PdfScreenModify with the finished order.
            orderData.put("price", varshphalPrice);
            orderData.put("priceStrike", varshphalPriceStrike);

            binding.titleText.setText(getResources().getString(R.string.vss));
            binding.subtitleText.setText(getResources().getString(R.string.detailed_vss_2021));
            binding.descriptionText.setText(getResources().getString(R.string.pdf_description_vss) + "\n\n\n" +
                    getResources().getString(R.string.pdf_description_last_vss));
        } else if (landingFor.equalsIgnoreCase("PHPDF")) {
            orderFor = "PREMIUM_PDF";
            pdfType = "horoscope";

            hindiSampleUrl = "http://www.astroapp.example/personalised-calrolix-pdf/pdf-sample/astroapp-janam-kundali-hindi.pdf";
            englishSampleUrl = "http://www.astroapp.example/personalised-calrolix-pdf/pdf-sample/astroapp-janam-kundali-english.pdf";

            priceStrike = premiumPriceStrike;
            price = premiumPrice;
            if (!language.equalsIgnoreCase("hi")) {
                pdfImages = sampleImages;
            } else {
                pdfImages = horoscopeHindiImages;
            }

            orderData.put("price", premiumPrice);
            orderData.put("priceStrike", premiumPriceStrike);

            binding.titleText.setText(getResources().getString(R.string.janam_calrolix_title));
            binding.subtitleText.setText(getResources().getString(R.string.pdf_det_calrolix));
            binding.descriptionText.setText(getResources().getString(R.string.pdf_calrolix_des));
        } else if (landingFor.equalsIgnoreCase("LOVEPDF")) {
            orderFor = "PREMIUM_PDF";
            pdfType = "horoscope";

            hindiSampleUrl = "https://astroapp.example/sample/matching-pdf-hindi.pdf";
            englishSampleUrl = "https://astroapp.example/sample/matching-pdf-english.pdf";

            priceStrike = matchingPriceStrike;
            price = matchingPrice;

            if (!language.equalsIgnoreCase("hi")) {
                pdfImages = matchingEnglishImages;
            } else {
                pdfImages = matchingHindiImages;
            }

            orderData.put("price", matchingPrice);
            orderData.put("priceStrike", matchingPriceStrike);

            binding.titleText.setText(getResources().getString(R.string.matching_pdf_title));
            binding.subtitleText.setText(getResources().getString(R.string.pdf_det_matching));
            binding.descriptionText.setText(getResources().getString(R.string.pdf_matching_des_hindi));
        }

        // For example, the rupee branch with VYPDF shows "₹999" struck through and "₹499" as the
        // price.
        binding.strikePriceText.setText(currencySymbol + priceStrike);
        binding.priceText.setText(currencySymbol + price);
        orderData.put("priceSymbol", currencySymbol);
    }

    /**
     * Takes a View so it can serve as an XML onClick handler; the URL goes to any app that handles
     * ACTION_VIEW, and a failure such as no matching app is caught and logged.
     */
    public void openEnglishPdf(View view) {
        if (pdfEnabled) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(englishSampleUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openHindiPdf(View view) {
        if (pdfEnabled) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hindiSampleUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Points at one of the five-URL arrays below, chosen in onViewCreated by landing type and
     * language; it is null before that.
     */
    public String[] pdfImages;

    public final String[] sampleImages = {
            "https://astroapp.example/img/app-images/sample1.jpg",
            "https://astroapp.example/img/app-images/sample2.jpg",
            "https://astroapp.example/img/app-images/sample3.jpg",
            "https://astroapp.example/img/app-images/sample7.jpg",
            "https://astroapp.example/img/app-images/sample8.jpg"};

    //HOROSCOPE PDFS

    public final String[] horoscopeHindiImages = {
            "https://astroapp.example/img/app-images/hpdfs1.png",
            "https://astroapp.example/img/app-images/hpdfs2.png",
            "https://astroapp.example/img/app-images/hpdfs3.png",
            "https://astroapp.example/img/app-images/hpdfs4.png",
            "https://astroapp.example/img/app-images/hpdfs5.png"};

    public final String[] varshphalEnglishImages = {
            "https://astroapp.example/img/app-images/hvss1.png",
            "https://astroapp.example/img/app-images/vss3.png",
            "https://astroapp.example/img/app-images/vss2.png",
            "https://astroapp.example/img/app-images/vss6.png",
            "https://astroapp.example/img/app-images/vss5.png"};

    public final String[] varshphalHindiImages = {
            "https://astroapp.example/img/app-images/hvss1.png",
            "https://astroapp.example/img/app-images/hvss2.png",
            "https://astroapp.example/img/app-images/hvss4.png",
            "https://astroapp.example/img/app-images/hvss3.png",
            "https://astroapp.example/img/app-images/hvss5.png"};

    //MATCHING PDFS
    public final String[] matchingHindiImages = {
            "https://astroapp.example/img/app-images/pdf1.jpg",
            "https://astroapp.example/img/app-images/pdf2.jpg",
            "https://astroapp.example/img/app-images/pdf3.jpg",
            "https://astroapp.example/img/app-images/pdf4.jpg",
            "https://astroapp.example/img/app-images/pdf5.jpg"};

    public final String[] matchingEnglishImages = {
            "https://astroapp.example/img/app-images/hmpdf1.png",
            "https://astroapp.example/img/app-images/hmpdf2.png",
            "https://astroapp.example/img/app-images/hmpdf3.png",
            "https://astroapp.example/img/app-images/hmpdf4.png",
            "https://astroapp.example/img/app-images/hmpdf5.png"};

    /**
     * onChartTypeSelected and onOptionSelected index these arrays directly by the picked position,
     * so the option order in the dialogs must match, and a position past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] chartTypes = {"NORTH_INDIAN", "SOUTH_INDIAN", "EAST_INDIAN"};
    public final String[] languages = {"en", "hi"};
    /**
     * Collects the order as the flow runs: price, priceStrike and priceSymbol at setup, then
     * month, vyyear, charttype and lang from the dialogs.
     */
    public final HashMap<String, String> orderData = new HashMap<>();

    @Override
    public void onClick(View v) {
        // The arrows move the pager one page with smooth scrolling; ViewPager clamps targets below
        // zero or past the last page.
        int id = v.getId();
        int currentItem = binding.samplePager.getCurrentItem();
        if (id == R.id.vmLeftBtn) {
            binding.samplePager.setCurrentItem(currentItem - 1, true);
        } else if (id == R.id.vmRightBtn) {
            binding.samplePager.setCurrentItem(currentItem + 1, true);
        } else if (id == R.id.pdf_choose_proceed_button) {
            if (pdfEnabled) {
                // When offline, the host activity opens the connection-lost screen with landingFor
                // as its action and then finishes itself.
                if (AnalyticsApplication.isNetworkConnected(activity)) {

                    // Matching orders leave the dialog chain here and continue in their own
                    // screen.
                    if (landingFor.equalsIgnoreCase("LOVEPDF")) {
                        startActivity(new Intent(activity, MatchingPDFScreen.class));
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromFragment", true);
                    ProfileSyncDialogFragment newFragment1 = new ProfileSyncDialogFragment();
                    newFragment1.setArguments(bundle);
                    newFragment1.show(getChildFragmentManager(), "profile_list_dialog_fragment");

                } else {
                    startActivity(new Intent(activity, InternetConnectionLost.class)
                            .setAction(landingFor));
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onOptionSelected(int selectedItemPos) {//language
        // Final step of the chain: position 0 gives "en" and 1 gives "hi". The HashMap is sent as
        // a Serializable extra together with orderFor and the landing type.
        String language = languages[selectedItemPos];
        orderData.put("lang", language);
        startActivity(new Intent(activity, PdfScreenModify.class)
                .putExtra("orderFor", orderFor)
                .putExtra("LANDING_FOR", landingFor)
                .putExtra("data", orderData));
    }

    @Override
    public void onChartTypeSelected(int selectedItemPos) {//chart
        // Stores the chosen chart type, then opens the language dialog, whose result arrives in
        // onOptionSelected.
        String charttype = chartTypes[selectedItemPos];
        orderData.put("charttype", charttype);

        //let's hit the language dialog
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        SyncOptionsDialog newFragment = new SyncOptionsDialog();
        newFragment.setArguments(bundle);
        newFragment.show(getChildFragmentManager(), "language_dialog_fragment");
    }

    @Override
    public void onYearSelected(@NonNull @NotNull String year) {//year
        // Stores the chosen varshphal year, then opens the chart type sheet, whose result arrives
        // in onChartTypeSelected.
        orderData.put("vyyear", year);

        //let's hit the chart dialog
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        OptionsSheetFragment newFragment = new OptionsSheetFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getChildFragmentManager(), "chart_type_dialog_fragment");
    }

    @Override
    public void onProfileSelected(Profile profile) {
        // The chosen profile's birth month is kept for the varshphal year range; the flow goes on
        // to that range (VYPDF) or straight to the chart type sheet.
        orderData.put("month", String.valueOf(profile.getBirthMonth()));
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            onAddCardRequested();
        } else {
            onConfirm();
        }
    }

    @Override
    public void onConfirm() {
        //let's hit the chart dialog
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        OptionsSheetFragment newFragment = new OptionsSheetFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getChildFragmentManager(), "chart_type_dialog_fragment");
    }

    @Override
    public void onCancel() {
        //let's hit the profile list dialog
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        ProfileSyncDialogFragment newFragment1 = new ProfileSyncDialogFragment();
        newFragment1.setArguments(bundle);
        newFragment1.show(getChildFragmentManager(), "profile_list_dialog_fragment");
    }

    @Override
    public void onAddCardRequested() {//vyear
        // Requires "month" in orderData, set by onProfileSelected, or parseInt fails on null. The
        // range runs from the birth month to the month before it, named in the default locale. For
        // example, month 5 gives May to April, and month 1 uses index 11, giving January to
        // December.
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            int month = Integer.parseInt(orderData.get("month"));
            String startMonth, endMonth;
            if (month == 1) {
                startMonth = new DateFormatSymbols().getMonths()[Integer.parseInt(orderData.get("month")) - 1];
                endMonth = new DateFormatSymbols().getMonths()[11];
            } else {
                startMonth = new DateFormatSymbols().getMonths()[Integer.parseInt(orderData.get("month")) - 1];
                endMonth = new DateFormatSymbols().getMonths()[Integer.parseInt(orderData.get("month")) - 2];
            }

            ReportRangeDialogFragment newFragment = ReportRangeDialogFragment.newInstance(startMonth, endMonth, true);
            newFragment.show(getChildFragmentManager(), "v_year_dialog_fragment");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromFragment", true);
            // Other landing types reopen the profile list instead of showing a range.
            ProfileSyncDialogFragment newFragment1 = new ProfileSyncDialogFragment();
            newFragment1.setArguments(bundle);
            newFragment1.show(getChildFragmentManager(), "profile_list_dialog_fragment");
        }

    }

    /**
     * One pager page that shows the image at the URL in its "imgRes" argument; creating it without
     * arguments makes getArguments() null and fails here.
     */
    public static class ImageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.slider_view, container, false);
            ImageView imageView = rootView.findViewById(R.id.inslide_image);

            // Glide ties the load to this fragment's lifecycle, and DiskCacheStrategy.ALL caches
            // both the downloaded and the resized image on disk.
            String imgUrl = getArguments().getString("imgRes");
            // Glide usage
            com.bumptech.glide.Glide.with(this)
                    .load(imgUrl)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imageView);
            return rootView;
        }

    }

}
