package app.filters;

import android.widget.Filter;

import java.util.ArrayList;

import app.profile.ItemProfile;
import app.profiles.ProfileAdapter;

/**
 * The profile list's filter (kind 1): keeps the profiles whose name contains the typed text,
 * ignoring case, and shows them in the adapter; empty text shows every profile again.
 */
public final class CountryFilter extends Filter {
    public final ProfileAdapter adapter;
    public final int kind;
    public final ArrayList<ItemProfile> allProfiles;

    public CountryFilter(ProfileAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
        this.allProfiles = new ArrayList<>(adapter.profiles);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<ItemProfile> matches = new ArrayList<>();
        for (ItemProfile profile : allProfiles) {
            if (profile.profileName != null && profile.profileName.toLowerCase().contains(query)) {
                matches.add(profile);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.profiles = (ArrayList<ItemProfile>) results.values;
        adapter.notifyDataSetChanged();
    }
}
