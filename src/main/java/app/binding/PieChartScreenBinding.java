package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;

public final class PieChartScreenBinding implements ViewBinding {
    public final LinearLayout chartSection;
    public final LinearLayout section;
    public final LinearLayout sectionFour;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionTwo;
    public final TextView labelThree;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final Toolbar toolbar;
    public final View divider;
    public final View dividerTwo;
    public final ImageView icon;
    public final ImageView iconTwo;
    public final @NonNull CoordinatorLayout root;
    public final @NonNull PieChart chart;
    public final @NonNull ProgressBar progressBar;
    public final @NonNull ProgressBar progressFive;
    public final @NonNull ProgressBar progressFour;
    public final @NonNull ProgressBar progressOne;
    public final @NonNull ProgressBar progressThree;
    public final @NonNull ProgressBar progressTwo;
    public final @NonNull TextView headerText;
    public final @NonNull TextView valueOne;
    public final @NonNull TextView valueThree;
    public final @NonNull TextView valueTwo;

    /**
     * Many arguments share a type: six ProgressBars, seven TextViews and five LinearLayouts.
     * Swapping two of one type still compiles and silently binds the wrong view. Check each
     * argument against the assignment below, not against field declaration order.
     */
    public PieChartScreenBinding(@NonNull CoordinatorLayout root, @NonNull ProgressBar progressBar,
            @NonNull TextView headerText, @NonNull Toolbar toolbar, @NonNull LinearLayout section,
            @NonNull ImageView icon, @NonNull View divider, @NonNull LinearLayout chartSection,
            @NonNull PieChart chart, @NonNull ProgressBar progressOne, @NonNull TextView valueOne,
            @NonNull ProgressBar progressTwo, @NonNull TextView valueTwo, @NonNull ProgressBar progressThree,
            @NonNull TextView valueThree, @NonNull ProgressBar progressFour, @NonNull LinearLayout sectionTwo,
            @NonNull ImageView iconTwo, @NonNull View dividerTwo, @NonNull LinearLayout sectionThree,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull LinearLayout sectionFour,
            @NonNull ProgressBar progressFive, @NonNull TextView labelThree) {
        this.root = root;
        this.progressBar = progressBar;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.section = section;
        this.icon = icon;
        this.divider = divider;
        this.chartSection = chartSection;
        this.chart = chart;
        this.progressOne = progressOne;
        this.valueOne = valueOne;
        this.progressTwo = progressTwo;
        this.valueTwo = valueTwo;
        this.progressThree = progressThree;
        this.valueThree = valueThree;
        this.progressFour = progressFour;
        this.sectionTwo = sectionTwo;
        this.iconTwo = iconTwo;
        this.dividerTwo = dividerTwo;
        this.sectionThree = sectionThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.sectionFour = sectionFour;
        this.progressFive = progressFive;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
