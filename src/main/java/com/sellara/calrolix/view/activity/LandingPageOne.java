/*
 * Sells one of three PDF reports (Calrolix, Varshphal or match-making), chosen by the LANDING_FOR
 * extra. onCreate sets the product name, id, order type and reportType from that extra. It then
 * sends a price request whose reply makes PricingViewModel publish prices, and the priceDisplay
 * observer stores the price and rebuilds the "what you get" list. Tapping buy opens a chain of
 * dialogs that each call back here: profile list, a year range for Varshphal only, chart type,
 * then language. Each step writes into the shared params map, and the language step sends that
 * map, orderFor and landingFor to PdfScreenModify.
 */
package com.sellara.calrolix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.MatchingPDFScreen;
import com.sellara.calrolix.landingPage.landingFormDetails.PdfScreenModify;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import app.binding.DetailHeaderBinding;
import app.dialog.SyncOptionsDialog;
import app.dialog.SyncOptionsListener;
import app.home.ProfileDraft;
import app.payment2.PricingViewModel;
import app.profiles.MixedContentAdapter;
import app.report.dialog.ReportRangeDialogFragment;
import app.report.dialog.ReportRangeListener;
import app.support3.PostRequestTask;
import app.support3.ResponseCallback;
import app.sync.ui.ProfileSelectListener;
import app.sync.ui.ProfileSyncDialogFragment;
import app.ui.sheet.OptionsSheetFragment;
import app.ui.sheet.SheetListener;
import app.util.PaymentUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of the profile, year range, chart type and language dialogs it shows,
 * so each choice lands in this activity's params before the next dialog opens.
 */
public class LandingPageOne extends AppCompatActivity implements
        View.OnClickListener, ProfileSelectListener,SyncOptionsListener,SheetListener, ReportRangeListener {

    /**
     * Route key taken from the LANDING_FOR extra. "PHPDF", "VYPDF" or "LOVEPDF" pick the report in
     * onCreate, and VYPDF and LOVEPDF also change the click and profile flows. It is forwarded to
     * PdfScreenModify and, as the intent action, to InternetConnectionLost.
     */
    public String landingFor;

    /**
     * Set together by the switch in onCreate; buildItems copies productId and productName onto the
     * price card, and productId also fills the heading text.
     */
    public String productId;
    public String productName;
    /**
     * Null until priceDisplay first delivers a value, then the shown price with a "/-" suffix,
     * e.g. "₹ 499/-". While it is null, onClick ignores the buy button and image.
     */
    public String priceText;

    /**
     * Created in onCreate over the list held in items; buildItems refills that same list and then
     * calls notifyDataSetChanged on this adapter.
     */
    public MixedContentAdapter adapter;

    /**
     * Rebuilt in place by buildItems as a header, the kind 0 rows of the chosen report, a list
     * entry and the kind 4 price card last. onCreate swaps in a fresh list just before creating
     * the adapter, so the list buildItems clears and fills is the one passed to
     * MixedContentAdapter.
     */
    public ArrayList<ProfileDraft> items = new ArrayList<>();

    /**
     * Obtained in onCreate through ViewModelProviders; its priceDisplay, originalPrice and
     * imageUrl LiveData feed the observers registered there.
     */
    public PricingViewModel viewModel;

    public String subtitle;
    /**
     * Sent to PdfScreenModify as the "orderFor" extra. PHPDF and LOVEPDF both use "PREMIUM_PDF",
     * so the LANDING_FOR extra sent beside it is what separates them.
     */
    public String orderFor;

    /**
     * 0, 1 or 2 as set by the switch in onCreate; it picks the rows in buildItems and is the
     * argument to viewModel.updatePricing when the price reply arrives.
     */
    public int reportType=0;

    public static final int DEFAULT_FLAG = 0;


    public DetailHeaderBinding binding;
    /**
     * Indexed by the position the language dialog passes to onOptionSelected: 0 gives "en", 1
     * gives "hi", and any other index throws ArrayIndexOutOfBoundsException.
     */
    public final String[] languages = {"en", "hi"};
    /**
     * Indexed by the choice passed to onChartTypeSelected, 0 to 2, and stored as the "charttype"
     * param; position 1, for example, gives "SOUTH_INDIAN".
     */
    public final String[] chartTypes = {
            "NORTH_INDIAN",
            "SOUTH_INDIAN",
            "EAST_INDIAN"
    };

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by what PaymentUtils.applySavedLocale returns before super
        // receives it, so the getResources() string lookups in onCreate read from that context.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    /**
     * Called from the priceDisplay observer each time a price arrives, so the list is cleared
     * first and rows do not pile up across updates. Rows go straight into items through addRow.
     * The reportType branch decides only which titles, texts and colours appear, and every branch
     * ends by adding the same kind of list entry before the price card.
     */
    private void buildItems() {
        items.clear();

        // Header
        items.add(new ProfileDraft(1, "What you get"));

        // Paragraphs (each with its own bg color)
        ArrayList<ProfileDraft> contentList = new ArrayList<>();
       // reportType 0 is the Calrolix report and 1 is Varshphal. Any other value, including 2 for
       // match-making, falls to the last branch.
       if(reportType==0) {
           addRow("How can this Calrolix Report help you understand your life?",
                   "From the positions of planets in your Calrolix at the time of your birth, " +
                           "the Calrolix Report draws and explains 21 different horoscope charts. These charts " +
                           "give you reading about all the important areas of your life like money, work, love life, " +
                           "and more. The explanations of these charts in our Premium Calrolix Report help you get a complete " +
                           "overview of your life.", "ebf0ff", items);
           addRow("How can this Calrolix Report help you have more clarity about yourself?",
                   "Our Premium Calrolix Report helps you explore the depth of your Calrolix. It discusses all the 15+ key details like panchang, " +
                           "tithi, nakshatra, atamakaraka, and more. " +
                           "So, you can get an idea of who you are really and what wonders you can create in this life.", "fee8e6", items);
           addRow("How can this Calrolix Report help you heal?",
                   "This Premium Calrolix Report shows if you have difficult doshas like Manglik, Kalsarpa, and Sadhesati. It also gives your " +
                           "suggestions and effective remedies to remove the negative effects of these doshas. " +
                           "So, you can find the much-needed healing and bring peace to your life.", "fbf7df", items);
           addRow("How can this Calrolix Report help you actually change your life?",
                   "Our premium calrolix report has 11 detailed reports that discuss your personality, career, relationships, money matters, health, " +
                           "past life, and other important areas of your life. These reports not only have detailed explanations about you but also guidance " +
                           "and remedies to grow your good fortune and remove negative influences from your life.", "f3e8fe", items);
           addRow("How can this Calrolix Report help you plan your life in advance?",
                   "Our Calrolix Report has detailed predictions for all the areas of your life. These predictions are derived from the planetary positions and the dashas. " +
                           "Based on these predictions you can look at your life in the timelines. " +
                           "So, you can predict the major events of your life well in advance.", "feefe4", items);
           addRow("How can this Calrolix Report help you get insight into your upcoming life events?",
                   "Our calrolix report closely looks at each planet's effect for the upcoming 6-8 years. " +
                           "So, you get detailed predictions and possible challenges as well as opportunities for you. " +
                           "It also gives you respective advice and remedies to handle the tough times with grace and boost the fortunes of good times.", "e2f8f9", items);
           items.add(new ProfileDraft(contentList));
       }else if(reportType==1){
           addRow("Detailed Charts",
                   "Get Nakshatra, Zodiac sign, and planetary positions at the time of your birth and for the current year. " +
                           "The Varshphal report gives you Janma Lagna and Varsha Lagna charts, and Natal and yearly charts for moon and navamsa.", "ebf0ff", items);
           addRow("Month-wise Predictions",
                   "This is the most loved feature of Sky Sage\u2019s Varshphal Report. " +
                           "You get in-depth monthly analysis which includes planetary position and chart and predictions for the month.", "fee8e6", items);
           addRow("Varshphal Yoga",
                   "There are 16 yogas that are specific to this system. We analyse the annual charts for each of the 16 yogas to check if they are present in your calrolix for the current year.", "fbf7df", items);
           addRow("Sahams",
                   "These are time periods relating to crucial life events such as marriage, gaining fortune and wealth etc. " +
                           "We provide details of the relevant sahams in the Varshphal report.", "f3e8fe", items);
           addRow("Lord of the Year",
                   "There\u2019s one specific planet that is important for the year. " +
                           "The premium Varshphal report tells which planet is the Lord of the year according to your horoscope and if " +
                           "it is positioned favourably or unfavourably in your chart. Knowing this information helps you plan your year " +
                           "better and make the most of auspicious periods.", "feefe4", items);
           addRow("Muntha and Muntha Lord",
                   "Muntha is the progressed ascendant. Starting from birth, it travels one sign every year. The lord of the sign in " +
                           "which it is present in the current year is called the Muntha Lord. This is significant as the position of the Muntha determines " +
                           "if the year will be favourable or unfavourable. Get to know your Muntha lord and its impact with Sky Sage\u2019s premium Varshphal report.", "e2f8f9", items);
           addRow("Ascendant Lord Prediction",
                   "Also known as the Varsh Lagnesh, the Ascendent Lord is responsible for the positive or negative events during the year, specially work, luck, and health.", "e8f5ed", items);
           addRow("Panch Vargeeya Bala",
                   "This is a system of calculating the strength of the planets on five parameters. Our premium Varshphal report provides the strength of each planet on all the five parameters.", "e2f8f9", items);
           addRow("Harsha Bala",
                   "When the planets are happy, they impact your life in a positive manner. " +
                           "Harsh Bala calculations give you the happiness quotient of each planet. " +
                           "With this report you can know which planets need to be pleased and take remedial measures for them.", "f3e8fe", items);
           items.add(new ProfileDraft(contentList));
       }
       else {
            // Thirteen rows for match-making, added in display order.
            addRow("Astrological Details For Bride & Groom",
                    "This detail covers basic astrological points such as Moon sign, Sun sign, Nakshatra and their lords and complete Avakahada details.", "ebf0ff", items);

            addRow("Planetary Positions for Bride & Groom",
                    "Complete detail of Planetary positions include planets with their full degrees, sign lord, house, Nakshatra and their lord along with Ascendant.", "fee8e6", items);

            addRow("Horoscope Chart",
                    "Ascendant Chart, Navmansha Chart and Moon Chart together making it easy for analytical reading. the meaning and significance of each Chart.", "fbf7df", items);

            addRow("Vimshottari Dasha",
                    "Get important life events details for both partners with Vimshottari Dasha system analysis.", "f3e8fe", items);

            addRow("Manglik Details & Analysis",
                    "Exclusive Manglik analysis includes Manglik percentage of both the partners and their analysis with the result.", "feefe4", items);

            addRow("Ashkoot Details & Analysis",
                    "Traditional Ashtakoot calculations helps in getting matching points of both the partners and analyze the calrolix matching.", "e2f8f9", items);

            addRow("Astrological Details For Bride & Groom",
                    "Traditional Ashtakoot calculations helps in getting matching points of both the partners and analyze the calrolix matching.", "e8f5ed", items);

            addRow("Dashkoot Details",
                    "North Indian, South Indian, East Indian Style of representation makes it easier and comfortable to read the horoscope and also to calculate " +
                            "Select various different styles of horoscopes available.", "e2f8f9", items);

            addRow("Vedha Dosha Analysis",
                    "The technique that is used to determine whether there will be excessive obstructions that prevent your lives" +
                            "from completely coming together is called Vedha.", "f3e8fe", items);

            addRow("Bhakoot Dosha",
                    "The technique that is used to determine whether a couple can create well together and be constructive together" +
                            "is known as Bhakuta.", "feefe4", items);

            addRow("Nadi Dosha",
                    "If you and your partner have same Nadi you should not marry, this is a rule of matchmaking. But if someone" +
                            "ignore the Nadi Dosha and marry with a person who have same Nadi, issues related to health would be there.", "fee8e6", items);

            addRow("Personality Report",
                    "This is Grah-Maitri Koot Matching. This indicates the harmonization of temperaments and attitudes of the bride and the groom.", "ebf0ff", items);

            addRow("Final Matching Conclusions",
                    "Result and final analysis of the matching profiles give you marriage recommendation taking in to account the Ashtakoota, Manglik, Vedha and Rajju Dosha.\n", "e2f8f9", items);

            items.add(new ProfileDraft(contentList));
        }
        // Price card at the end of the list
        ProfileDraft priceItem = new ProfileDraft();
        // The price card is appended last so it follows the report rows. Kind 4 reuses
        // ProfileDraft's fields: label holds priceText, e.g. "₹ 499/-", email holds the productId
        // and name holds the productName.
        priceItem.kind = 4;
        priceItem.label = priceText;
        priceItem.location = subtitle;
        priceItem.email = productId;
        priceItem.name = productName;
        items.add(priceItem);
        // items was changed in place, so the adapter must be told; without this call the
        // RecyclerView would not redraw for the new rows.
        adapter.notifyDataSetChanged();

    }



    /**
     * The chosen profile's birth month is kept for the varshphal year range; the flow goes on to
     * that range (VYPDF) or straight to the chart type sheet.
     */
    @Override
    public void onProfileSelected(Profile profile) {
        // Stored as a string, e.g. "5" for May; onAddCardRequested parses it back and needs a
        // value from 1 to 12.
        params.put("month", String.valueOf(profile.getBirthMonth()));
        if (landingFor.equalsIgnoreCase("VYPDF")) {
            onAddCardRequested();
        } else {
            onConfirm();
        }
    }


    @Override
    public void onConfirm() {
        // Next step after a profile when there is no year range: the chart type sheet, whose
        // choice returns through onChartTypeSelected.
        new OptionsSheetFragment().show(
                getSupportFragmentManager(),
                "chart_type_dialog_fragment"
        );
    }

    @Override
    public void onYearSelected(String year) {
        // Year chosen in the Varshphal range dialog. It joins month in params, and the flow then
        // continues at the chart type sheet, as in onConfirm.
        params.put("vyyear",year);
        new OptionsSheetFragment().show(
                getSupportFragmentManager(),
                "chart_type_dialog_fragment");
    }

    @Override
    public void onAddCardRequested() {

        // Only the Varshphal flow shows a year range here. It needs the "month" param that
        // onProfileSelected sets just before calling this; parseInt on a missing value would throw
        // NumberFormatException.
        if(landingFor.equalsIgnoreCase("VYPDF")){
            String startMonth;
            String endMonth;
            // The range runs twelve months from the birth month. For January it ends in December,
            // otherwise in the month before: with month 5 the start is months[4], May, and the end
            // is months[3], April.
            if(Integer.parseInt(params.get("month"))==1){
                // getMonths() gives names in the default locale, with January to December at
                // indices 0 to 11, so month m maps to index m - 1.
                String[] months = new DateFormatSymbols().getMonths();
                startMonth=months[Integer.parseInt(params.get("month"))-1];
                endMonth=months[11];
            }else{
                String[] months = new DateFormatSymbols().getMonths();
                startMonth=months[Integer.parseInt(params.get("month"))-1];
                endMonth=months[Integer.parseInt(params.get("month"))-2];
            }
            ReportRangeDialogFragment
                    .newInstance(startMonth, endMonth,false)
                    .show(getSupportFragmentManager(), "v_year_dialog_fragment");

            // Returns so the profile list below is not shown on top of the range dialog.
            return;
        }

        // Normal flow
        new ProfileSyncDialogFragment().show(
                getSupportFragmentManager(),"profile_list_dialog_fragment"
        );
    }
    @Override
    public void onCancel() {
        // Cancelling reopens the profile list instead of closing the flow, so the user picks a
        // profile again.
        new ProfileSyncDialogFragment().show(
                getSupportFragmentManager(),"profile_list_dialog_fragment"
        );
    }
    /**
     * Shared state of the order flow. onProfileSelected adds "month", onYearSelected "vyyear",
     * onChartTypeSelected "charttype", onOptionSelected "lang", and the priceDisplay observer
     * "priceSymbol" and "price". Entries are overwritten per key and never removed, so a second
     * pass through the dialogs replaces each choice.
     */
    public final HashMap<String, String> params = new HashMap<>();

    @Override
    public void onOptionSelected(int language) {
        // Map to language code
        String lang = languages[language];

        // Store in params
        params.put("lang", lang);

        // Last step of the chain: PdfScreenModify receives every choice made so far as the "data"
        // extra. HashMap is Serializable, so it goes through putExtra's Serializable overload.
        Intent intent = new Intent(LandingPageOne.this, PdfScreenModify.class);

        // Pass orderFor
        intent.putExtra("orderFor", orderFor);

        // Pass landingFor also
        intent.putExtra("LANDING_FOR", landingFor);

        // Existing params
        intent.putExtra("data", params);

        // Start activity
        startActivity(intent);
    }

    @Override
    public void onChartTypeSelected(int type) {
        // The type index from the sheet selects the name stored under "charttype".
        String chartType = chartTypes[type];
        params.put("charttype", chartType);
        // The language dialog comes next; its choice returns through onOptionSelected.
        new SyncOptionsDialog().show(
                getSupportFragmentManager(),
                "language_dialog_fragment");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card) {
            // The card only closes the screen.
            finish();
        } else if ((v.getId() == R.id.button) || (v.getId() == R.id.image)) {
            // priceText stays null until priceDisplay delivers a price, so taps before then do
            // nothing.
            if (priceText != null) {
                if (AnalyticsApplication.isNetworkConnected(LandingPageOne.this)) {
                    final HashMap<String, Object> result = new HashMap<>();
                    GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(LandingPageOne.this);
                    if (acct != null) {
                        result.put("email", acct.getEmail());
                        result.put("name", acct.getDisplayName());
                    }
                    result.put("amount", Float.parseFloat(priceText.replaceAll("[^0-9]", "")));


                    // Match-making skips the profile, range, chart and language dialogs; it opens
                    // MatchingPDFScreen with no extras and keeps this activity open.
                    if (landingFor.equalsIgnoreCase("LOVEPDF")) {
                        startActivity(new Intent(LandingPageOne.this, MatchingPDFScreen.class));
                        return;
                    }
                    // Other reports start the dialog chain at the profile list, whose choice comes
                    // back through onProfileSelected.
                    new ProfileSyncDialogFragment().show(
                            getSupportFragmentManager(), "profile_list_dialog_fragment"
                    );

                } else {
                    // Without a connection the screen hands over to InternetConnectionLost,
                    // passing landingFor as the intent action, and finishes.
                    startActivity(new Intent(LandingPageOne.this, InternetConnectionLost.class).setAction(landingFor));
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager.getDefaultSharedPreferences(this);

        Log.d("LANDING_PAGE", "onCreate: ");

        // The theme has to be set before the binding inflates, or the views would be built with
        // the manifest theme. Only a forced light mode gets Theme_SellaRa; dark and follow-system
        // both get the second theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            // Light mode forced
            setTheme(R.style.Theme_SellaRa);
        } else {
            // Dark or system default mode
            setTheme(R.style.Theme_SellaRa_Second);
        }

        binding = DetailHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // landingFor is set only from the LANDING_FOR extra, and the string switch below needs it
        // to be non-null.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            landingFor = extras.getString("LANDING_FOR");

        // Pulls the container up under the status bar by the bar's height, e.g. a 24 px top inset
        // gives a topMargin of -24. The insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container,
                (v, windowInsets) -> {
                    Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    mlp.topMargin = systemBars.top * (-1);
                    v.setLayoutParams(mlp);
                    return windowInsets;
                });

        // The view model is tied to this activity, and the observers below attach to its LiveData.
        viewModel = ViewModelProviders.of(this).get(PricingViewModel.class);

        // Texts based on landingFor
        String header;
        String details;
        // Each case fixes productId, orderFor and reportType together. An unknown value falls back
        // to the Calrolix report, the same as PHPDF.
        switch (landingFor) {
            case "PHPDF":
                productName = getResources().getString(R.string.my_premium_calrolix);
                header = "Your " + productName;
                details = getResources().getString(R.string.premium_details_desc) ;
                productId = "2911";
                orderFor = "PREMIUM_PDF";
                reportType=0;
                break;
            case "VYPDF":
                productName = getResources().getString(R.string.my_vedicrishi_varshphal);
                header = "Your " + productName;
                // The Varshphal text joins two description strings with three line breaks between
                // them.
                details = getResources().getString(R.string.premium_details_desc_sub1)+ "\n\n\n"+
                        getResources().getString(R.string.premium_details_desc_sub2);
                productId = "26339";
                orderFor = "VARSHPHAL_PDF";
                reportType=1;
                break;
            case "LOVEPDF":
                productName = getResources().getString(R.string.my_match_making);
                header = "Your " + productName;
                details = getResources().getString(R.string.match_details_desc);
                productId = "28892";
                orderFor = "PREMIUM_PDF";
                reportType=2;
                break;
            default:
                productName = getResources().getString(R.string.my_premium_calrolix);
                header = "Your " + productName;
                details = getResources().getString(R.string.premium_details_desc);
                productId = "2911";
                orderFor = "PREMIUM_PDF";
                reportType=0;
                break;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("SomeData", "SomeData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

// Create an instance of your AsyncTask subclass with the callback

        String pUrl = "https://prices.example/php/admin/price.php";

        // Prices reach the screen only through this callback. The reply text is not read; its
        // arrival triggers updatePricing with the reportType set by the switch above, so that
        // switch must run first.
        PostRequestTask postTask = new PostRequestTask(pUrl, new ResponseCallback() {
            @Override
            public void onResponse(String apiResponse) {
                // The view model posts this report's stored prices to the observers below.
                viewModel.updatePricing(reportType);
            }
        });

// Execute the AsyncTask
        postTask.execute(jsonObject);

        // Shows productId as the count, e.g. "2911 People bought this report" for the Calrolix
        // report.
        binding.heading.setText(productId+" People bought this report");
        binding.subtitle.setText(header);
        binding.footerTwo.setText(productName);
        binding.titleText.setText(details);
        // Both are format strings that take productName as their argument.
        binding.infoOne.setText(getResources().getString(R.string.best_pdf_product, productName));
        binding.detail.setText(getResources().getString(R.string.ordered_for, productName));

        HashMap<String, String> sdata = new HashMap<>();

        if (reportType==0) {
            sdata.put("report_name", "CALROLIX_REPORT");
        } else if (reportType==1) {
            sdata.put("report_name", "VARSHPHAL REPORT");
        } else if (reportType==2) {
            sdata.put("report_name", "MATCH_MAKING");
        }

// Add remaining parameters
        sdata.put("platform", "android");
        sdata.put("page_url", "");
        sdata.put("screen_url", "");


        // LiveData delivers values only once the activity is started, which is after the adapter
        // below is created, so buildItems always has an adapter to notify. Every later price
        // update rebuilds the list again.
        viewModel.priceDisplay.observe(this, priceInfo -> {
            if (priceInfo != null) {

                // The view model's text already carries the currency symbol, e.g. "₹ 499", so
                // this builds the "₹ 499/-" form that onClick later strips back to digits.
                priceText=(priceInfo + "/-");
                // The order (PdfScreenModify, then PaymentMode) takes the price and its symbol
                // from params, as the other PDF landings hand them on.
                String[] price = String.valueOf(priceInfo).split(" ", 2);
                // split(" ", 2) turns "₹ 499" into "₹" and "499". A price without a space gives
                // one element, so both keys get the whole text.
                params.put("priceSymbol", price[0]);
                params.put("price", price[price.length - 1]);
                buildItems();
            }
        });

        viewModel.originalPrice.observe(this, getPriceObserver());
        viewModel.imageUrl.observe(this,imgObserver());
        // Alpha from 0 to 1 over 700 ms, reversed and repeated forever, so the buy image fades in
        // and out in a 1400 ms cycle.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(700); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        binding.image.startAnimation(anim);

        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The image turns app_black only when the absolute offset equals exactly three
            // quarters of the scroll range, using integer division. A range of 400 gives 300 and a
            // range of 410 gives 306; every other offset resets the tint to dialog_b.
            if (Math.abs(verticalOffset) == ((appBarLayout.getTotalScrollRange() / 4) * 3)) {
                ViewCompat.setBackgroundTintList(binding.image,
                        ColorStateList.valueOf(
                                getResources().getColor(R.color.app_black, getTheme())
                        )
                );
            } else {
                ViewCompat.setBackgroundTintList(binding.image,
                        ColorStateList.valueOf(
                                getResources().getColor(
                                        R.color.dialog_b,
                                        getTheme()
                                )
                        )
                );
            }
        });

        // OR keeps the existing paint flags and only adds the strike-through.
        binding.footerOne.setPaintFlags(
                binding.footerOne.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG
        );

        // Setup RecyclerView
        items = new ArrayList<>();
        adapter = new MixedContentAdapter(LandingPageOne.this, items );

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Tells the RecyclerView that adapter changes do not alter its own size, so refills from
        // buildItems do not trigger a relayout of the list bounds.
        binding.list.setHasFixedSize(true);

        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);


        // Button and image both start a purchase and the card closes the screen, all through
        // onClick.
        binding.button.setOnClickListener(this);
        binding.image.setOnClickListener(this);
        binding.card.setOnClickListener(this);
    }






    private @NonNull Observer<String> imgObserver() {
        return productDetails -> {
        };
    }

    @NonNull
    private Observer<String> getPriceObserver() {
        return pricePoint -> {
            // This overwrites the productName text that onCreate put in footerTwo. The text
            // already carries the currency symbol, e.g. "₹ 1500".
            binding.footerTwo.setText(pricePoint);
        };
    }

    /**
     * Adds one "what you get" row to items: title, text and the row's background colour (six hex
     * digits without '#'), as MixedContentAdapter shows a kind 0 entry.
     */
    private static void addRow(String title, String text, String colour, java.util.List items) {
        // ProfileDraft fields change meaning by kind. Here name holds the title, location the text
        // and email the colour, while the kind 4 price card in buildItems puts priceText in label
        // and productId in email.
        ProfileDraft row = new ProfileDraft();
        row.kind = 0;
        row.name = title;
        row.location = text;
        row.email = colour;
        items.add(row);
    }
}
