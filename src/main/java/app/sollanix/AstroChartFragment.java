/*
 * Shows an astrology chart as a square North or South style drawing, built from a JSON array of
 * houses that each carry a sign number and planet lists. onCreateView binds the layout, and
 * onViewCreated wires two spinners and two switches, asks the activity-scoped GrahaChartViewModel
 * for the chart and registers observers for its results. A selection on the caption spinner runs
 * loadChart, which fills signNumbers and houseTexts through buildSignOrder and buildPlanetRows;
 * drawChart then turns both arrays into a chart view. Rotation mode (useSignOrder) and yoga labels
 * (showHouseNumbers, houseYogas) are fields set by CheckedChangeListener and showYogas and read
 * while the rows are built.
 */
package app.sollanix;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.ChartView;
import com.sellara.calrolix.Screens.ChartViewSouth;
import com.sellara.calrolix.newastrology.BaseAstroFragment;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import app.astro.ui.ClickRouter;
import app.astro.util.GrahaChartViewModel;
import app.binding.SettingsFormBinding;
import app.chart.SpinnerItemSelectedListener;
import app.profiles.StringPairAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class AstroChartFragment extends BaseAstroFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Host activity, captured in onAttach only when the context is an Activity. Dialogs, string
     * lookups and the view model go through it, so it stays null if the fragment attaches to some
     * other kind of context.
     */
    public Activity activity;

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * its requests and results.
     */
    public GrahaChartViewModel viewModel;
    /**
     * Set in onCreateView only after every required child view is found; every method that touches
     * views assumes it is non-null.
     */
    public SettingsFormBinding binding;



    /**
     * Raw chart JSON array text. Until it is set, onItemSelected ignores spinner changes, and both
     * builders parse it again on each call.
     */
    public String chartJson;
    public AllScreenModify screen;
    public SharedPreferences prefs;

    public String[] chartTitles;
    public String[] chartDescriptions;

    /**
     * Maps the house number read from the yoga JSON to its yoga label text, joined with " *" when
     * several yogas share a house. It is rebuilt by showYogas and read by buildPlanetRows.
     */
    public final HashMap houseYogas = new HashMap<>();
    /**
     * HTML list of yoga lines built by showYogas and shown in titleText; CheckedChangeListener
     * clears it when the house toggle changes.
     */
    public String yogaHtml = "";

    public final String[] chartKeys = {
            "D1","gochar","chalit","MOON","SUN","D2","D3","D4","D5","D7","D8","D9","D10","D12","D16","D20","D24","D27","D30","D40","D45","D60"
    };

    /**
     * Labels paired with the chart titles in the infoText spinner adapter; index 0 also forms the
     * first header text.
     */
    public final String[] chartLabels = {
            "D1","Gochar","Chalit","Moon","Sun","D2","D3","D4","D5","D7","D8","D9","D10","D12","D16","D20","D24","D27","D30","D40","D45","D60"
    };

    /**
     * Chart code sent with fetchHoroChart, including the request made from the dialog's second
     * button. buildPlanetRows adds yoga labels only while it equals D1, ignoring case.
     */
    public String selectedChart = "D1";

    /**
     * Sign number per drawn house slot and the matching planet text. loadChart fills both together
     * and passes them to the chart views; they are null until the first successful load.
     */
    public int[] signNumbers = null;
    public String[] houseTexts = null;
    public boolean firstLoad = true;
    /**
     * When true, the caption spinner position is matched against house sign numbers. When false,
     * it picks a planet name and rotation starts at the house holding that planet.
     * CheckedChangeListener mode 0 switches it.
     */
    public boolean useSignOrder = true;
    /**
     * When true, and the chart is D1 in North Style, buildPlanetRows appends each house's yoga
     * names to its row text.
     */
    public boolean showHouseNumbers = false;




    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        FirebaseAnalytics.getInstance(context);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override 
     public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching; the fragment machinery adds the returned root to the
        // container.
        View rootView = inflater.inflate(2131624486, container, false);

        // Bind every required child view; the first missing one is reported below
        int id;
        // Every check reassigns id before testing, so a break out of this labelled block skips the
        // return and carries the failing id to the exception.
        missingId:
        {
            id = 2131427381;
            AvenirText avenirText = ViewBindings.findChildViewById(rootView, id);
            if (avenirText == null) {
                break missingId;
            }
            id = 2131427793;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = 2131427800;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131427807;
            AvenirText avenirText2 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText2 == null) {
                break missingId;
            }
            id = 2131427809;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = 2131428023;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = 2131428243;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131428588;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = 2131428607;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            id = 2131428767;
            AvenirText avenirText3 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText3 == null) {
                break missingId;
            }
            id = 2131428768;
            AvenirText avenirText4 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText4 == null) {
                break missingId;
            }
            id = 2131428769;
            AvenirText avenirText5 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText5 == null) {
                break missingId;
            }
            id = 2131428770;
            AvenirText avenirText6 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText6 == null) {
                break missingId;
            }
            id = 2131428837;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131429451;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }
            id = 2131429453;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131429709;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }
            id = 2131429859;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131430282;
            SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
            if (switchMaterial == null) {
                break missingId;
            }
            id = 2131430296;
            AvenirText avenirText7 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText7 == null) {
                break missingId;
            }
            id = 2131430297;
            AvenirText avenirText8 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText8 == null) {
                break missingId;
            }
            id = 2131430298;
            AvenirText avenirText9 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText9 == null) {
                break missingId;
            }
            id = 2131430299;
            AvenirText avenirText10 = ViewBindings.findChildViewById(rootView, id);
            if (avenirText10 == null) {
                break missingId;
            }

            // The layout's top view must be a NestedScrollView, or this cast throws
            // ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            binding = new SettingsFormBinding(scrollView, avenirText, relativeLayout, avenirText2, frameLayout,
                    linearLayout, constraintLayout, textView, spinner, progressBar, switchCompat, textView2,
                    spinner2, textView3, switchMaterial);

            return scrollView;
        }
        // Reached only through a break. The message names the resource, so a layout edit that
        // drops a required view is easy to trace.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        
    }

    @Override 
     public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the ViewModel scoped to the host activity
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(GrahaChartViewModel.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The host must be an AllScreenModify. The spinner adapter and chart views use it as their
        // context, and drawChart reads its window manager for the display width.
        screen = (AllScreenModify) getActivity();


        ((RelativeLayout) binding.hint).setOnClickListener(rotateListener);


        // The request is made before the observers below are registered. They are registered on
        // the fragment's view lifecycle.
        viewModel.fetchHoroChart(selectedChart);

        // The header below joins chartLabels[0] with chartDescriptions[0], so the label and
        // description arrays are read by the same index and must list the charts in the same
        // order.
        chartTitles = getResources().getStringArray(2130903046);
        chartDescriptions = getResources().getStringArray(2130903042);

        StringPairAdapter adapter = new StringPairAdapter(screen, chartTitles, chartDescriptions, chartLabels);
        ((Spinner) binding.infoText).setAdapter(adapter);

        // SHOW FIRST ITEM DIRECTLY
        ((Spinner) binding.infoText).setSelection(0, true);

        ((Spinner) binding.infoText).setOnItemSelectedListener(spinnerListener);

        // For example, label D1 with description text X gives the header D1-X.
        String firstChart = chartLabels[0] + "-" + chartDescriptions[0];

        ((AvenirText) binding.button).setText(firstChart);
        ((SwitchMaterial) binding.iconView).setChecked(false);


        ((SwitchMaterial) binding.iconView).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));



        // Observe result that Fragment needed
         viewModel.result.observe(getViewLifecycleOwner(), new ChartObserver(this, 0));

        // Three observers share one class and are told apart by modes 0, 1 and 2. All use the view
        // lifecycle owner, so they follow the view rather than the fragment instance, and a
        // recreated view registers fresh ones.
        viewModel.grahaResult.observe(getViewLifecycleOwner(), new ChartObserver(this, 1));

        viewModel.loading.observe(getViewLifecycleOwner(), new ChartObserver(this, 2));

        ((SwitchCompat) binding.footerText).setChecked(false);

        // The caption spinner starts with where_array, which matches useSignOrder being true and
        // the footerText switch being unchecked. CheckedChangeListener mode 0 swaps the list when
        // that switch flips.
        @SuppressLint("ResourceType") ArrayAdapter<CharSequence> adapter3 = ArrayAdapter
                .createFromResource(activity, R.array.where_array,
                        android.R.layout.simple_spinner_item);

        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ((Spinner) binding.caption).setAdapter(adapter3);


        ((SwitchCompat) binding.footerText).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));


        ((Spinner) binding.caption).setOnItemSelectedListener(this);






    }

     /**
      * Field initialisers run at construction, so this click handler and spinnerListener below
      * exist before onViewCreated attaches them.
      */
     public final ClickRouter rotateListener = new ClickRouter(this, 11);



    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Selections made before chartJson is set do nothing and are not remembered.
        if (chartJson != null) {
            loadChart(position, chartJson);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * planetPosition is the caption spinner position: 0 keeps the houses in array order, and other
     * values rotate them (see buildSignOrder). The parameter is parsed only to reject bad JSON,
     * while both builders read the chartJson field. An invalid string throws before any field
     * changes, so the previous chart stays drawn.
     */
    public final void loadChart(int planetPosition, String chartjson){
        try {
            // Validate the JSON before building the chart
            new JSONArray(chartjson);
            // Each builder catches its own JSONException and returns what it filled so far,
            // leaving 0 or null in the slots it did not reach.
            int[] signNum = buildSignOrder(planetPosition);
            String[] planetName = buildPlanetRows(planetPosition);

            signNumbers = signNum;
            houseTexts = planetName;

            if (firstLoad) {
                firstLoad = false;
            }

            drawChart();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns twelve row strings in the same rotated order as buildSignOrder, so signNumbers[i]
     * and houseTexts[i] describe the same house. Each call parses chartJson afresh, so the lagna
     * label appended to planet_small changes only that copy and is not added twice across calls.
     * As a side effect it sets the visibility of titleText and the iconView switch according to
     * the chart type.
     */
    public final String[] buildPlanetRows(int spinnerPosition) {
        final HashMap houseAstro = this.houseYogas;
        ArrayList<JSONArray> planetsInSign = new ArrayList<>();
        String[] planetName = new String[12];
        try {
            JSONArray chartData = new JSONArray(chartJson);
            // Position 0 keeps the houses in array order and adds the lagna label to the first
            // house.
            if (spinnerPosition == 0) {
                for (int i = 0; i < chartData.length(); i++) {
                    JSONArray hPlanets = chartData.getJSONObject(i).getJSONArray("planet_small");
                    if (i == 0) {
                        hPlanets.put(activity.getResources().getString(R.string.lagna_caps));
                    }
                    planetsInSign.add(hPlanets);
                }
            } else if (useSignOrder){

                    // The last house whose sign equals the position wins. With no match,
                    // startIndex stays 0 and the order is unchanged.
                    int startIndex = 0;
                    for (int m = 0; m < chartData.length(); m++) {
                        if (spinnerPosition == Integer.parseInt(chartData.getJSONObject(m).getString("sign"))) {
                            startIndex = m;
                        }
                    }
                    // Loop from the selected sign index to the end of the array
                    for (int m = startIndex; m < chartData.length(); m++) {
                        JSONArray planet_small = chartData.getJSONObject(m).getJSONArray("planet_small");
                        if (m == 0) {
                            planet_small.put(activity.getResources().getString(R.string.lagna_caps));
                        }
                        planetsInSign.add(planet_small);
                    }
                    for (int m = 0; m < startIndex; m++) {
                        JSONArray planet_small = chartData.getJSONObject(m).getJSONArray("planet_small");
                        // The label goes on house 0 here when startIndex is above 0; otherwise
                        // the loop above adds it.
                        if (m == 0) {
                            planet_small.put(activity.getResources().getString(R.string.lagna_caps));
                        }
                        planetsInSign.add(planet_small);
                    }

                    
                }else {

                    // Planet names indexed by spinner position
                    String[] signNames = {
                            "data",
                            activity.getResources().getString(2132019368),
                            activity.getResources().getString(2132018190),
                            activity.getResources().getString(2132018128),
                            activity.getResources().getString(2132018176),
                            activity.getResources().getString(2132017940),
                            activity.getResources().getString(2132019550),
                            activity.getResources().getString(2132018766),
                            activity.getResources().getString(2132018673),
                            activity.getResources().getString(2132017949)
                    };

                    // Index 0 of signNames is never read here, because position 0 took the first
                    // branch.
                    String selectedSign = signNames[spinnerPosition];
                    int startIndex = 0;
                    // The last house listing the chosen planet wins, ignoring case. With no match,
                    // the rows stay in array order.
                    for (int m = 0; m < chartData.length(); m++) {
                        JSONObject house = chartData.getJSONObject(m);
                        // Get the planet name array inside this house
                        JSONArray planetArray = house.getJSONArray("planet");
                        for (int n = 0; n < planetArray.length(); n++) {
                            String currentPlanet = planetArray.getString(n);
                            // Find the house that holds the selected planet
                            if (selectedSign.equalsIgnoreCase(currentPlanet)) {
                                startIndex = m;
                            }
                        }
                    }

                    // This is the same wraparound as the sign branch. With startIndex 4 and twelve
                    // houses, the rows come from houses 4 to 11 and then 0 to 3, and the lagna
                    // label still lands on house 0, now at row 8.
                    for (int m = startIndex; m < chartData.length(); m++) {
                        JSONArray planet_small = chartData.getJSONObject(m).getJSONArray("planet_small");
                        if (m == 0) {
                            planet_small.put(activity.getResources().getString(R.string.lagna_caps));
                        }
                        planetsInSign.add(planet_small);
                    }
                    for (int m = 0; m < startIndex; m++) {
                        JSONArray planet_small = chartData.getJSONObject(m).getJSONArray("planet_small");
                        if (m == 0) {
                            planet_small.put(activity.getResources().getString(R.string.lagna_caps));
                        }
                        planetsInSign.add(planet_small);
                    }
                }

            // Get current app language
            String lang = Locale.getDefault().getLanguage();

            // Planet strings are joined with no separator, so [Su, Me] becomes SuMe.
            for (int a = 0; a < planetsInSign.size(); a++) {
                JSONArray planetArray = planetsInSign.get(a);
                String planets = "";
                for (int j = 0; j < planetArray.length(); j++) {
                    String p = planetArray.getString(j);
                    planets = planets + p;
                }

                // Yoga text is added only for D1 in North Style with the toggle on. Every other
                // case hides titleText, and outside North Style D1 the toggle itself is hidden
                // too. These visibility calls repeat for each row with the same result.
                if (selectedChart.equalsIgnoreCase("D1")) {

                    String chartType = prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE", "");
                    if (chartType.equalsIgnoreCase("North Style")) {
                        ((SwitchMaterial) binding.iconView).setVisibility(View.VISIBLE);
                        if (showHouseNumbers) {
                            binding.titleText.setVisibility(View.VISIBLE);
                            // Rows are numbered from 1, so row a reads houseYogas[a + 1]. In a
                            // rotated order this is the row's position, not the house's array
                            // index. For example, with text X *Y stored for house 3, row 2 holding
                            // SuMe becomes SuMe*X *Y.
                            int hNumber = a + 1;
                            if (houseAstro.containsKey(hNumber)) {
                                planets = planets + "*" + houseAstro.get(hNumber);
                            }
                        } else {
                            binding.titleText.setVisibility(View.GONE);
                        }


                    } else {
                        binding.titleText.setVisibility(View.GONE);
                        ((SwitchMaterial) binding.iconView).setVisibility(View.GONE);
                    }
                } else {
                    binding.titleText.setVisibility(View.GONE);
                    ((SwitchMaterial) binding.iconView).setVisibility(View.GONE);
                }


                planetName[a] = planets;

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSON error, the slots not yet filled stay null.
        return planetName;
    }

    /**
     * Returns the sign number of each house, rotated so that the house chosen by the spinner
     * position comes first. buildPlanetRows follows the same rotation rules, which keeps the two
     * arrays aligned.
     */
    public final int[] buildSignOrder(int spinnerPosition) {
        int[] signNumber = new int[12];
        try {
            JSONArray chartData = new JSONArray(chartJson);

            if (spinnerPosition == 0) {
                for (int i = 0; i < chartData.length(); i++) {
                    // Sign values are stored as strings and parsed here. A non-numeric value
                    // throws NumberFormatException, which the JSONException handler does not
                    // catch.
                    signNumber[i] = Integer.parseInt(chartData.getJSONObject(i).getString("sign"));
                }
            } else if (useSignOrder){



                int startIndex = 0;
                for (int m = 0; m < chartData.length(); m++) {
                    if (spinnerPosition == Integer.parseInt(chartData.getJSONObject(m).getString("sign"))) {
                        startIndex = m;
                    }
                }
                // houseNumber is the next free slot, and the two loops together write every house
                // once. For example, with signs 1 to 12 at indexes 0 to 11 and position 5, the
                // match is at index 4 and the result is 5 to 12 followed by 1 to 4.
                int houseNumber = 0;
                // Loop from the selected sign index to the end of the array
                for (int m = startIndex; m < chartData.length(); m++) {
                    signNumber[houseNumber] = Integer.parseInt(chartData.getJSONObject(m).getString("sign"));
                    houseNumber = houseNumber + 1;
                }
                // In case the selected sign is not the last element, loop from 0 to the index before the selected sign
                for (int m = 0; m < startIndex; m++) {
                    signNumber[houseNumber] = Integer.parseInt(chartData.getJSONObject(m).getString("sign"));
                    houseNumber = houseNumber + 1;
                }


            }else {

                // Planet names indexed by spinner position
                String[] signNames = {
                        "data",
                        activity.getResources().getString(2132019368),
                        activity.getResources().getString(2132018190),
                        activity.getResources().getString(2132018128),
                        activity.getResources().getString(2132018176),
                        activity.getResources().getString(2132017940),
                        activity.getResources().getString(2132019550),
                        activity.getResources().getString(2132018766),
                        activity.getResources().getString(2132018673),
                        activity.getResources().getString(2132017949)
                };

                // Here the start house is found by planet name rather than sign, so the first slot
                // holds the sign of whichever house contains the chosen planet.
                String selectedSign = signNames[spinnerPosition];
                int startIndex = 0;
                for (int m = 0; m < chartData.length(); m++) {
                    JSONObject house = chartData.getJSONObject(m);
                    // Get the planet name array inside this house
                    JSONArray planetArray = house.getJSONArray("planet");
                    for (int n = 0; n < planetArray.length(); n++) {
                        String currentPlanet = planetArray.getString(n);
                        // Find the house that holds the selected planet
                        if (selectedSign.equalsIgnoreCase(currentPlanet)) {
                            startIndex = m;
                        }
                    }
                }
                int signNLength = 0;
                for (int m = startIndex; m < chartData.length(); m++) {
                    signNumber[signNLength] = Integer.parseInt(chartData.getJSONObject(m).getString("sign"));
                    signNLength = signNLength +1;
                }

                    for (int m = 0; m < startIndex; m++) {
                        signNumber[signNLength] = Integer.parseInt(chartData.getJSONObject(m).getString("sign"));
                        signNLength = signNLength +1;
                    }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signNumber;
    }

    /**
     * Listener for the infoText chart spinner. onViewCreated attaches it after the adapter and
     * first selection are set.
     */
    public final SpinnerItemSelectedListener spinnerListener = new SpinnerItemSelectedListener(this, 2);

    /**
     * Replaces the chart in the amountText frame with a new square view sized to the display
     * width, built from signNumbers and houseTexts as they stand. Call it only after loadChart has
     * filled both arrays.
     */
    public final void drawChart() {
        ((FrameLayout) binding.amountText).removeAllViews();

        // The display width in pixels sets both sides of the chart view.
        Display display = screen.getWindowManager().getDefaultDisplay();

        //Show South Chart
        final String nhouseSouth = prefs.getString("PREF_ASTRO_AYANAMSHA_CHART_TYPE","");
        // Only South Style, in any case, draws the south layout and hides root. Any other value,
        // or a missing preference, draws the north layout, with root shown only when the
        // rotateHouse preference is true.
        if (nhouseSouth.equalsIgnoreCase("South Style")) {
            // South
            ChartViewSouth s = new ChartViewSouth(screen, display.getWidth(), signNumbers, houseTexts);
            s.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
            ((FrameLayout) binding.amountText).addView(s);
            binding.root.setVisibility(View.GONE);
        } else {
            if(prefs.getBoolean("rotateHouse", false)){
                binding.root.setVisibility(View.VISIBLE);
            }else {
                binding.root.setVisibility(View.GONE);
            }
            // North
            ChartView c = new ChartView(screen, display.getWidth(), signNumbers, houseTexts);
            c.setLayoutParams(new ActionBar.LayoutParams(display.getWidth(), display.getWidth()));
            ((FrameLayout) binding.amountText).addView(c);
        }
    }

    /**
     * Maps the seven yoga keys used by showYogas to localised names; any other key yields an empty
     * string.
     */
    public final String getYogaName(String yogaKey) {
        switch (yogaKey) {
            case "dhoom":
                return activity.getResources().getString(R.string.dhuma_yoga);
            case "vyatipat":
                return activity.getResources().getString(R.string.vyatipata_yoga);
            case "parivesh":
                return activity.getResources().getString(R.string.parivesha_yoga);
            case "indrachap":
                return activity.getResources().getString(R.string.indrachapa_yoga);
            case "upketu":
                return activity.getResources().getString(R.string.upaketu_yoga);
            case "gulik":
                return activity.getResources().getString(R.string.gulik_yoga);
            case "pranpad":
                return activity.getResources().getString(R.string.pranapada_yoga);
            default:
                return "";
        }
    }

    /**
     * Builds a cancelable dialog whose positive button uses DialogClickListener mode 0 and whose
     * negative button uses mode 1. It is shown only while the fragment still has an activity and
     * is not detached.
     */
    public static void showConfirmDialog(AstroChartFragment fragment) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.activity);
        dialog.setMessage(fragment.activity.getResources().getString(2132017651));
        dialog.setCancelable(true);
        dialog.setPositiveButton(fragment.activity.getResources
                        ().getString(2132017835),
                new DialogClickListener(fragment, 0));
        dialog.setNegativeButton(fragment.activity.getResources
                        ().getString(2132018720),
                new DialogClickListener(fragment, 1));
        Dialog show = dialog.create();
        if (fragment.activity != null && !fragment.isDetached()) {
            show.show();
        }
    }

    /**
     * Rebuilds houseYogas and yogaHtml from a JSON object that must hold all seven keys, each with
     * an int house and a string name. A missing key or field throws and stops the loop, leaving
     * titleText empty and houseYogas holding only the yogas read before it.
     */
    public static void showYogas(AstroChartFragment fragment, JSONObject yogas) {

        final HashMap houseAstro = fragment.houseYogas;
        houseAstro.clear();
        String[] yogaNames = {"dhoom", "vyatipat", "parivesh", "indrachap", "upketu", "gulik", "pranpad"};

        fragment.yogaHtml = "";
        fragment.binding.titleText.setText("");


        try {
            for (String yogaKey : yogaNames) {
                JSONObject yoga = yogas.getJSONObject(yogaKey);

                // Yogas in the same house are joined: dhoom and then gulik in house 5 give the
                // dhuma name, then " *", then the gulik name.
                if (houseAstro.containsKey(yoga.getInt("house"))) {
                    String old = (String) houseAstro.get(yoga.getInt("house"));
                    houseAstro.put(yoga.getInt("house"), old + " *" + fragment.getYogaName(yogaKey));
                } else {
                    houseAstro.put(yoga.getInt("house"), fragment.getYogaName(yogaKey));
                }
                // Each yoga adds one line: its name in bold, a dash, the name value from the JSON,
                // then a line break.
                fragment.yogaHtml = fragment.yogaHtml + "<b>" + fragment.getYogaName(yogaKey) + "</b>" + " - " + yoga.getString("name") + "<br/>";
            }
            fragment.binding.titleText.setText(Html.fromHtml(fragment.yogaHtml));
        }  catch (JSONException e) {
                e.printStackTrace();
            }
        }

}
