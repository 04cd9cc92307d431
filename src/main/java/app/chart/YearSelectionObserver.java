/*
 * Fills the Varshphal year spinner whenever the view model emits a YearSelectionData. It also
 * stores the value strings and the initial index on the fragment, where
 * SpinnerItemSelectedListener reads them.
 */
package app.chart;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.YearSelectionData;

/**
 * Observer to handle year selection data updates
 */
public final class YearSelectionObserver implements Observer {
    public final VarshphalFragment fragment;
    public final Spinner spinner;

    public YearSelectionObserver(VarshphalFragment fragment, Spinner spinner) {
        this.fragment = fragment;
        this.spinner = spinner;
    }

    @Override
    public final void onChanged(Object dataObj) {
        YearSelectionData data = (YearSelectionData) dataObj;

        // A null emission leaves the spinner and the fragment fields as they were.
        if (data == null) {
            return;
        }

        // The values are stored before the adapter is set, so a selection from the new adapter
        // indexes the new array. displayYears and valueYears must have equal length.
        fragment.yearValues = data.valueYears;
        fragment.selectedYearIndex = data.initialSelectionIndex;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                fragment.activity,
                R.layout.item_year_selection,
                data.displayYears
        );
        adapter.setDropDownViewResource(R.layout.spinner_dropdwn_item);

        spinner.setAdapter(adapter);
        // Passing false skips the selection animation.
        spinner.setSelection(fragment.selectedYearIndex, false);
    }
}
