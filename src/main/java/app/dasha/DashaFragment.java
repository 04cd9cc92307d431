/*
 * Shows dasha periods for the active profile as a drill-down of up to five depths, tracked in
 * state. onCreateView loads the profile, builds request parameters, wires the views and posts a
 * planets request. loadVdasha posts a current_vdasha request and also computes the periods for the
 * current depth locally with DashaCalculator. onSuccess turns each result into plain text, keeps
 * it per depth in result0 to result3 and hands it to DashaHandler as a what=1 message. The back
 * button lowers state by one and replays the kept text, and onDateSet checks a picked date against
 * the birth date and reposts for that date.
 */
package app.dasha;

import android.util.Log;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

import request.RequestParams;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;
import app.astro.api.ProfileParams;
import app.astro.ui.ClickRouter;
import app.astro.util.CallbackDispatcher;
import app.chart.CancelDialogListener;
import app.support3.DashaCalculator;
import app.support3.ItemClickHelper;
import app.calrolix.daylist.DayListAdapter;
import listeners.TabCheckListener;
import util.StringUtils;
import text.TextStyler;

public class DashaFragment extends BaseAstroFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    // Depth of the dasha drill-down; 0 is the top level.
    public int state = 0;
    /**
     * Plain text of the last result at depths 0 to 3, written by onSuccess and replayed by onClick
     * when stepping back; depth 4 has no slot because going back from it needs only result3.
     */
    public String result0 = "";
    public String result1 = "";
    public String result2 = "";
    public String result3 = "";
    public Profile profile;
    /**
     * Static, so every instance shares it; it holds the date shown on dateButton and is the
     * fallback date when onDateSet rejects a pick.
     */
    public static Calendar today;
    public FancyButton nextButton;
    public AstroParentActivityModify parentActivity;
    public Activity hostActivity;
    public Context appContext;
    public ArrayList items = new ArrayList();
    public DayListAdapter detailPanel;
    public RecyclerView recyclerView;
    public FancyButton dateButton;
    public RelativeLayout resultLayout;
    public LinearLayout periodLayout;
    public LinearLayout planetLayout;
    public AvenirText dashaLabel1;
    public AvenirText dashaLabel2;
    public AvenirText dashaLabel3;
    public AvenirText dashaLabel4;
    public AvenirText dashaLabel5;
    public AvenirText dashaLabel6;
    public AvenirText dashaLabel7;
    public AvenirText dashaLabel8;
    public AvenirText dashaLabel9;
    public AvenirText dashaLabel10;
    public AvenirText dashaLabel11;
    public AvenirText dashaLabel12;
    public AvenirText dashaLabel13;
    public AvenirText dashaLabel14;
    public AvenirText dashaLabel15;
    /**
     * Planet names chosen at depths 1 to 4; loadVdasha turns each into an index with
     * toPlanetIndex, so a name it does not know becomes -1.
     */
    public String firstPlanet;
    public String secondPlanet;
    public String thirdPlanet;
    public String fourthPlanet;

    public AvenirText statusText;
    public String dialogTitle;
    public String subtitle;
    /**
     * Birth day, month, year, hour and minute, in that order.
     */
    public int[] birthFields;
    public ProgressBar progressBar;
    public boolean isLoading = false;
    /**
     * onClick ignores the back button unless this is 0.
     */
    public int clickGuard = 0;
    public ProfileParams profileParams;
    public ApiClient cacheStore;
    public RequestParams currentVdasha;
    /**
     * Receives every result as a what=1 message whose obj is the text; it reaches the fragment
     * only through the WeakReference set in onCreateView.
     */
    public DashaHandler handler;
    public DashaCalculator calculator;
    public SharedPreferences profilePrefs;
    public SharedPreferences defaultPrefs;
    /**
     * vdashaCallback serves current_vdasha, planetsCallback serves planets and dateCallback serves
     * current_vdasha_date requests.
     */
    public final ResultHandler vdashaCallback = new ResultHandler(this, 0);
    public final CallbackDispatcher planetsCallback = new CallbackDispatcher(this, 7);
    public final ResultHandler dateCallback = new ResultHandler(this, 1);
    public final ItemClickHandler recyclerItemListener = new ItemClickHandler(this);

    public DashaFragment() {
    }

    /**
     * Posts current_vdasha and then builds the periods for the current depth locally, passing them
     * to onSuccess as a JSON array. onSuccess leaves state unchanged and the handler message is
     * only queued, so at most one branch runs per call. Depth k needs the k planets picked above
     * it; depth 2, for example, needs firstPlanet and secondPlanet.
     */
    public static void loadVdasha(DashaFragment dashaFragment) {
        new ApiClient();
        dashaFragment.cacheStore.postEndpoint(
                dashaFragment.vdashaCallback, "current_vdasha", dashaFragment.currentVdasha);
        int step = 0;
        if (dashaFragment.state == 0) {
            DashaCalculator calculator = dashaFragment.calculator;
            dashaFragment.defaultPrefs.getString("pref_language", "en");
            // computeMahadashas fills calculator.periods, which is then serialized.
            calculator.computeMahadashas();
            ApiResponse response = new ApiResponse();
            // Every depth reaches onSuccess the same way, as a JSON array string in
            // ApiResponse.message.
            response.message = calculator.toJsonArray(calculator.periods).toString();
            dashaFragment.onSuccess(response);
        }
        if (dashaFragment.state == 1) {
            DashaCalculator calculator2 = dashaFragment.calculator;
            dashaFragment.defaultPrefs.getString("pref_language", "en");
            int first = dashaFragment.toPlanetIndex(dashaFragment.firstPlanet);
            ApiResponse response = new ApiResponse();
            response.message = calculator2.toJsonArray(calculator2.computeAntardashas(first)).toString();
            dashaFragment.onSuccess(response);
        }
        if (dashaFragment.state == 2) {
            DashaCalculator calculator3 = dashaFragment.calculator;
            dashaFragment.defaultPrefs.getString("pref_language", "en");
            int first = dashaFragment.toPlanetIndex(dashaFragment.firstPlanet);
            int second = dashaFragment.toPlanetIndex(dashaFragment.secondPlanet);
            ApiResponse response = new ApiResponse();
            response.message = calculator3.toJsonArray(calculator3.computePratyantardashas(first, second)).toString();
            dashaFragment.onSuccess(response);
        }
        if (dashaFragment.state == 3) {
            DashaCalculator calculator4 = dashaFragment.calculator;
            dashaFragment.defaultPrefs.getString("pref_language", "en");
            int first = dashaFragment.toPlanetIndex(dashaFragment.firstPlanet);
            int second = dashaFragment.toPlanetIndex(dashaFragment.secondPlanet);
            int third = dashaFragment.toPlanetIndex(dashaFragment.thirdPlanet);
            ApiResponse response = new ApiResponse();
            response.message = calculator4.toJsonArray(
                    calculator4.computeSookshmaDashas(first, second, third)).toString();
            dashaFragment.onSuccess(response);
        }
        // Depth 4 is computed inline: nine sub-periods inside the matching sookshma period, each a
        // double[3] of planet id, start and end.
        if (dashaFragment.state == 4) {
            DashaCalculator calculator5 = dashaFragment.calculator;
            dashaFragment.defaultPrefs.getString("pref_language", "en");
            int first = dashaFragment.toPlanetIndex(dashaFragment.firstPlanet);
            int second = dashaFragment.toPlanetIndex(dashaFragment.secondPlanet);
            int third = dashaFragment.toPlanetIndex(dashaFragment.thirdPlanet);
            int fourth = dashaFragment.toPlanetIndex(dashaFragment.fourthPlanet);
            ApiResponse apiResponse = new ApiResponse();
            // years is indexed by position in planetSequence, not by planet id, so every lookup
            // below goes through the positions returned by indexOf.
            int[] years = calculator5.planetYears;
            ArrayList sookshmaPeriods =
                    calculator5.computeSookshmaDashas(first, second, third);
            ArrayList subPeriods = new ArrayList();
            // Finds the sookshma period that belongs to the fourth planet; its start (element 1)
            // becomes the start of the first sub-period.
            int periodIndex = DashaCalculator.findPeriodIndex(sookshmaPeriods, fourth);
            int[] sequence = calculator5.planetSequence;
            int fourthPos = DashaCalculator.indexOf(fourth, sequence);
            int firstPos = DashaCalculator.indexOf(first, sequence);
            int secondPos = DashaCalculator.indexOf(second, sequence);
            int thirdPos = DashaCalculator.indexOf(third, sequence);
            while (step < 9) {
                double[] period = new double[3];
                int planetPos = DashaCalculator.mod9(fourthPos + step);
                if (step == 0) {
                    period[0] = sequence[planetPos];
                    double start = ((double[]) sookshmaPeriods.get(periodIndex))[1];
                    period[1] = start;
                    float product = years[firstPos] * years[secondPos] * years[thirdPos] * years[fourthPos];
                    // The length is years at this position times the product of the four parent
                    // years, divided by 2.0736E8 and scaled by 365.25; the float part is evaluated
                    // before widening to double. With every years entry at 10, the length is 10 /
                    // 2.0736E8 * 10000 * 365.25, about 0.176.
                    period[2] = years[planetPos] / 2.0736E8f * product * 365.25d + start;
                } else {
                    period[0] = sequence[planetPos];
                    // Each later sub-period starts at the previous one's end (element 2), so the
                    // nine periods are contiguous.
                    double start = ((double[]) subPeriods.get(step - 1))[2];
                    period[1] = start;
                    float product = years[firstPos] * years[secondPos] * years[thirdPos] * years[fourthPos];
                    period[2] = years[planetPos] / 2.0736E8f * product * 365.25d + start;
                }
                subPeriods.add(period);
                step++;
            }
            apiResponse.message = calculator5.toJsonArray(subPeriods).toString();
            dashaFragment.onSuccess(apiResponse);
        }
    }

    /**
     * Keeps the host Activity, which onCreateView and the click and date handlers read later; a
     * non-Activity context leaves it null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    /**
     * Back navigation: moves state down one depth, sets statusText to that depth's title and
     * resends the text kept for it. From state 2, for example, state becomes 1 and result1 is
     * sent.
     */
    @Override
    public final void onClick(View view) {
        // 2131427625 is the id of nextButton, registered with this listener in onCreateView.
        if (view.getId() == 2131427625 && this.clickGuard == 0) {
            Message message = Message.obtain();
            message.what = 1;
            int currentState = this.state;
            if (currentState != 1) {
                if (currentState != 2) {
                    if (currentState != 3) {
                        if (currentState == 4) {
                            AvenirText label = this.statusText;
                            TextStyler.applyText(this.hostActivity, 2132018865, label);
                            this.state = 3;
                            message.obj = this.result3;
                        }
                    } else {
                        AvenirText label = this.statusText;
                        TextStyler.applyText(this.hostActivity, 2132018622, label);
                        this.state = 2;
                        message.obj = this.result2;
                    }
                } else {
                    AvenirText label = this.statusText;
                    TextStyler.applyText(this.hostActivity, 2132017278, label);
                    this.state = 1;
                    message.obj = this.result1;
                }
            } else {
                AvenirText label = this.statusText;
                TextStyler.applyText(this.hostActivity, 2132018091, label);
                this.state = 0;
                // Depth 0 has nothing above it, so the back button is hidden.
                this.nextButton.setVisibility(View.GONE);
                message.obj = this.result0;
            }
            this.handler.sendMessage(message);
        }
    }

    /**
     * Sets up the whole screen, so hostActivity must already be set by onAttach. It reads the
     * active profile, builds currentVdasha from it, binds labels and layouts and picks the panel
     * from the checked tab. It then wires the back and date buttons and the list, starts at depth
     * 0 and posts the planets request.
     */
    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(2131624620, viewGroup, false);
        this.appContext = viewGroup.getContext();
        SharedPreferences sharedPreferences =
                this.hostActivity.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        this.profilePrefs = sharedPreferences;
        sharedPreferences.getInt("ACTIVE_PROFILE_ID", -1);
        this.profile = CommonFunction.Companion.getProfileFromPrefs(this.hostActivity);
        ProfileParams profileParams = new ProfileParams(getActivity(), this.profile);
        this.profileParams = profileParams;
        // These ayanamsha parameters are the request body for the planets request below and for
        // loadVdasha's current_vdasha request until a date is picked.
        this.currentVdasha = profileParams.buildAyanamshaParams();
        rootView.findViewById(2131429005);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.appContext);
        this.cacheStore = new ApiClient();
        this.subtitle = this.hostActivity.getResources().getString(2132018874);
        this.dialogTitle = this.hostActivity.getResources().getString(2132017632);
        this.birthFields =
                new int[] {
                    this.profile.getBirthDate(),
                    this.profile.getBirthMonth(),
                    this.profile.getBirthYear(),
                    this.profile.getBirthHour(),
                    this.profile.getBirthMin()
                };
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(2131429787);
        ((LinearLayout) rootView.findViewById(2131430353)).setVisibility(View.VISIBLE);
        this.periodLayout = (LinearLayout) rootView.findViewById(2131428796);
        this.dashaLabel1 = (AvenirText) rootView.findViewById(2131428886);
        this.dashaLabel2 = (AvenirText) rootView.findViewById(2131427540);
        this.dashaLabel3 = (AvenirText) rootView.findViewById(2131429597);
        this.dashaLabel4 = (AvenirText) rootView.findViewById(2131427370);
        this.dashaLabel5 = (AvenirText) rootView.findViewById(2131427359);
        this.dashaLabel6 = (AvenirText) rootView.findViewById(2131428887);
        this.dashaLabel7 = (AvenirText) rootView.findViewById(2131427541);
        this.dashaLabel8 = (AvenirText) rootView.findViewById(2131429598);
        this.dashaLabel9 = (AvenirText) rootView.findViewById(2131427371);
        this.dashaLabel10 = (AvenirText) rootView.findViewById(2131427360);
        this.dashaLabel11 = (AvenirText) rootView.findViewById(2131428885);
        this.dashaLabel12 = (AvenirText) rootView.findViewById(2131427539);
        this.dashaLabel13 = (AvenirText) rootView.findViewById(2131429596);
        this.dashaLabel14 = (AvenirText) rootView.findViewById(2131427369);
        this.dashaLabel15 = (AvenirText) rootView.findViewById(2131427358);
        this.dateButton = (FancyButton) rootView.findViewById(2131427342);
        AvenirText levelText0 = (AvenirText) rootView.findViewById(2131430129);
        AvenirText levelText1 = (AvenirText) rootView.findViewById(2131430130);
        AvenirText levelText2 = (AvenirText) rootView.findViewById(2131430131);
        AvenirText levelText3 = (AvenirText) rootView.findViewById(2131430132);
        TextView noteText = (AvenirText) rootView.findViewById(2131430133);
        this.planetLayout = (LinearLayout) rootView.findViewById(2131428089);
        TextStyler.applyText(this.hostActivity, 2132018095, levelText0);
        TextStyler.applyText(this.hostActivity, 2132017278, levelText1);
        TextStyler.applyText(this.hostActivity, 2132018622, levelText2);
        TextStyler.applyText(this.hostActivity, 2132018865, levelText3);
        noteText.setText(this.hostActivity.getResources().getString(2132018620));
        this.progressBar = (ProgressBar) rootView.findViewById(2131428837);
        today = Calendar.getInstance();
        this.parentActivity = getParentActivity();
        this.recyclerView = (RecyclerView) rootView.findViewById(2131430352);
        this.statusText = (AvenirText) rootView.findViewById(2131428053);
        FancyButton fancyButton = (FancyButton) rootView.findViewById(2131427625);
        this.nextButton = fancyButton;
        fancyButton.setOnClickListener(this);
        this.nextButton.setVisibility(View.GONE);
        ProgressDialog progressDialog = new ProgressDialog(this.parentActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(this.hostActivity.getResources().getString(2132018605));
        progressDialog.setMessage(
                this.hostActivity.getResources().getString(2132017803));
        progressDialog.setCancelable(true);
        this.resultLayout = (RelativeLayout) rootView.findViewById(2131428766);
        // The initially checked tab is saved under radioKey1 and picks the panel: 2131429617 shows
        // the list and resultLayout, anything else shows the period and planet layouts; later
        // changes are left to TabCheckListener.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        this.profilePrefs.edit().putInt("radioKey1", checkedRadioButtonId).apply();
        if (checkedRadioButtonId == 2131429617) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.periodLayout.setVisibility(View.GONE);
            this.resultLayout.setVisibility(View.VISIBLE);
            this.planetLayout.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.periodLayout.setVisibility(View.VISIBLE);
            this.resultLayout.setVisibility(View.GONE);
            this.planetLayout.setVisibility(View.VISIBLE);
        }
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this, 5));
        // Calendar fields 5, 2 and 1 are day of month, month and year; month is zero-based, hence
        // the +1, and nothing is padded, so day 7 of month index 2 shows as 7-3 followed by the
        // year.
        this.dateButton.setText(today.get(5) + "-" + (today.get(2) + 1) + "-" + today.get(1));
        AvenirText titleText = (AvenirText) rootView.findViewById(2131430128);
        TextView descriptionText = (AvenirText) rootView.findViewById(2131428217);
        TextStyler.applyText(this.hostActivity, 2132019566, titleText);
        descriptionText.setText(this.hostActivity.getResources().getString(2132019564));
        // The WeakReference lets queued messages wait without keeping the fragment strongly
        // reachable.
        DashaHandler dashaHandler = new DashaHandler();
        dashaHandler.fragmentRef = new WeakReference<>(this);
        this.handler = dashaHandler;
        this.dateButton.setOnClickListener(new ClickRouter(this, 20));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setHasFixedSize(false);
        DayListAdapter dayListAdapter = new DayListAdapter(getActivity(), this.items);
        this.recyclerView.setAdapter(dayListAdapter);
        // Row taps are routed to recyclerItemListener.
        ItemClickHelper.getOrCreate(this.recyclerView).itemClickListener = this.recyclerItemListener;
        // A recreated view always starts at the top depth, whatever state the fragment held
        // before.
        this.state = 0;
        new ApiClient().postEndpoint(this.planetsCallback, "planets", this.currentVdasha);
        return rootView;
    }

    /**
     * Accepts a picked date only if it is not before the birth date; on rejection or a parse error
     * the labelled block is left early and control reaches the alert path. DatePicker months are
     * zero-based, so month + 1 is used throughout.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ResultHandler callback = this.dateCallback;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        acceptDate: {
            try {
                // The birth date is built without zero padding, which SimpleDateFormat still
                // parses because numeric fields accept fewer digits than the pattern shows.
                Date date = simpleDateFormat.parse(
                        this.profile.getBirthYear()
                                + "-"
                                + this.profile.getBirthMonth()
                                + "-"
                                + this.profile.getBirthDate());
                Date date2 = simpleDateFormat.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                // A birth date after the picked date means rejection.
                if (date.compareTo(date2) > 0) {
                    break acceptDate;
                }
                if (date.compareTo(date2) >= 0 && date.compareTo(date2) != 0) {
                    System.out.println("How to get here?");
                    break acceptDate;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                break acceptDate;
            }
            // Day and month get a "0" prefix when below 10, for both the request and the button
            // text.
            String str = StringUtils.withPrefix(dayOfMonth, dayOfMonth < 10 ? "0" : "");
            int displayMonth = month + 1;
            String str2 = StringUtils.withPrefix(displayMonth, displayMonth < 10 ? "0" : "");
            // Remembers the accepted date so that a later rejection falls back to it.
            today.set(year, month, dayOfMonth);
            // The request date is in month-day-year order, while the button below shows
            // day-month-year.
            this.currentVdasha = this.profileParams.buildDashaParams(
                    this.profile,
                    new StringBuilder("").append(str2).append("-").append(str).append("-").append(year).toString());
            this.cacheStore = new ApiClient();
            this.cacheStore.postEndpoint(callback, "current_vdasha_date", this.currentVdasha);
            this.dateButton.setText(str + "-" + str2 + "-" + year);
            return;
        }
        // Rejected or unparsable date: after the alert, the request is reposted for the previously
        // accepted date held in today, in month-day-year order and unpadded, and the button is
        // reset to that date.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
        builder.setMessage(this.hostActivity.getResources().getString(2132019408))
                .setCancelable(false)
                .setPositiveButton(
                        this.hostActivity.getResources().getString(2132018337), new CancelDialogListener(6));
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.hostActivity.getResources().getString(2132017924));
        alertDialog.show();
        this.currentVdasha = this.profileParams.buildDashaParams(
                this.profile,
                Integer.parseInt(String.valueOf(today.get(2) + 1))
                        + "-"
                        + today.get(5)
                        + "-"
                        + today.get(1));
        this.cacheStore = new ApiClient();
        this.cacheStore.postEndpoint(callback, "current_vdasha_date", this.currentVdasha);
        this.dateButton.setText(
                today.get(5)
                        + "-"
                        + Integer.parseInt(String.valueOf(today.get(2) + 1))
                        + "-"
                        + today.get(1));
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {}

    /**
     * Html.fromHtml drops markup so that only plain text is kept and forwarded. The text is stored
     * for depths 0 to 3 only and is then sent to the handler as a what=1 message at every depth.
     */
    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        String text = Html.fromHtml(apiResponse.message).toString();
        int currentState = this.state;
        if (currentState == 0) {
            this.result0 = text;
        }
        if (currentState == 1) {
            this.result1 = text;
        }
        if (currentState == 2) {
            this.result2 = text;
        }
        if (currentState == 3) {
            this.result3 = text;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = text;
        this.handler.sendMessage(message);
    }

    /**
     * Maps a planet name to an index: Sun 0, Moon 1, Mars 2, Mercury 3, Jupiter 4, Venus 5, Saturn
     * 6, Rahu 7, Ketu 8. Each index is matched by the English name and four other literal
     * spellings, and anything else, including the empty string, gives -1.
     */
    public final int toPlanetIndex(String str) {
        Log.d("check_planet", "filterPlanets: " + str);
        this.hostActivity.getResources().getString(2132019368);
        this.hostActivity.getResources().getString(2132018190);
        this.hostActivity.getResources().getString(2132018128);
        this.hostActivity.getResources().getString(2132018176);
        this.hostActivity.getResources().getString(2132019550);
        this.hostActivity.getResources().getString(2132018766);
        this.hostActivity.getResources().getString(2132018673);
        this.hostActivity.getResources().getString(2132017949);
        // Surrounding spaces are trimmed before matching, so " Moon " still maps to 1; matching is
        // otherwise exact and case-sensitive.
        if (!str.equalsIgnoreCase("")) {
            str = str.trim();
        }
        switch (str) {
            case "\u0936\u0941\u0915\u094d\u0930":
            case "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf":
            case "\u0c36\u0c41\u0c15\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Venus":
            case "\u0d36\u0d41\u0d15\u0d4d\u0d30\u0d7b":
                return 5;
            case "\u0938\u0942\u0930\u094d\u092f":
            case "Sun":
            case "\u0c38\u0c42\u0c30\u0c4d\u0c2f\u0c41\u0c21\u0c41":
            case "\u0d38\u0d42\u0d30\u0d4d\u0d2f\u0d7b":
            case "\u0b9a\u0bc2\u0bb0\u0bbf\u0baf\u0ba9\u0bcd":
                return 0;
            case "\u0b9a\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0\u0ba9\u0bcd":
            case "\u0c1a\u0c02\u0c26\u0c4d\u0c30\u0c41\u0c21\u0c41":
            case "Moon":
            case "\u091a\u0928\u094d\u0926\u094d\u0930":
            case "\u0d1a\u0d28\u0d4d\u0d26\u0d4d\u0d30\u0d7b":
                return 1;
            case "Saturn":
            case "\u0936\u0928\u093f":
            case "\u0b9a\u0ba9\u0bbf":
            case "\u0c36\u0c28\u0c3f":
            case "\u0d36\u0d28\u0d3f":
                return 6;
            case "\u0c2c\u0c43\u0c39\u0c38\u0c4d\u0c2a\u0c24\u0c3f":
            case "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd":
            case "\u0917\u0941\u0930\u0941":
            case "Jupiter":
            case "\u0d35\u0d4d\u0d2f\u0d3e\u0d34\u0d02":
                return 4;
            case "Mercury":
            case "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd":
            case "\u092c\u0941\u0927":
            case "\u0d2c\u0d41\u0d27\u0d28\u0d4d\u200d":
            case "\u0c2c\u0c41\u0c27\u0c41\u0c21\u0c41":
                return 3;
            case "\u0b9a\u0bc6\u0bb5\u0bcd\u0bb5\u0bbe\u0baf\u0bcd":
            case "\u0d1a\u0d4a\u0d35\u0d4d\u0d35":
            case "Mars":
            case "\u092e\u0902\u0917\u0932":
            case "\u0c15\u0c41\u0c1c\u0c41\u0c21\u0c41":
                return 2;
            case "Ketu":
            case "\u0915\u0947\u0924\u0941":
            case "\u0d15\u0d47\u0d24\u0d41":
            case "\u0c15\u0c47\u0c24\u0c41\u0c35\u0c41":
            case "\u0b95\u0bc7\u0b9f\u0bcd\u0b9f\u0bc1":
                return 8;
            case "Rahu":
            case "\u0930\u093e\u0939\u0941":
            case "\u0bb0\u0bbe\u0b95\u0bc1":
            case "\u0d30\u0d3e\u0d39\u0d41":
            case "\u0c30\u0c3e\u0c39\u0c41\u0c35\u0c41":
                return 7;
            default:
                return -1;
        }
    }
}
