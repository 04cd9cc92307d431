/*
 * An activity that shows a constitution breakdown either as a pie chart or as a details section
 * with three value labels and progress bars, switched by two tab headers. onCreate binds every
 * view and then subscribes three ConstitutionObserver instances to the view model's profileLive,
 * result and finished LiveData. drawPieChart renders whatever the public entries and colors lists
 * hold, and nothing in this class adds to them, so they must be filled before it runs. onResume
 * and onProfileSelected both post a profile to profileLive and call loadData, so data is requested
 * on every return to the foreground and on every profile pick.
 */
package com.sellara.calrolix.view.activity.constitution;

import profile.dialogs.ProfileSelectionCallback;

import dosha.ConstitutionObserver;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;


import constitution.ConstitutionViewModel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.PieChart;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.FeaturesCommonMenuActivity;

import java.util.ArrayList;

import com.sellara.calrolix.view.activity.InsetsListener;

public class VataPittaKaphaActivity extends FeaturesCommonMenuActivity implements ProfileSelectionCallback, View.OnClickListener {

    /* -------------------- CONSTANTS -------------------- */
    public static final int INITIAL_TAB = 0;

    /* -------------------- VIEWS -------------------- */
    public Toolbar toolbar;
    public AvenirText titleText;
    public ProgressBar loadingBar;

    public LinearLayout pieTab, barTab;
    public ImageView pieTabIcon, barTabIcon;
    public View pieTabIndicator, barTabIndicator;

    public CardView firstCard, secondCard;

    /* -------------------- PIE -------------------- */
    public PieChart pieChart;
    /**
     * Parallel lists: MPAndroidChart paints slice i with colors[i % colors.size()], so three
     * entries with one color are all painted that one color. Nothing here clears either list, so
     * filling them again without clearing adds more slices.
     */
    public final ArrayList<PieEntry> entries = new ArrayList<>();
    public final ArrayList<Integer> colors = new ArrayList<>();

    /* -------------------- TEXTS -------------------- */
    public TextView summaryTitle, summaryText;
    public TextView detailText;
    public TextView vataValue, pittaValue, kaphaValue;
    public ProgressBar vataProgress, pittaProgress, kaphaProgress;

    /* -------------------- DETAILS -------------------- */
    public LinearLayout detailsLayout;

    /* -------------------- PROFILE -------------------- */
    public ConstitutionViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pie_chart_screen);

        // ViewModelProviders keeps the same ConstitutionViewModel for this activity across
        // configuration changes, so loaded state survives a rotation.
        viewModel = ViewModelProviders.of(this).get(ConstitutionViewModel.class);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so the two calls must stay in
        // this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnClickListener(new com.sellara.calrolix.view.ClickHandler(this, 20));

        titleText = findViewById(R.id.toolbar_title);
        loadingBar = findViewById(R.id.topProgressBar);

        pieChart = findViewById(R.id.chart);

        // The pie tab uses the "Two"-suffixed ids and the bar tab uses the unsuffixed ones;
        // onClick and the two show methods rely on this same pairing.
        pieTab = findViewById(R.id.sectionTwo);
        barTab = findViewById(R.id.section);

        pieTabIcon = findViewById(R.id.iconTwo);
        barTabIcon = findViewById(R.id.icon);

        pieTabIndicator = findViewById(R.id.dividerTwo);
        barTabIndicator = findViewById(R.id.divider);

        summaryTitle = findViewById(R.id.summaryTitle);
        summaryText = findViewById(R.id.summaryText);

        secondCard = findViewById(R.id.cardTwo);
        firstCard = findViewById(R.id.card);

        detailText = findViewById(R.id.detailText);

        // Vata, pitta and kapha map in that order to the plain, "Two" and "Three" progress bar and
        // value ids.
        vataProgress = findViewById(R.id.progressBar);
        pittaProgress = findViewById(R.id.progressBarTwo);
        kaphaProgress = findViewById(R.id.progressBarThree);

        vataValue = findViewById(R.id.SleepValue);
        pittaValue = findViewById(R.id.SleepValueTwo);
        kaphaValue = findViewById(R.id.SleepValueThree);

        // The cast needs the layout's root element to be a CoordinatorLayout, or it throws
        // ClassCastException.
        ViewCompat.setOnApplyWindowInsetsListener(
                (CoordinatorLayout) findViewById(R.id.root),
                new InsetsListener(28)
        );

        pieTab.setOnClickListener(this);
        barTab.setOnClickListener(this);

        detailsLayout = findViewById(R.id.sectionThree);

        // A value a LiveData already holds reaches the new observer once the activity starts, so
        // these registrations must stay after every view field above is assigned. The second
        // argument is all that tells the three observers apart; keep each number paired with its
        // LiveData.
        viewModel.profileLive.observe(this, new ConstitutionObserver(this, 0));
        viewModel.result.observe(this, new ConstitutionObserver(this, 1));
        viewModel.finished.observe(this, new ConstitutionObserver(this, 2));
    }

    /**
     * Builds one unlabeled data set from entries and colors with a 3 dp gap between slices.
     * Because percent values are on, each slice shows its share of the total: entries 1, 1 and 2
     * show as 25 %, 25 % and 50 %. invalidate forces a redraw with the new data.
     */
    public final void drawPieChart() {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3.0F);

        PieData pieData = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter(pieChart);
        // apply the percent formatter to every data set of the chart data
        for (Object set : pieData.getDataSets()) {
            ((PieDataSet) set).setValueFormatter(formatter);
        }
        // Recomputes the data's cached totals and bounds before the chart takes it.
        pieData.notifyDataChanged();

        pieChart.setEntryLabelColor(Color.parseColor("#000000"));
        pieChart.setDrawEntryLabels(true);
        pieChart.setUsePercentValues(true);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.getDescription().enabled = false;
        pieChart.setData(pieData);

        pieChart.invalidate();
    }

    /**
     * The pie tab shows the chart and hides detailsLayout. Its icon turns dark and its indicator
     * takes the primary color, while the other tab's icon turns grey and its indicator is hidden.
     */
    private void showPieChart() {
        pieChart.setVisibility(View.VISIBLE);

        detailsLayout.setVisibility(View.GONE);

        barTabIcon.setColorFilter(Color.parseColor("#b3b3b3"));

        pieTabIcon.setColorFilter(Color.parseColor("#1a1a1a"));

        barTabIndicator.setBackgroundColor(Color.parseColor("#b3b3b3"));
        pieTabIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));

        barTabIndicator.setVisibility(View.GONE);
        pieTabIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showPieChart. The "bar" tab reveals detailsLayout rather than another chart view.
     */
    private void showBarChart() {
        pieChart.setVisibility(View.GONE);

        detailsLayout.setVisibility(View.VISIBLE);

        barTabIcon.setColorFilter(Color.parseColor("#1a1a1a"));

        pieTabIcon.setColorFilter(Color.parseColor("#b3b3b3"));

        barTabIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary3));
        pieTabIndicator.setBackgroundColor(Color.parseColor("#b3b3b3"));

        barTabIndicator.setVisibility(View.VISIBLE);
        pieTabIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // apply saves the id asynchronously. postValue hands the profile to observers on a later
        // main-thread pass, after loadData has already been called.
        viewModel.preferences.edit().putInt("ACTIVE_PROFILE_ID", profile.getId()).apply();
        viewModel.profileLive.postValue(profile);
        viewModel.loadData();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match neither case and are ignored.
        switch (v.getId()) {
            case R.id.sectionTwo: // pie
                showPieChart();
                break;

            case R.id.section: // bar
                showBarChart();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The chained assignment stores the profile both in viewModel.profile and in the local.
        // Because this also runs right after onCreate, the first load happens here.
        Profile profile = viewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        viewModel.profileLive.postValue(profile);
        viewModel.loadData();
    }

}
