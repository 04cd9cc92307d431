/*
 * Sells a personalised matching PDF: it shows preview pages, the current and struck-through
 * prices, and a ratings summary, and leads to the purchase screen. onCreate applies a text-size
 * theme, inflates the layout into the base frame and posts an asynchronous price request to a
 * ResultHandler. initializeScreen does the heavier setup. It reads prices from APP_PREFERENCES
 * according to the device's UTC offset, picks English or Hindi preview URLs, wires the bottom
 * sheet, pager, arrows and buttons, and queues a ratings request. It sets loaded last.
 * openMatchPdfScreen and the sample-PDF openers do nothing until then.
 */
package com.sellara.calrolix.Screens;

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
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsDbHelper;
import app.bitmap.CalrolixAppHelper;
import app.dispatch3.ResultHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.sync.store.MatchPdfClickListener;
import app.sync.store.MatchPdfPageListener;
import app.sync.store.ResponseHandler;
import app.support3.PostRequestTask;
import com.sellara.calrolix.view.activity.InsetsListener;
import app.util.PaymentUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.Calendar;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchPdfLanding extends AbstractActivity implements View.OnClickListener {
    /**
     * Each page of the preview pager shows one image, loaded with Glide from the URL in the
     * "imgRes" argument.
     */
    public static class PdfPageFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.pdf_card_layout, container, false);
            final ImageView imageView = rootView.findViewById(R.id.card_view_image);
            // Without an arguments bundle the inflated card is returned with an empty image.
            if (getArguments() != null) {
                String imgRes = getArguments().getString("imgRes");
                com.bumptech.glide.Glide.with(this).load(imgRes).into(imageView);
            }
            return rootView;
        }

    }

    public String peopleCount;
    public String downloadCount;
    public CardView previewCard;
    public CoordinatorLayout coordinatorLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public SharedPreferences appPreferences;
    public SharedPreferences defaultPreferences;
    public RatingBar ratingBar;
    public AvenirText ratingLabel;
    public AvenirText reviewCountLabel;
    public ProgressBar progressBar;
    public ImageView nextButton;
    public ImageView previousButton;
    public FragmentManager fragmentManager;
    public ViewPager pdfPager;
    static {
        // The static block assigns the blank final NO_FLAGS, declared further down; it always
        // reads 0.
        NO_FLAGS = 0;
    }

    public FancyButton buyButton;
    public String price;
    public String oldPrice;
    public AvenirText priceText;
    public AvenirText oldPriceText;
    /**
     * previewUrls is set by initializeScreen to one of the two five-image arrays below.
     */
    public String[] previewUrls;
    public OkHttpClient ratingsClient;
    public FirebaseAnalytics analytics;
    public String utcOffsetHours;
    public Double rating;
    /**
     * loaded gates the click handlers that open the purchase screen or a sample PDF. It stays
     * false until initializeScreen finishes.
     */
    public boolean loaded = false;
    public final static int NO_FLAGS;
    public final String[] englishPreviewUrls = {"https://horoscope-app.example/img/app-images/pdf1.jpg", "https://horoscope-app.example/img/app-images/pdf2.jpg", "https://horoscope-app.example/img/app-images/pdf3.jpg", "https://horoscope-app.example/img/app-images/pdf4.jpg", "https://horoscope-app.example/img/app-images/pdf5.jpg"};
    public final String[] hindiPreviewUrls = {"https://horoscope-app.example/img/app-images/hmpdf1.png", "https://horoscope-app.example/img/app-images/hmpdf2.png", "https://horoscope-app.example/img/app-images/hmpdf3.png", "https://horoscope-app.example/img/app-images/hmpdf4.png", "https://horoscope-app.example/img/app-images/hmpdf5.png"};

    /**
     * Every view lookup here assumes the landing layout is already inflated into contentFrame, so
     * this must run after onCreate.
     */
    public static void initializeScreen(MatchPdfLanding landing) {
        landing.analytics = FirebaseAnalytics.getInstance(landing);
        // current UTC offset in hours, e.g. "5.5"
        landing.utcOffsetHours = String.valueOf(Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / 3.6E06);
        new AnalyticsDbHelper(landing, "analyticsdatabase", null, 1);
        landing.appPreferences = landing.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        landing.getSupportActionBar().setTitle(landing.getResources().getString(R.string.match_pdf_title));
        // UTC+5:30 gets INR prices, other zones the PayPal prices
        if (landing.utcOffsetHours.equalsIgnoreCase("5.5")) {
            landing.price = landing.appPreferences.getString("matchingprice", "251");
            landing.oldPrice = landing.appPreferences.getString("matchingpriceS", "599");
        } else {
            // The PayPal prices are stored as floats and turned into text. With no saved value
            // they read "4.99" and "11.99".
            landing.price = String.valueOf(landing.appPreferences.getFloat("matchingprice_paypal", 4.99F));
            landing.oldPrice = String.valueOf(landing.appPreferences.getFloat("matchingpriceS_paypal", 11.99F));
        }
        // Locale.toString returns the bare language only when the locale has no country. So "hi"
        // selects the Hindi previews, while a value such as "hi_IN" falls to the English set.
        if (CalrolixAppHelper.getLocale(landing).toString().equalsIgnoreCase("hi")) {
            landing.previewUrls = landing.hindiPreviewUrls;
        } else {
            landing.previewUrls = landing.englishPreviewUrls;
        }
        landing.previewCard = landing.findViewById(R.id.sample_card);
        FancyButton viewSampleButton = landing.findViewById(R.id.view_sample_button);
        landing.buyButton = landing.findViewById(R.id.buy_button);
        landing.coordinatorLayout = landing.findViewById(R.id.main_content);
        landing.bottomSheetBehavior = BottomSheetBehavior.from(landing.findViewById(R.id.bottom_sheet));
        // A peek height of 0 hides the collapsed sheet completely, so only the expanded state is
        // visible.
        landing.bottomSheetBehavior.setPeekHeight(0);
        landing.previewCard.setOnClickListener(new MatchPdfClickListener(landing, 0));
        ViewCompat.setOnApplyWindowInsetsListener(landing.coordinatorLayout, new InsetsListener(24));
        landing.buyButton.setOnClickListener(new MatchPdfClickListener(landing, 1));
        landing.ratingsClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://horoscope-app.example/app-services/ratings.php");
        Request request = requestBuilder.build();
        OkHttpClient client = landing.ratingsClient;
        // The ratings request is queued asynchronously and its response goes to a ResponseHandler
        // for this activity. The rating fields are not filled here.
        client.newCall(request).enqueue(new ResponseHandler(landing, 0));
        landing.fragmentManager = landing.getSupportFragmentManager();
        landing.pdfPager = landing.findViewById(R.id.pdf_pager);
        MatchPdfPagerAdapter adapter = new MatchPdfPagerAdapter(landing);
        landing.pdfPager.setAdapter(adapter);
        landing.ratingBar = landing.findViewById(R.id.rating_bar);
        landing.ratingLabel = landing.findViewById(R.id.rating_text);
        landing.reviewCountLabel = landing.findViewById(R.id.review_count_text);
        landing.progressBar = landing.findViewById(R.id.rating_progress);
        landing.oldPriceText = landing.findViewById(R.id.old_price_text);
        landing.priceText = landing.findViewById(R.id.price_text);
        // The same offset test as above picks the currency prefix, so the symbol always matches
        // how the price was read: "INR 251" or "$ 4.99".
        if (landing.utcOffsetHours.equalsIgnoreCase("5.5")) {
            landing.priceText.setText("INR " + landing.price);
            landing.oldPriceText.setText("INR " + landing.oldPrice);
        } else {
            landing.priceText.setText("$ " + landing.price);
            landing.oldPriceText.setText("$ " + landing.oldPrice);
        }
        // ORing in the strike-through flag keeps the view's existing paint flags while crossing
        // out the old price.
        landing.oldPriceText.setPaintFlags(landing.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        landing.nextButton = landing.findViewById(R.id.right_nav);
        landing.previousButton = landing.findViewById(R.id.left_nav);
        // The pager opens on its first page, so the back arrow starts hidden.
        landing.previousButton.setVisibility(View.INVISIBLE);
        landing.nextButton.setOnClickListener(landing);
        landing.previousButton.setOnClickListener(landing);
        landing.pdfPager.addOnPageChangeListener(new MatchPdfPageListener(landing));
        // loaded is set only after every view and listener is wired, so the click handlers never
        // see half-built state.
        landing.loaded = true;
    }

    @Override
    public final void attachBaseContext(final Context newBase) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    public void openMatchPdfScreen(View view) {
        // Before initializeScreen has finished this click is ignored.
        if (loaded) {
            // When online, the purchase screen opens and a "MatchingPDFScreen" event is logged
            // with the tapped view's id as ButtonID.
            if (AnalyticsApplication.isNetworkConnected(this)) {
                final Bundle eventParams = new Bundle();
                eventParams.putInt("ButtonID", view.getId());
                final Intent launchIntent = new Intent(this, MatchingPDFScreen.class);
                startActivity(launchIntent);
                analytics.logEvent("MatchingPDFScreen", eventParams);
            } else {
                // When offline, the connection-lost screen opens with action MATCH_PDF and this
                // activity finishes.
                Intent intent = new Intent(MatchPdfLanding.this, InternetConnectionLost.class).setAction("MATCH_PDF");
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int currentPosition = pdfPager.getCurrentItem();
        if (viewId == R.id.left_nav) {
            // ViewPager clamps the target to the valid page range, so tapping left on page 0 or
            // right on the last page leaves the page unchanged.
            pdfPager.setCurrentItem(currentPosition - 1, true);
        } else if (viewId == R.id.right_nav) {
            pdfPager.setCurrentItem(currentPosition + 1, true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // The theme is chosen as in the other screens: the first of Large, Small, Regular,
        // ExtraLarge named by either the intent extra or the saved font_size_type wins. It must be
        // set before super.onCreate.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.LargeStyle);

        } else {
            if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
                setTheme(R.style.SmallStyle);

            } else {

                if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
                    setTheme(R.style.AppTheme);

                } else {
                    if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
                        setTheme(R.style.XLargeStyle);
                    }
                }
            }

        }
        // The layout is inflated into the base class's contentFrame only after super.onCreate has
        // created it.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_match_pdf_landing, contentFrame);

        final JSONObject requestPayload = new JSONObject();
        try {
            requestPayload.put("SomeData", "SomeData");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The fixed payload is posted asynchronously to the price endpoint. PostRequestTask
        // delivers the result to a ResultHandler built with this activity.
        new PostRequestTask("https://horoscope-app.example/php/admin/price.php", new ResultHandler(this, 10)).execute(requestPayload);
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The generic menu_item entry is hidden on this screen. Returning true keeps the rest of
        // the menu shown.
        menu.findItem(R.id.menu_item).setVisible(false);
        return true;
    }

    public void openEnglishPdf(View view) {
        if (loaded) {
            // ACTION_VIEW with an https URI lets the system pick a browser or PDF viewer for the
            // English sample. openHindiPdf works the same way for the Hindi sample.
            final Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.horoscope-app.example/personalised-matching-pdf/pdf-sample/sample-calrolix-matching-english.pdf"));
            startActivity(openIntent);
        }
    }

    public void openHindiPdf(View view) {
        if (loaded) {
            final Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.horoscope-app.example/personalised-matching-pdf/pdf-sample/sample-calrolix-matching-hindi.pdf"));
            startActivity(openIntent);
        }
    }
}
