/*
 * Narrows a CountryAdapter's rows as text is typed: Android's Filter runs performFiltering on a
 * worker thread to build a fresh match list, then publishResults on the UI thread swaps that list
 * into the adapter.
 */
package adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filter of a CountryAdapter (kind 0): keeps the names that contain the typed text, ignoring case;
 * empty text shows every name again.
 */
public final class CountryFilter extends Filter {
    public final CountryAdapter adapter;
    public final int kind;

    public CountryFilter(CountryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Lowercasing both sides with Locale.ROOT keeps matching independent of the device
        // language; null becomes empty text.
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        // Always scans the full names list rather than shown, so deleting typed characters widens
        // the rows again.
        for (Object name : adapter.names) {
            if (String.valueOf(name).toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(name);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's names list is never modified; only the shown reference changes.
        adapter.shown = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
