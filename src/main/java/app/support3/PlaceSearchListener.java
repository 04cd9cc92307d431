/*
 * Filters the country list on every text change. On submit, it accepts only a name that exactly
 * matches an entry of countryNames, hiding the list and filtering to that name. Empty or unknown
 * names show an invalid-name toast.
 */
package app.support3;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.PlaceSelectionActivity;

import adapter.CountryFilter;

public final class PlaceSearchListener implements SearchView.OnQueryTextListener {

    public final PlaceSelectionActivity activity;

    public PlaceSearchListener(PlaceSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        if (s.length() == 0) {
            Toast.makeText(activity, R.string.oops_invalid_name, Toast.LENGTH_LONG).show();
        } else if (activity.countryNames.contains(s)) {
            activity.countryListView.setVisibility(View.GONE);
            new CountryFilter(activity.countryAdapter, 0).filter(s);
        } else {
            Toast.makeText(activity, R.string.oops_invalid_name, Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Runs on each keystroke, including when the text is cleared.
        new CountryFilter(activity.countryAdapter, 0).filter(s);
        return false;
    }
}
