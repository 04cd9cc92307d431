/*
 * Copies each chosen spinner entry into BirthDetailsDialog fields, which its onClick reads later.
 */
package chart2;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes a spinner selection into the owning dialog's fields. The kind chosen at
 * construction decides which field is written.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    // 0: year spinner, 1: month spinner, otherwise day spinner
    public final int kind;
    /**
     * The dialog whose day, monthIndex and year fields are written.
     */
    public final BirthDetailsDialog owner;

    public SpinnerSelectionListener(
            BirthDetailsDialog birthDetailsDialog, int i) {
        this.kind = i;
        this.owner = birthDetailsDialog;
    }

    private final void onYearSelected(AdapterView<?> adapterView) {
    }

    private final void onMonthSelected(AdapterView<?> adapterView) {
    }

    private final void onDaySelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0: {
                BirthDetailsDialog birthDetailsDialog = this.owner;
                // Position i indexes yearItems directly, so position 90 yields "1990".
                birthDetailsDialog.year = (String) birthDetailsDialog.yearItems.get(i);
                return;
            }
            case 1: {
                BirthDetailsDialog birthDetailsDialog = this.owner;
                String monthName = birthDetailsDialog.monthNames[i];
                // The position itself becomes the zero-based month, matching the order of
                // monthNames.
                birthDetailsDialog.monthIndex = i;
                return;
            }
            default: {
                BirthDetailsDialog birthDetailsDialog = this.owner;
                // Any kind other than 0 or 1 lands here, so kind 2 writes the zero-padded day,
                // such as "05" at position 4.
                birthDetailsDialog.day = (String) birthDetailsDialog.dayItems.get(i);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // No kind reacts to losing the selection, so the fields keep their last values.
        switch (this.kind) {
        }
    }

}
