/*
 * Formats angles as degrees, minutes and seconds, converts dp to pixels, reads the current locale,
 * starts a landing activity chosen from preferences, and builds a three-button rate dialog. The
 * only stored state is the lazily created singleton. The landing and rate helpers read shared
 * preferences and hand further work to activities or click listeners. No call order between the
 * methods is required.
 */
package app.bitmap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import app.chart.DialogButtonListener;
import app.rating.NavigationState;
import app.support3.DontShowAgainClickListener;
import app.support3.FirstLaunchClickListener;
import app.support3.ResponseCallback;
import util.StringUtils;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.CommonPdfLandingModifyActivity;
import com.sellara.calrolix.view.activity.LandingPageOne;

import java.util.Locale;

/**
 * The app's helpers (locale, degrees, landing pages, the rate dialog) and an empty response
 * callback. Its roles as bitmap pool, loader factory, media source and lifecycle, which only
 * library internals use, are in CalrolixAppHelperLibraryRoles.
 */
public class CalrolixAppHelper implements ResponseCallback {
    /**
     * Held statically and created by getInstance on its first call; later calls return the same
     * object.
     */
    public static CalrolixAppHelper instance = null;
    public static final CalrolixAppHelper getInstance() {
        if(instance == null)
            instance = new CalrolixAppHelper();
        return instance;
    }


    /**
     * Works on the absolute value, so the sign is lost, and truncates at each step instead of
     * rounding: 12.515625 gives 12 whole degrees, minutesExact 30.9375, 30 minutes, and 56 seconds
     * from 0.9375 × 60 = 56.25. Each part goes through padTwoDigits before being placed between
     * the degree, prime and double-prime marks.
     */
    public static String formatDegrees(double degrees) {
        if (degrees < 0.0d) {
            degrees *= -1.0d;
        }
        int whole = (int) degrees;
        double minutesExact = (degrees - whole) * 60.0d;
        int minutes = (int) minutesExact;
        return String.format("%1$s°%2$s′%3$s″", padTwoDigits(whole), padTwoDigits(minutes), padTwoDigits((int) ((minutesExact - minutes) * 60.0d)));
    }

    /**
     * Hands StringUtils.concat the value plus "0" for values under 10, and an empty string
     * otherwise.
     */
    public static String padTwoDigits(int value) {
        return StringUtils.concat(value, value < 10 ? "0" : "");
    }

    /**
     * Required by ResponseCallback; the price text is ignored.
     */
    @Override
    public void onResponse(String priceText) {

    }

    /**
     * Starting Page
     */
    public static void openLandingPage(Context mContext, int selectedPlan, boolean needFlag){
        // Reads the default shared preferences; the landing page name falls back to "theme_one"
        // when unset.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String landingPageName = sharedPreferences.getString("android_calrolix_pricing_landing_page", "theme_one");
        // "theme_one" and "theme_two" take the same path, while "theme_three" and any other name
        // start no activity.
        switch (landingPageName) {
            case "theme_one":
            case "theme_two":
                // With needFlag the intents also get FLAG_ACTIVITY_CLEAR_TOP and
                // FLAG_ACTIVITY_CLEAR_TASK; otherwise they use default flags. In both branches, a
                // selectedPlan outside 1 to 3 starts nothing.
                if (needFlag) {
                    if (selectedPlan == 1) {  //PHPDF
                        // A "pref_language" of "en" in any letter case, or no stored value, picks
                        // LandingPageOne; any other language picks CommonPdfLandingModifyActivity.
                        // The plan travels in the LANDING_FOR extra.
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("LANDING_FOR", "PHPDF");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("LANDING_FOR", "PHPDF");
                            mContext.startActivity(intent);
                        }
                    } else if (selectedPlan == 2) { //VYPDF
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("LANDING_FOR", "VYPDF");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("LANDING_FOR", "VYPDF");
                            mContext.startActivity(intent);
                        }
                    }else if (selectedPlan == 3) {  //LOVEPDF
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class).putExtra("LANDING_FOR", "LOVEPDF").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class).putExtra("LANDING_FOR", "LOVEPDF").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    if (selectedPlan == 1) {  //PHPDF
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class);
                            intent.putExtra("LANDING_FOR", "PHPDF");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class);
                            intent.putExtra("LANDING_FOR", "PHPDF");
                            mContext.startActivity(intent);
                        }
                    }
                    else if (selectedPlan == 2) { //VYPDF
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class);
                            intent.putExtra("LANDING_FOR", "VYPDF");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class);
                            intent.putExtra("LANDING_FOR", "VYPDF");
                            mContext.startActivity(intent);
                        }
                    }else if (selectedPlan == 3) {  //LOVEPDF
                        if (sharedPreferences.getString("pref_language", "en").equalsIgnoreCase("en")) {
                            Intent intent = new Intent(mContext, LandingPageOne.class).putExtra("LANDING_FOR", "LOVEPDF");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonPdfLandingModifyActivity.class).putExtra("LANDING_FOR", "LOVEPDF");
                            mContext.startActivity(intent);
                        }
                    }

                }
                break;
            case "theme_three":
                break;
        }

    }


    /**
     * Scales by densityDpi over the 160 dpi baseline, computed in float so fractions survive: 10
     * dp on a 480 dpi screen gives 10 × 3 = 30 px.
     */
    public static float dpToPx(float dp, Context context){
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Returns the first, highest-priority locale of the current resource configuration.
     */
    public static Locale getLocale(Context context){
        return context.getResources().getConfiguration().getLocales().get(0);
    }
    /**
     * Starts from built-in English texts and overwrites each with its string resource; a failed
     * lookup is swallowed, so that text keeps its default. The dialog is shown on every call,
     * since no stored preference is read before it is built.
     */
    public static void showRateDialog(Context context) {
        String packageName = context.getPackageName();

        NavigationState nav = new NavigationState();
        nav.context = context;
        nav.packageName = packageName;

        nav.title = "Rate this app";
        nav.message = "Has this app convinced you? We would be very happy if you could rate our application on Google Play. Thanks for your support!";
        nav.positiveText = "Rate now";
        nav.neutralText = "Later";
        nav.negativeText = "No, thanks";

        try {
            nav.title = context.getString(R.string.rate_dialog_title);
        } catch (Exception e) {
        }

        try {
            nav.message = context.getString(R.string.rate_dialog_message);
        } catch (Exception e) {
        }

        try {
            nav.positiveText = context.getString(R.string.rate_dialog_yes);
        } catch (Exception e) {
        }

        try {
            nav.neutralText = context.getString(R.string.rate_dialog_later);
        } catch (Exception e) {
        }

        try {
            nav.negativeText = context.getString(R.string.rate_dialog_no);
        } catch (Exception e) {
        }

        // Builds a view intent for this package's market page and stores it in the navigation
        // state that every listener receives.
        Uri marketUri = Uri.parse("market://details?id=" + (String) nav.packageName);
        nav.intent = new Intent(Intent.ACTION_VIEW, marketUri);

        Context context2 = (Context) nav.context;
        // One editor on the private "app_rater" preferences is shared by all three button
        // listeners, and the current time, widened to double, goes only to the neutral one.
        SharedPreferences prefs = context2.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        double firstLaunch = System.currentTimeMillis();

        // Neutral, positive and negative buttons get FirstLaunchClickListener,
        // DontShowAgainClickListener and DialogButtonListener, each with the dialog state and the
        // shared editor.
        AlertDialog.Builder builder = new AlertDialog.Builder(context2);
        builder.setTitle((String) nav.title);
        builder.setMessage((String) nav.message);
        builder.setNeutralButton((String) nav.neutralText, new FirstLaunchClickListener(nav, editor, firstLaunch));
        builder.setPositiveButton((String) nav.positiveText, new DontShowAgainClickListener(nav, editor, context2));
        builder.setNegativeButton((String) nav.negativeText, new DialogButtonListener(nav, editor));
        builder.show();
    }

}
