/*
 * Shows a birth chart in a full-screen dialog. onCreateView wires the views and builds the request
 * parameters once into chartParams. It then starts two requests with those parameters, one for
 * planet positions and one for the chart named by selectedChart, whose responses go to the
 * callback objects held in fields. drawChart draws planetHouses and planetSymbols, so both must be
 * set before it runs. The style buttons store a choice that overrides the preference, clear
 * chartContainer and redraw.
 */
package chart2;

import app.chart.SpinnerItemSelectedListener;

import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.ui.ClickRouter;
import app.astro.util.CallbackDispatcher;
import app.astro.util.DispatchListener;
import app.hora.CalrolixInputFragment;
import app.profiles.StringPairAdapter;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.RequestBuilder;
import request.RequestParams;

/**
 * Shows one chart for a birth. The details come from the parent CalrolixInputFragment's request when
 * there is one, and otherwise from the profile stored in preferences. The chart style comes from a
 * preference.
 */
public class ChartDialog extends DialogFragment implements View.OnClickListener {


    /**
     * leftBu and rightBu are the style buttons with ids north and south, and closeBu dismisses the
     * dialog; onClick tells them apart by view id.
     */
    public FancyButton leftBu, rightBu, closeBu;
    public FrameLayout chartContainer;
    public AvenirText nameText, infoText;
    /**
     * Built once in onCreateView and passed unchanged to both requests.
     */
    public RequestParams chartParams;
    /**
     * Both start null and drawChart passes them to the chart views as they are, so they must be
     * assigned before the first draw.
     */
    public int planetHouses[] = null;
    public String planetSymbols[] = null;
    public TextView date;
    public ProgressBar progressBar;
    public android.support.v4.media.ChartDialogHandler planetTableHandler;
    public Spinner chartSpinner;
    /**
     * Appended to "horo_chart/" to form the chart request path; it starts as "D1", so the first
     * request goes to "horo_chart/D1".
     */
    public String selectedChart = "D1";
    /**
     * Filled from the rashiSign resource array; its first entry is shown with chartLabels[0] in
     * infoText.
     */
    public String[] signNames;
    public String[] spinnerItems;
    public SharedPreferences prefs;

    /**
     * Joins the strings of each object's "planet_small" array, in order and with no separator,
     * into one string per slot. Example: [{"planet_small":["Su","Ma"]},{"planet_small":[]}] gives
     * "SuMa" in slot 0, "" in slot 1 and null in slots 2 to 11. On a JSONException the stack trace
     * is printed and the array is returned with the slots filled so far.
     */
    public static String[] buildSignNames(JSONArray planetsArray) {


        ArrayList<JSONArray> array_planet_small = new ArrayList<>();
        // Twelve slots, one per input object in input order; slots with no matching object stay
        // null.
        String[] arr = new String[12];
        try {


            for (int i = 0; i < planetsArray.length(); i++) {


                JSONObject illusion = planetsArray.getJSONObject(i);

                array_planet_small.add(illusion.getJSONArray("planet_small"));

            }


            Locale.getDefault().getLanguage();

            int i = 0;
            while (i < array_planet_small.size()) {
                JSONArray full = array_planet_small.get(i);
                String s = "";
                for (int a = 0; a < full.length(); a++) {
                    s += full.getString(a);

                }
                arr[i] = s;
                i++;
            }
            return arr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;


    }


    /**
     * Chart codes in spinner order. chartLabels lists the same charts at the same indexes, with
     * display casing.
     */
    public final String[] chartKeys = new String[]{
            "D1",
            "chalit",
            "MOON",
            "SUN",
            "D2",
            "D3",
            "D4",
            "D5",
            "D7",
            "D8",
            "D9",
            "D10",
            "D12",
            "D16",
            "D20",
            "D24",
            "D27",
            "D30",
            "D40",
            "D45",
            "D60"
    };
    /**
     * Display labels passed to StringPairAdapter together with spinnerItems and signNames. Keep the
     * order in step with chartKeys.
     */
    public final String[] chartLabels = new String[]{
            "D1",
            "Chalit",
            "Moon",
            "Sun",
            "D2",
            "D3",
            "D4",
            "D5",
            "D7",
            "D8",
            "D9",
            "D10",
            "D12",
            "D16",
            "D20",
            "D24",
            "D27",
            "D30",
            "D40",
            "D45",
            "D60"
    };

    /**
     * Builds a plain dialog with no title around an empty RelativeLayout; DialogFragment then uses
     * the view returned by onCreateView as its content. The transparent background lets the
     * inflated layout show its own background, and touches outside the dialog do not close it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout layout1 = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        layout1.setLayoutParams(layoutParams);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout1);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Height wraps here; onResume later sets both dimensions to MATCH_PARENT.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);

        return dialog;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart_dialog, container,
                false);

        planetTableHandler = new android.support.v4.media.ChartDialogHandler(this);
        // Default preferences supply the ayanamsha for the request and the chart style for
        // drawChart.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        leftBu = (FancyButton) v.findViewById(R.id.north);
        rightBu = (FancyButton) v.findViewById(R.id.south);
        closeBu = (FancyButton) v.findViewById(R.id.button1);
        chartContainer = (FrameLayout) v.findViewById(R.id.rp);
        progressBar = (ProgressBar) v.findViewById(R.id.p);

        // All three buttons go to onClick.
        leftBu.setOnClickListener(this);
        rightBu.setOnClickListener(this);
        closeBu.setOnClickListener(this);
        date = (TextView) v.findViewById(R.id.button1Copy);
        ((TextView) v.findViewById(R.id.s)).setText(getArguments().getString("place"));
        // getArguments() must not be null here; a missing key passes null to setText, which shows
        // empty text.
        date.setText(getArguments().getString("dateNTime"));

        ((RelativeLayout) v.findViewById(R.id.r)).setOnClickListener(containerClickListener);
        chartSpinner = (Spinner) v.findViewById(R.id.loc);
        nameText = (AvenirText) v.findViewById(R.id.chartName);
        infoText = (AvenirText) v.findViewById(R.id.bi);
        /**
         * calrolix list
         */
        spinnerItems = getResources().getStringArray(R.array.plist);
        List<String> list = new ArrayList<String>(
                Arrays.asList(spinnerItems));
        // Passed to the adapter together with spinnerItems and chartLabels.
        signNames = getResources().getStringArray(R.array.rashiSign);
        StringPairAdapter chatAdapter = new StringPairAdapter(getActivity(), spinnerItems,
                signNames, chartLabels);
        chartSpinner.setAdapter(chatAdapter);
        // Starts on row 0. infoText is filled by hand with the matching labels, chartLabels[0] and
        // signNames[0].
        chartSpinner.setSelection(0, true);
        chartSpinner.setOnItemSelectedListener(spinnerListener);
        infoText.setText(chartLabels[0] + "-" + signNames[0]);


        // Any parent fragment must be a CalrolixInputFragment, or the cast throws
        // ClassCastException. Its calrolixRequest is reused when set. Otherwise the request is built
        // from the stored profile, exactly as in the no-parent branch.
        if (getParentFragment() != null) {
            if (((CalrolixInputFragment) getParentFragment()).calrolixRequest == null) {


                /**
                 * setting default values
                 */

                Profile profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
                // Each value becomes text through concatenation with "", so a null object from the
                // profile is sent as the text "null".
                RequestBuilder paramBuilder = new RequestBuilder();

                paramBuilder.add("day", "" + profile.getBirthDate());

                paramBuilder.add("month", "" + profile.getBirthMonth());

                paramBuilder.add("year", "" + profile.getBirthYear());

                paramBuilder.add("hour", "" + profile.getBirthHour());

                paramBuilder.add("min", "" + profile.getBirthMin());

                paramBuilder.add("lat", "" + profile.getBirthLat());

                paramBuilder.add("lon", "" + profile.getBirthLon());

                paramBuilder.add("tzone", "" + profile.getBirthTimezone());

                paramBuilder.add("gender", "" + profile.getGender());

                paramBuilder.add("name", "" + profile.getName());

                // The ayanamsha comes from preferences, not the profile: spaces become underscores
                // and the text is uppercased with the root locale, so "Krishnamurti New" is sent
                // as "KRISHNAMURTI_NEW" and an unset preference as "LAHIRI".
                paramBuilder.add("ayanamsha", "" + prefs.getString("PREF_ASTRO_AYANAMSHA_TYPE", "LAHIRI").replaceAll(" ", "_").toUpperCase(Locale.ROOT));

                chartParams = paramBuilder.build();

            } else {

                // The parent's request is used as it is, with no ayanamsha added by this code.
                chartParams = ((CalrolixInputFragment) getParentFragment()).calrolixRequest;
            }

        } else {

            // Same steps as the default branch for a parent without a request; a change to one
            // branch should be made to the other.
            Profile profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            RequestBuilder paramBuilder = new RequestBuilder();

            paramBuilder.add("day", "" + profile.getBirthDate());

            paramBuilder.add("month", "" + profile.getBirthMonth());

            paramBuilder.add("year", "" + profile.getBirthYear());

            paramBuilder.add("hour", "" + profile.getBirthHour());

            paramBuilder.add("min", "" + profile.getBirthMin());

            paramBuilder.add("lat", "" + profile.getBirthLat());

            paramBuilder.add("lon", "" + profile.getBirthLon());

            paramBuilder.add("tzone", "" + profile.getBirthTimezone());

            paramBuilder.add("gender", "" + profile.getGender());

            paramBuilder.add("name", "" + profile.getName());

            paramBuilder.add("ayanamsha", "" + prefs.getString("PREF_ASTRO_AYANAMSHA_TYPE", "LAHIRI").replaceAll(" ", "_").toUpperCase(Locale.ROOT));

            chartParams = paramBuilder.build();

        }


        // Two independent requests share chartParams. Planet positions come from the full planets URL.
        // The chart for selectedChart ("D1" at first) comes from a relative path. Only chartLoader
        // is kept in a field.
        chartLoader = new ApiClient();
        ApiClient connect = new ApiClient();
        // The planets request uses an absolute URL built from ApiConfig's baseUrl and reports to
        // planetsCallback.
        connect.enqueue(planetsCallback, ApiConfig.getInstance().baseUrl + "/planets/", chartParams);
        // The chart request uses a relative path and reports to horoscopeCallback; nothing here
        // orders it against the planets request.
        chartLoader.postEndpoint(horoscopeCallback, "horo_chart/" + selectedChart, chartParams);


        return v;
    }

    /**
     * Field initializers run at construction, before onCreateView, so these objects already exist
     * when onCreateView attaches them, even though they are declared below it.
     */
    public final ClickRouter containerClickListener = new ClickRouter(this,24);
    public final SpinnerItemSelectedListener spinnerListener = new SpinnerItemSelectedListener(this,5);


    /**
     * Receives the result of the planets request.
     */
    public final DispatchListener planetsCallback = new DispatchListener(this,22);

    /**
     * Receives the result of the chart request for selectedChart.
     */
    public final CallbackDispatcher horoscopeCallback = new CallbackDispatcher(this,26);
    /**
     * Null until onCreateView assigns it.
     */
    public ApiClient chartLoader;
    /**
     * Null until a style button is pressed, and until then drawChart reads the preference on each
     * call. The choice is kept only in this instance and is not written back to preferences.
     */
    private String chosenStyle = null;

    /**
     * planetHouses and planetSymbols must be filled before this runs; both start null. Hides the
     * progress bar and adds a square view whose side equals the display width. The style of the
     * last pressed style button is used; before any press, any preference value other than
     * "South Style" in any case, including an unset preference, draws the north style. Each
     * call adds another view, so callers clear chartContainer first to keep a single chart.
     */
    public final void drawChart() {
        progressBar.setVisibility(View.GONE);

       // Example: a preference of "south style" draws ChartViewSouth; "North Style", "" or an
       // unset preference draws ChartView.
       if ((chosenStyle != null ? chosenStyle : prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "")).equalsIgnoreCase("South Style")) {
            // The display width in pixels is both the size passed to the chart view and each side
            // of its layout params.
            final Display dis = getActivity().getWindowManager()
                    .getDefaultDisplay();
            ChartViewSouth view = new ChartViewSouth(getActivity(), dis.getWidth(),
                    planetHouses, planetSymbols);
            view.setLayoutParams(new ActionBar.LayoutParams(dis.getWidth(), dis
                    .getWidth()));
            chartContainer.addView(view);
        }else {
           final Display dis = getActivity().getWindowManager().getDefaultDisplay();
           ChartView view = new ChartView(getActivity(), dis.getWidth(),
                   planetHouses, planetSymbols);
           view.setLayoutParams(new ActionBar.LayoutParams(dis.getWidth(), dis
                   .getWidth()));
           chartContainer.addView(view);
        }

    }

    @Override
    public final void onClick(View v) {
        // Each style button swaps the highlighting and redraws the chart in its own style.
        switch (v.getId()) {
            case R.id.north:
                // The pressed button gets the white-on-blue highlight and the other gets plain
                // colors; the south case mirrors this.
                leftBu.setTextColor(getResources().getColor(R.color.white));
                leftBu.setBackgroundColor(getResources().getColor(
                        R.color.generic_setup_button_sim_blue_color));
                leftBu.setBorderColor(getResources().getColor(R.color.generic_setup_button_sim_blue_color));
                rightBu.setTextColor(getResources().getColor(
                        R.color.alogin_google_text_normal));
                rightBu.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                rightBu.setBorderColor(getResources().getColor(
                        R.color.dark_gray));
                // Stored so that later draws use this style instead of the preference.
                chosenStyle = "North Style";
                // removeAllViewsInLayout does not request a layout pass itself; the addView in
                // drawChart right after does.
                chartContainer.removeAllViewsInLayout();
                drawChart();
                break;
            case R.id.south:
                rightBu.setTextColor(getResources().getColor(R.color.white));
                rightBu.setBackgroundColor(getResources().getColor(
                        R.color.generic_setup_button_sim_blue_color));
                rightBu.setBorderColor(getResources().getColor(R.color.generic_setup_button_sim_blue_color));
                leftBu.setTextColor(getResources().getColor(
                        R.color.alogin_google_text_normal));
                leftBu.setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                leftBu.setBorderColor(getResources().getColor(
                        R.color.dark_gray));
                chosenStyle = "South Style";
                chartContainer.removeAllViewsInLayout();
                drawChart();
                break;
            case R.id.button1:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Runs on each resume and makes the window fill the screen in both directions, replacing the
     * wrap-content height set in onCreateDialog, with the content centered.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

}
