/*
 * Connects the country search box to the activity's country list. Every text change re-filters
 * activity.countryAdapter through a new CountryFilter. A submitted query either filters again or
 * shows a "No Match found" toast.
 */
package ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.sellara.calrolix.view.order.CountrySelectionActivity;

import adapter.CountryAdapter;
import adapter.CountryFilter;

public final class CountrySearchListener implements SearchView.OnQueryTextListener {

    public final CountrySelectionActivity activity;

    public CountrySearchListener(CountrySelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        int length = s.length();
        CountrySelectionActivity activity = this.activity;

        // Empty and unknown queries both get the same toast; only text that countryNames contains
        // exactly goes on to filter.
        if (length == 0) {
            Toast.makeText(activity, "No Match found", Toast.LENGTH_LONG).show();
        } else if (activity.countryNames.contains(s)) {
            activity.countryList.setVisibility(View.GONE);
            CountryAdapter adapter = activity.countryAdapter;
            // Throws NullPointerException before any filter is built if the activity has no
            // adapter yet.
            adapter.getClass();
            CountryFilter filter = new CountryFilter(adapter, 0);
            filter.filter(s);
        } else {
            Toast.makeText(activity, "No Match found", Toast.LENGTH_LONG).show();
        }

        // Returning false leaves SearchView to carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        CountryAdapter adapter = activity.countryAdapter;
        adapter.getClass();
        CountryFilter filter = new CountryFilter(adapter, 0);
        // Runs on every keystroke, including when the text is cleared to empty.
        filter.filter(newText);
        return false;
    }
}
