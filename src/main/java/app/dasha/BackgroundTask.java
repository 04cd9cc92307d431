/*
 * Runs one of four UI updates chosen by the integer kind, using four argument slots typed as
 * Object that each branch casts to the types it needs. Kinds 0 and 1 fill three rows of a
 * ChartFragment or a YoginiDashaFragment from three JSON objects, reached through a
 * CallbackDispatcher's target. Kind 11 turns a JSON array of sign entries into a chart inside a
 * ChartDialog, with a stored preference choosing the style. Kind 12 parses a panchang JSON string
 * into the views of an AdvancedPanchangFragment layout. Every branch sets view properties, so run
 * must execute on the Android main thread.
 */
package app.dasha;

import android.app.ActionBar;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import chart2.ChartDialog;


import app.astro.util.CallbackDispatcher;

import app.hora.AdvancedPanchangFragment;
import app.astro.handlers.ResultHandler;


import com.sellara.calrolix.Screens.ChartViewEast;
import com.sellara.calrolix.newFlow.widgets.panchang.WidgetUpdateHelper;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;




import app.bitmap.CalrolixAppHelper;


import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable whose work is selected by {@code kind}; the four object slots carry that task's arguments.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 11 or 12. Any other value makes run return without doing
     * anything.
     */
    public final int kind;
    /**
     * Holds the second row's JSON object for kinds 0 and 1, and the root view for kinds 11 and 12.
     * updateChartSigns never reads it.
     */
    public final Object second;
    public final Object third;
    /**
     * Holds the CallbackDispatcher for kinds 0 and 1, the chart JSON string for kind 11, and the
     * ResultHandler used for formatting for kind 12.
     */
    public final Object holder;
    /**
     * Holds the first row's JSON object for kinds 0 and 1, the ProgressBar for kind 11, and the
     * AdvancedPanchangFragment for kind 12.
     */
    public final Object first;

    /**
     * Stores the slots without checking them, so a slot of the wrong type only shows up later as a
     * ClassCastException inside run.
     */
    public BackgroundTask(Object holder, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Hides the progress bar, then reads holder as a JSON array of objects that each have a sign
     * field. For East Style, the signs are collected as Integers and passed, with the raw string,
     * to a new ChartViewEast added to the dialog's container. Otherwise they are parsed into a
     * twelve-slot array and the dialog redraws itself.
     */
    private final void updateChartSigns() {
        String str = (String) holder;
        ((ProgressBar) first).setVisibility(View.GONE);
        ChartDialog chartDialog = (ChartDialog) third;
        // An absent preference gives the empty string, which does not match East Style and takes
        // the else branch.
        String chartType = chartDialog.prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "");
        if (chartType.equalsIgnoreCase("East Style")) {
            Display defaultDisplay = chartDialog.getActivity().getWindowManager().getDefaultDisplay();
            FragmentActivity activity = chartDialog.getActivity();
            int width = defaultDisplay.getWidth();
            ArrayList arrayList = new ArrayList<>();
            // A parse failure is only logged. The East view is still built with the signs read
            // before the failure, which may be an empty list.
            try {
                JSONArray jsonArray = new JSONArray(str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getInt accepts the sign either as a JSON number or as a numeric string.
                    arrayList.add(Integer.valueOf(jsonArray.getJSONObject(i).getInt("sign")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            View chartViewEast = new ChartViewEast(activity, width, str, arrayList, false);
            int layoutWidth = defaultDisplay.getWidth();
            // Both dimensions come from the display width, so the chart is a square as wide as the
            // screen: a 1080-pixel-wide display gives a 1080 by 1080 view.
            int layoutHeight = defaultDisplay.getWidth();
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(layoutWidth, layoutHeight);
            chartViewEast.setLayoutParams(layoutParams);
            chartDialog.chartContainer.addView(chartViewEast);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(str);
                // Slots beyond the entries present stay 0. The inner catch keeps the signs parsed
                // before a bad entry and still lets the dialog draw.
                int[] array = new int[12];
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array[i] = Integer.parseInt(jsonArray.getJSONObject(i).getString("sign"));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // Both planetSymbols and planetHouses are assigned before drawChart, so the redraw
                // uses the new values. The symbols are built from the whole array, not from the
                // parsed integers.
                chartDialog.planetSymbols = ChartDialog.buildSignNames(jsonArray);
                chartDialog.planetHouses = array;
                chartDialog.drawChart();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Casts first to the fragment, holder to the ResultHandler, second to the inflated root view
     * and third to the panchang JSON text. All view lookups and parsing share one try, so a JSON
     * error logs and returns before the season image is set. Text already set before the failing
     * key stays on screen.
     */
    private final void updatePanchangViews() {
        AdvancedPanchangFragment advancedPanchangFragment = (AdvancedPanchangFragment) first;
        ResultHandler formatter = (ResultHandler) holder;
        View rootView = (View) second;
        TextView specialText;
        ImageView tithiImage;
        JSONObject tithiDetails;
        ImageView rituImage;
        String ritu;
        int seasonIndex;
        // Stays 0 when the season name matches none of the cases below.
        int drawable = 0;
        try {
            // The widget refresh runs before any parsing, so it happens even if the JSON below is
            // invalid.
            WidgetUpdateHelper.refreshPanchangWidget(advancedPanchangFragment.getActivity());
            TextView tithiText = (AvenirText) rootView.findViewById(2131430125);
            TextView nakshatraText = (AvenirText) rootView.findViewById(2131429044);
            TextView karanText = (AvenirText) rootView.findViewById(2131428743);
            TextView yogText = (AvenirText) rootView.findViewById(2131430407);
            TextView amantMonthText = (AvenirText) rootView.findViewById(2131427520);
            TextView purnimantMonthText = (AvenirText) rootView.findViewById(2131429600);
            TextView sunSignText = (AvenirText) rootView.findViewById(2131429977);
            TextView moonSignText = (AvenirText) rootView.findViewById(2131428995);
            TextView vikramSamvatText = (AvenirText) rootView.findViewById(2131430350);
            TextView shakaSamvatText = (AvenirText) rootView.findViewById(2131429821);
            TextView dishaShoolText = (AvenirText) rootView.findViewById(2131428239);
            TextView rituText = (AvenirText) rootView.findViewById(2131429694);
            TextView moonNivasText = (AvenirText) rootView.findViewById(2131428992);
            TextView ayanaText = (AvenirText) rootView.findViewById(2131427617);
            TextView abhijitText = (AvenirText) rootView.findViewById(2131427378);
            TextView rahukaalText = (AvenirText) rootView.findViewById(2131429628);
            TextView yamghantText = (AvenirText) rootView.findViewById(2131430400);
            TextView gulikaalText = (AvenirText) rootView.findViewById(2131428585);
            TextView tithiNameText = (AvenirText) rootView.findViewById(2131430127);
            TextView dateText = (AvenirText) rootView.findViewById(2131428097);
            TextView countText = (AvenirText) rootView.findViewById(2131430403);
            TextView summaryText = (AvenirText) rootView.findViewById(2131430368);
            TextView detailText = (AvenirText) rootView.findViewById(2131428981);
            TextView extraText = (AvenirText) rootView.findViewById(2131429372);
            TextView sunriseText = (AvenirText) rootView.findViewById(2131429979);
            TextView sunsetText = (AvenirText) rootView.findViewById(2131429982);
            TextView moonriseText = (AvenirText) rootView.findViewById(2131428997);
            TextView moonsetText = (AvenirText) rootView.findViewById(2131428998);
            TextView rituLabelText = (AvenirText) rootView.findViewById(2131429768);
            specialText = (AvenirText) rootView.findViewById(2131429900);
            rituImage = (ImageView) rootView.findViewById(2131429769);
            tithiImage = (ImageView) rootView.findViewById(2131428994);
            // Every nested section is fetched before any setText call, so a missing section such
            // as guliKaal aborts the method with no text changed.
            JSONObject panchangJson = new JSONObject((String) third);
            JSONObject tithi = panchangJson.getJSONObject("tithi");
            tithiDetails = tithi.getJSONObject("details");
            JSONObject tithiEnd = tithi.getJSONObject("end_time");
            JSONObject nakshatra = panchangJson.getJSONObject("nakshatra");
            JSONObject nakshatraDetails = nakshatra.getJSONObject("details");
            JSONObject nakshatraEnd = nakshatra.getJSONObject("end_time");
            JSONObject yog = panchangJson.getJSONObject("yog");
            JSONObject yogDetails = yog.getJSONObject("details");
            JSONObject yogEnd = yog.getJSONObject("end_time");
            JSONObject karan = panchangJson.getJSONObject("karan");
            JSONObject karanDetails = karan.getJSONObject("details");
            JSONObject karanEnd = karan.getJSONObject("end_time");
            JSONObject hinduMonth = panchangJson.getJSONObject("hindu_maah");
            JSONObject abhijitMuhurta = panchangJson.getJSONObject("abhijit_muhurta");
            JSONObject rahukaal = panchangJson.getJSONObject("rahukaal");
            JSONObject yamghantKaal = panchangJson.getJSONObject("yamghant_kaal");
            JSONObject guliKaal = panchangJson.getJSONObject("guliKaal");
            // Each of the four limbs is shown as its name combined, through formatWithResource,
            // with its end time as formatted by formatTime.
            tithiText.setText(ResultHandler.formatWithResource(formatter, tithiDetails.getString("tithi_name"), ResultHandler.formatTime(formatter, tithiEnd)));
            nakshatraText.setText(ResultHandler.formatWithResource(formatter, nakshatraDetails.getString("nak_name"), ResultHandler.formatTime(formatter, nakshatraEnd)));
            yogText.setText(ResultHandler.formatWithResource(formatter, yogDetails.getString("yog_name"), ResultHandler.formatTime(formatter, yogEnd)));
            karanText.setText(ResultHandler.formatWithResource(formatter, karanDetails.getString("karan_name"), ResultHandler.formatTime(formatter, karanEnd)));
            // The same hindu_maah object yields both month texts. The final argument, 0 or 1, is
            // the only difference between the two calls.
            amantMonthText.setText(ResultHandler.formatMonthName(formatter, hinduMonth, 0));
            purnimantMonthText.setText(ResultHandler.formatMonthName(formatter, hinduMonth, 1));
            sunSignText.setText(panchangJson.getString("sun_sign"));
            moonSignText.setText(panchangJson.getString("moon_sign"));
            // Number and name are joined with a spaced dash, so values A and B display as "A - B".
            vikramSamvatText.setText(panchangJson.getString("vikram_samvat") + " - " + panchangJson.getString("vkram_samvat_name"));
            shakaSamvatText.setText(panchangJson.getString("shaka_samvat") + " - " + panchangJson.getString("shaka_samvat_name"));
            dishaShoolText.setText(panchangJson.getString("disha_shool"));
            moonNivasText.setText(panchangJson.getString("moon_nivas"));
            rituText.setText(panchangJson.getString("ritu"));
            ayanaText.setText(panchangJson.getString("ayana"));
            // The abhijit period fits on one line, while the three kaal periods below put start,
            // "to" and end on separate lines.
            abhijitText.setText(String.format("%1$s to %2$s", abhijitMuhurta.getString("start"), abhijitMuhurta.getString("end")));
            rahukaalText.setText(String.format("%1$s \n to \n %2$s", rahukaal.getString("start"), rahukaal.getString("end")));
            yamghantText.setText(String.format("%1$s \n to \n %2$s", yamghantKaal.getString("start"), yamghantKaal.getString("end")));
            gulikaalText.setText(String.format("%1$s \n to \n %2$s", guliKaal.getString("start"), guliKaal.getString("end")));
            tithiNameText.setText(tithiDetails.getString("tithi_name"));
            // The date block comes from the fragment's panchang object rather than from the JSON,
            // with the day passed through padTwoDigits.
            dateText.setText(CalrolixAppHelper.padTwoDigits(advancedPanchangFragment.panchang.day));
            detailText.setText(advancedPanchangFragment.panchang.monthName);
            summaryText.setText(advancedPanchangFragment.panchang.weekdayName);
            countText.setText(Integer.toString(advancedPanchangFragment.panchang.year));
            extraText.setText(advancedPanchangFragment.panchang.placeName);
            panchangJson.getString("sunrise").split(":");
            int panchangYear = advancedPanchangFragment.panchang.year;
            sunriseText.setText(panchangJson.getString("sunrise"));
            sunsetText.setText(panchangJson.getString("sunset"));
            moonriseText.setText(panchangJson.getString("moonrise"));
            moonsetText.setText(panchangJson.getString("moonset"));
            // The raw ritu value goes to seasonLabel and is also kept in ritu to choose the season
            // image after the try.
            rituLabelText.setText(ResultHandler.seasonLabel(formatter, panchangJson.getString("ritu")));
            ritu = panchangJson.getString("ritu");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Hindi and English season names share one index pair per drawable
        switch (ritu) {
            case "Hemant":
                seasonIndex = 0;
                break;
            case "\u0935\u0930\u094d\u0937\u093e":
                seasonIndex = 1;
                break;
            case "\u0936\u093f\u0936\u093f\u0930":
                seasonIndex = 2;
                break;
            case "\u0939\u0947\u092e\u0902\u0924":
                seasonIndex = 3;
                break;
            case "Sharad":
                seasonIndex = 4;
                break;
            case "Varsha":
                seasonIndex = 5;
                break;
            case "Vasant":
                seasonIndex = 6;
                break;
            case "Shishir":
                seasonIndex = 7;
                break;
            case "\u0936\u0930\u0926":
                seasonIndex = 8;
                break;
            case "\u0935\u0938\u0902\u0924":
                seasonIndex = 9;
                break;
            case "\u0917\u094d\u0930\u0940\u0937\u094d\u092e":
                seasonIndex = 10;
                break;
            case "Grishm":
                seasonIndex = 11;
                break;
            default:
                seasonIndex = -1;
                break;
        }
        // Each drawable is reached from one English name and one Devanagari name. For example,
        // Varsha gives index 5 and shares its image with index 1.
        switch (seasonIndex) {
            case 0:
            case 3:
                drawable = 2131231132;
                break;
            case 1:
            case 5:
                drawable = 2131231604;
                break;
            case 2:
            case 7:
                drawable = 2131231912;
                break;
            case 4:
            case 8:
                drawable = 2131230920;
                break;
            case 6:
            case 9:
                drawable = 2131231651;
                break;
            case 10:
            case 11:
                drawable = 2131231867;
                break;
            // Unknown seasons leave drawable at 0.
            default:
                break;
        }
        try {
            // setImageResource throws no JSONException. This outer try exists for the getString of
            // special below.
            rituImage.setImageResource(drawable);
            try {
                // A missing tithi_number skips only the moon image, and the special text below is
                // still set. The image is loaded with Glide's automatic disk cache strategy.
                FragmentActivity activity = advancedPanchangFragment.getActivity();
                Glide.with(activity)
                        .load(ResultHandler.moonImageUrl(formatter, tithiDetails.getInt("tithi_number"))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(tithiImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing special key only logs the error and leaves the view's previous text.
            specialText.setText(tithiDetails.getString("special"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each case returns after its work. Kinds without a case fall out of the switch with no
     * effect.
     */
    public final void run() {
        switch (kind) {
            // first, second and third fill the first, second and third rows in that order. Each
            // row shows sign_name and the two dates prefixed by the fragment's labels, for example
            // startLabel, then " : ", then start_date.
            case 0: {
                JSONObject jsonObject = (JSONObject) third;
                JSONObject jsonObject2 = (JSONObject) second;
                JSONObject jsonObject3 = (JSONObject) first;
                // Rows are filled in sequence, so a missing key leaves the earlier rows updated
                // and the later ones untouched.
                try {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) holder;
                    ((ChartFragment) callbackDispatcher.target).firstSignText.setText(jsonObject3.getString("sign_name"));
                    ((ChartFragment) callbackDispatcher.target).firstStartText.setText(((ChartFragment) callbackDispatcher.target).startLabel + " : " + jsonObject3.getString("start_date"));
                    ((ChartFragment) callbackDispatcher.target).firstEndText.setText(((ChartFragment) callbackDispatcher.target).endLabel + " : " + jsonObject3.getString("end_date"));
                    ((ChartFragment) callbackDispatcher.target).secondSignText.setText(jsonObject2.getString("sign_name"));
                    ((ChartFragment) callbackDispatcher.target).secondStartText.setText(((ChartFragment) callbackDispatcher.target).startLabel + " : " + jsonObject2.getString("start_date"));
                    ((ChartFragment) callbackDispatcher.target).secondEndText.setText(((ChartFragment) callbackDispatcher.target).endLabel + " : " + jsonObject2.getString("end_date"));
                    ((ChartFragment) callbackDispatcher.target).thirdSignText.setText(jsonObject.getString("sign_name"));
                    ((ChartFragment) callbackDispatcher.target).thirdStartText.setText(((ChartFragment) callbackDispatcher.target).startLabel + " : " + jsonObject.getString("start_date"));
                    ((ChartFragment) callbackDispatcher.target).thirdEndText.setText(((ChartFragment) callbackDispatcher.target).endLabel + " : " + jsonObject.getString("end_date"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same three-row pattern for dasha periods. Each name is followed by the suffix that
            // dashaSuffix returns for it, and the dates are prefixed with titleLabel and subtitle.
            // The second row's name lands in endTime and its dates in planet2 and planet3.
            case 1: {
                JSONObject jsonObject = (JSONObject) third;
                JSONObject jsonObject2 = (JSONObject) second;
                JSONObject jsonObject3 = (JSONObject) first;
                try {
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) holder;
                    ((YoginiDashaFragment) callbackDispatcher.target).name.setText(jsonObject3.getString("dasha_name") + " " + YoginiDashaFragment.dashaSuffix((YoginiDashaFragment) callbackDispatcher.target, jsonObject3.getString("dasha_name")));
                    ((YoginiDashaFragment) callbackDispatcher.target).planet1.setText(((YoginiDashaFragment) callbackDispatcher.target).titleLabel + " : " + jsonObject3.getString("start_date"));
                    ((YoginiDashaFragment) callbackDispatcher.target).startTime.setText(((YoginiDashaFragment) callbackDispatcher.target).subtitle + " : " + jsonObject3.getString("end_date"));
                    ((YoginiDashaFragment) callbackDispatcher.target).endTime.setText(jsonObject2.getString("dasha_name") + " " + YoginiDashaFragment.dashaSuffix((YoginiDashaFragment) callbackDispatcher.target, jsonObject2.getString("dasha_name")));
                    ((YoginiDashaFragment) callbackDispatcher.target).planet2.setText(((YoginiDashaFragment) callbackDispatcher.target).titleLabel + " : " + jsonObject2.getString("start_date"));
                    ((YoginiDashaFragment) callbackDispatcher.target).planet3.setText(((YoginiDashaFragment) callbackDispatcher.target).subtitle + " : " + jsonObject2.getString("end_date"));
                    ((YoginiDashaFragment) callbackDispatcher.target).subStartTime.setText(jsonObject.getString("dasha_name") + " " + YoginiDashaFragment.dashaSuffix((YoginiDashaFragment) callbackDispatcher.target, jsonObject.getString("dasha_name")));
                    ((YoginiDashaFragment) callbackDispatcher.target).subEndTime.setText(((YoginiDashaFragment) callbackDispatcher.target).titleLabel + " : " + jsonObject.getString("start_date"));
                    ((YoginiDashaFragment) callbackDispatcher.target).subPlanet.setText(((YoginiDashaFragment) callbackDispatcher.target).subtitle + " : " + jsonObject.getString("end_date"));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Delegates to updateChartSigns, which expects holder, first and third in the layout
            // set by the three-argument constructor.
            case 11: {
                updateChartSigns();
                return;
            }
            // Delegates to updatePanchangViews, which expects the fragment in first, the
            // ResultHandler in holder, the root view in second and the JSON string in third.
            case 12: {
                updatePanchangViews();
                return;
            }
        }
    }

    /**
     * Builds a kind 11 task. The progress bar is looked up inside view at construction time; if it
     * is absent, first is null and run fails when it tries to hide it. chartData must be the JSON
     * array text that updateChartSigns parses.
     */
    public BackgroundTask(View view, ChartDialog chartDialog, String chartData) {
        kind = 11;
        second = view;
        third = chartDialog;
        holder = chartData;
        first = (ProgressBar) view.findViewById(2131427804);
    }
}
