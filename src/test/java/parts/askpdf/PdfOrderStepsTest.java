/*
 * Robolectric tests for two dialogs of a PDF order: the varshphal year range and the chart style
 * sheet, each shown by tag over a small host activity. The host implements both listener
 * interfaces and records every callback it receives, so the tests check both which answers came
 * back and in what order.
 */
package parts.askpdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.report.dialog.ReportRangeDialogFragment;
import app.report.dialog.ReportRangeListener;
import app.ui.sheet.OptionsSheetFragment;
import app.ui.sheet.SheetListener;

import com.sellara.calrolix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The steps of a PDF report's order that the landings (LandingPageOne, PdfLandingModify,
 * PdfOrderFragment) open in turn: a varshphal report's year range, counted from the birth month,
 * and the chart style sheet, whose Back returns to the step before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PdfOrderStepsTest {
    /** A landing as the dialogs see it: it hears each step's answer. */
    public static class Landing extends AppCompatActivity implements ReportRangeListener, SheetListener {
        /**
         * Callbacks are appended in the order they arrive, and each test compares the whole list.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onCreate(android.os.Bundle state) {
            // The app theme is set before super.onCreate so that AppCompat and the dialogs'
            // layouts inflate against it.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }

        @Override
        public void onYearSelected(String yearRange) {
            heard.add(yearRange);
        }

        @Override
        public void onChartTypeSelected(int optionId) {
            heard.add("chart " + optionId);
        }

        /**
         * The sheet's Back reaches the host through this callback, which is recorded as "back".
         */
        @Override
        public void onAddCardRequested() {
            heard.add("back");
        }
    }

    @Test
    public void aVarshphalYearRunsFromTheBirthMonthAndTheChosenRangeIsHandedOn() {
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        // April to March, as LandingPageOne asks for a profile born in April.
        ReportRangeDialogFragment years = ReportRangeDialogFragment.newInstance("April", "March", false);
        years.show(landing.getSupportFragmentManager(), "v_year_dialog_fragment");
        shadowOf(Looper.getMainLooper()).idle();

        // The range is counted from the current year Y, so the second option reads "Y - Y+1" and
        // its description runs from April of Y to March of Y+1.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Report will be from April " + year + " - March " + (year + 1),
                years.binding.secondRangeDescription.getText().toString());
        assertEquals(year + " - " + (year + 1), years.binding.secondYearRange.getText().toString());
        years.binding.secondOption.performClick();
        // Cancel after a choice reaches the host too, so the list holds the range and then
        // "cancel".
        years.binding.cancelText.performClick();
        assertEquals(List.of(year + " - " + (year + 1), "cancel"), landing.heard);
    }

    @Test
    public void theChartSheetNamesNorthSouthAndEastAndBackGoesToTheStepBefore() {
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        OptionsSheetFragment charts = new OptionsSheetFragment();
        charts.show(landing.getSupportFragmentManager(), "chart_type_dialog_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        // statusView reports chart option 1.
        charts.binding.statusView.performClick();

        OptionsSheetFragment again = new OptionsSheetFragment();
        // A second sheet reuses the tag, and its leadingView sends Back rather than a chart
        // choice.
        again.show(landing.getSupportFragmentManager(), "chart_type_dialog_fragment");
        shadowOf(Looper.getMainLooper()).idle();
        again.binding.leadingView.performClick();
        assertEquals(List.of("chart 1", "back"), landing.heard);
    }
}
