/*
 * An activity that shows an element breakdown on the same pie/details tab layout, reached through
 * view binding instead of findViewById. onCreate wires the toolbar, insets and tabs, then
 * subscribes three ElementObserver instances to elementsLive, loadingLive and errorLive. The
 * public helpers append pie entries, map element names to colors, add element cards to sectionFour
 * and draw the chart from the shared lists; no method in this class calls them. onResume and
 * onProfileSelected post the profile on errorLive and call loadElements.
 */
package com.sellara.calrolix.view.activity.element;

import app.binding.PieChartScreenBinding;

import profile.dialogs.ProfileSelectionCallback;

import elements.ElementObserver;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;


import app.calrolix.CalrolixSyncViewModel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.FeaturesCommonMenuActivity;

import java.util.ArrayList;

import com.sellara.calrolix.view.activity.InsetsListener;

public class ElementActivity extends FeaturesCommonMenuActivity implements ProfileSelectionCallback, View.OnClickListener {

    /* -------------------- CONSTANTS -------------------- */
    public static final int INITIAL_TAB = 0;

    /* -------------------- VIEWS -------------------- */
    public AvenirText titleText;

    /* -------------------- PIE -------------------- */
    public final ArrayList<PieEntry> entries = new ArrayList<>();
    /**
     * Parallel lists, where slice i gets colors[i % size]. addEntry fills only entries, so colors
     * must be filled in step with it. The ints colorForElement returns are of the kind this list
     * holds.
     */
    public final ArrayList<Integer> colors = new ArrayList<>();

    /* -------------------- PROFILE -------------------- */
    public CalrolixSyncViewModel viewModel;

    /* -------------------- BINDING -------------------- */
    public PieChartScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding inflates pie_chart_screen and exposes its views by id, so every
        // binding field is valid once the root is set as content.
        binding = PieChartScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = ViewModelProviders.of(this).get(CalrolixSyncViewModel.class);
        // setSupportActionBar must come first, or getSupportActionBar would not return this
        // toolbar.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setOnClickListener(new com.sellara.calrolix.view.ClickHandler(this, 22));

        ViewCompat.setOnApplyWindowInsetsListener(
                binding.getRoot(),
                new InsetsListener(5)
        );

        // Looked up by id rather than through the binding. This works because the content view is
        // already set.
        titleText = findViewById(R.id.toolbar_title);

        // sectionTwo is the pie tab and section is the details tab, matching the cases in onClick.
        binding.sectionTwo.setOnClickListener(this);
        binding.section.setOnClickListener(this);

        // A held value reaches the new observer once the activity starts, so the binding and click
        // listeners are set up before these lines. The second argument alone tells the three
        // observers apart.
        viewModel.elementsLive.observe(this, new ElementObserver(this, 0));
        viewModel.loadingLive.observe(this, new ElementObserver(this, 1));
        viewModel.errorLive.observe(this, new ElementObserver(this, 2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sectionTwo: // pie
                showPieChart();
                break;

            case R.id.section: // bar
                showBarChart();
                break;
        }
    }

    /**
     * Shows the chart and hides sectionThree. It darkens the pie tab's icon and gives its
     * indicator the primary color, while greying and hiding the details tab's icon and indicator.
     */
    private void showPieChart() {
        binding.chart.setVisibility(View.VISIBLE);

        binding.sectionThree.setVisibility(View.GONE);

        binding.icon.setColorFilter(Color.parseColor("#b3b3b3"));

        binding.iconTwo.setColorFilter(Color.parseColor("#1a1a1a"));

        binding.divider.setBackgroundColor(Color.parseColor("#b3b3b3"));
        binding.dividerTwo.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));

        binding.divider.setVisibility(View.GONE);
        binding.dividerTwo.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showPieChart: sectionThree becomes visible and the chart is gone.
     */
    private void showBarChart() {
        binding.chart.setVisibility(View.GONE);

        binding.sectionThree.setVisibility(View.VISIBLE);

        binding.icon.setColorFilter(Color.parseColor("#1a1a1a"));

        binding.iconTwo.setColorFilter(Color.parseColor("#b3b3b3"));

        binding.divider.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        binding.dividerTwo.setBackgroundColor(Color.parseColor("#b3b3b3"));

        binding.divider.setVisibility(View.VISIBLE);
        binding.dividerTwo.setVisibility(View.GONE);
    }

    /**
     * Only appends to entries. The chart changes only when drawPieChart runs afterwards, and the
     * label is drawn on the slice because entry labels are enabled.
     */
    public final void addEntry(float value, String label) {
        entries.add(new PieEntry(value, label));
    }

    /**
     * The String switch is case-sensitive, so "Fire" falls to the default grey. A null name throws
     * NullPointerException. "ether" and unknown names both resolve to colorGrey.
     */
    public final int colorForElement(String color) {

        switch (color) {

            case "fire":
                return getResources().getColor(R.color.rossoAvio);

            case "water":
                return getResources().getColor(R.color.Blue);

            case "air":
                return getResources().getColor(R.color.airBlue);

            case "earth":
                return getResources().getColor(R.color.greenDark);

            case "ether":
                return getResources().getColor(R.color.colorGrey);

            default:
                return getResources().getColor(R.color.colorGrey);
        }
    }

    public final void addElementCard(
            int iconRes,
            int bgColor,
            String title,
            String subtitle,
            String color
    ) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent ignores the widget's root layout params, so addView gives
        // the card sectionFour's default params.
        View card = inflater.inflate(R.layout.element_bar_widget, null, false);

        CardView container = card.findViewById(R.id.sectionBar);

        ImageView icon = card.findViewById(R.id.elementIcon);
        icon.setImageResource(iconRes);
        TextView elementText = card.findViewById(R.id.element);
        // This local shadows the titleText field and refers to the card's R.id.title view, not the
        // toolbar title.
        TextView titleText = card.findViewById(R.id.title);

        // title goes into the R.id.element view, and subtitle into the R.id.title view.
        elementText.setText(title);
        titleText.setText(subtitle);

        // The subtitle's color comes from hex values chosen here, separate from colorForElement's
        // resources. A null color throws NullPointerException, and "ether" and unknown names share
        // the same grey.
        switch (color) {

            case "fire":
                titleText.setTextColor(Color.parseColor("#e25822")); // red
                break;

            case "water":
                titleText.setTextColor(Color.parseColor("#00a8e6")); // blue
                break;

            case "air":
                titleText.setTextColor(Color.parseColor("#1ca4ca")); // blue
                break;

            case "earth":
                titleText.setTextColor(Color.parseColor("#70483c")); // brown
                break;

            case "ether":
                titleText.setTextColor(Color.parseColor("#a2b9bc"));
                break;

            default:
                titleText.setTextColor(Color.parseColor("#a2b9bc")); // grey
                break;
        }
        // bgColor is used as given as an ARGB int.
        container.setCardBackgroundColor(bgColor);

        // Cards pile up in sectionFour, and nothing here removes earlier ones, so repeated calls
        // add duplicates.
        binding.sectionFour.addView(card);
    }

    /**
     * Same rendering as in the constitution screen: one data set from entries and colors, percent
     * formatting, and slices shown as shares of the total. For example, 2 and 6 show as 25 % and
     * 75 %.
     */
    public final void drawPieChart() {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3.0F);

        PieData pieData = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter(binding.chart);
        // apply the percent formatter to every data set of the chart data
        for (Object set : pieData.getDataSets()) {
            ((PieDataSet) set).setValueFormatter(formatter);
        }
        pieData.notifyDataChanged();

        binding.chart.setEntryLabelColor(Color.parseColor("#000000"));
        binding.chart.setDrawEntryLabels(true);
        binding.chart.setUsePercentValues(true);
        binding.chart.setTransparentCircleRadius(0f);
        binding.chart.setRotationEnabled(false);
        binding.chart.setHighlightPerTapEnabled(true);
        binding.chart.getDescription().enabled = false;
        binding.chart.setData(pieData);

        binding.chart.invalidate();
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // apply saves asynchronously. The posted profile reaches errorLive's observer,
        // ElementObserver with argument 2, on a later main-thread pass.
        viewModel.prefs.edit().putInt("ACTIVE_PROFILE_ID", profile.getId()).apply();
        viewModel.errorLive.postValue(profile);
        viewModel.loadElements();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs after onCreate too, so the first loadElements call happens here, with the
        // profile stored on the view model as well as posted.
        Profile profile = viewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        viewModel.errorLive.postValue(profile);
        viewModel.loadElements();
    }

}
