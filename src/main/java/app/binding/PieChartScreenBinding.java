/*
 * Gives typed access to a chart screen: a coordinator root with a toolbar and header text, a pie
 * chart, a top progress bar, and per-row progress bars paired with value texts. It also holds
 * several sections with icons, dividers and labels. inflate builds the layout, looks up each view
 * by id in constructor order and returns the filled binding. getRoot yields the coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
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
import com.sellara.calrolix.R;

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
     * The parameter order differs from the field order, so inflate's arguments must follow this
     * list, not the declarations.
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

    /**
     * The pie chart screen (ElementActivity; VataPittaKaphaActivity finds the same layout's views
     * by id): the pie and bar tabs, their sections, bars and texts.
     */
    public static PieChartScreenBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the returned root to a
        // window or container.
        View root = inflater.inflate(R.layout.pie_chart_screen, null, false);
        // Ids do not always match field names. The id named progressBar fills progressOne, while
        // topProgressBar fills the field progressBar and toolbar_title fills headerText. The
        // SleepValue ids fill valueOne to valueThree, and summaryTitle, summaryText and detailText
        // fill labelOne, labelTwo and labelThree. The root cast throws ClassCastException unless
        // the layout's top view is a CoordinatorLayout, and a missing id gives null.
        return new PieChartScreenBinding((CoordinatorLayout) root, root.findViewById(R.id.topProgressBar),
                root.findViewById(R.id.toolbar_title), root.findViewById(R.id.toolbar), root.findViewById(R.id.section),
                root.findViewById(R.id.icon), root.findViewById(R.id.divider), root.findViewById(R.id.pie_chart_section),
                root.findViewById(R.id.chart), root.findViewById(R.id.progressBar), root.findViewById(R.id.SleepValue),
                root.findViewById(R.id.progressBarTwo), root.findViewById(R.id.SleepValueTwo),
                root.findViewById(R.id.progressBarThree), root.findViewById(R.id.SleepValueThree),
                root.findViewById(R.id.pie_progress_four), root.findViewById(R.id.sectionTwo),
                root.findViewById(R.id.iconTwo), root.findViewById(R.id.dividerTwo), root.findViewById(R.id.sectionThree),
                root.findViewById(R.id.summaryTitle), root.findViewById(R.id.summaryText),
                root.findViewById(R.id.pie_section_four), root.findViewById(R.id.pie_progress_five),
                root.findViewById(R.id.detailText));
    }

    /**
     * Returns the same coordinator the constructor stored as root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
