/*
 * Filters the profiles held by a ProfileList activity as the user types in a search field. Each
 * text change does a case-insensitive substring match on profile names. It then gives the
 * activity's recycler view a new layout manager and a new adapter built from the matches.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.profiles.ProfileAdapter;

import com.sellara.calrolix.ProfileList;

import java.util.ArrayList;

import app.profile.ItemProfile;

public final class ProfileSearchWatcher implements TextWatcher {
    public final ProfileList profileList;

    public ProfileSearchWatcher(ProfileList profileList) {
        this.profileList = profileList;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is lower-cased to match the lower-cased names. An empty query matches every
        // profile, because contains("") is always true.
        String query = s.toString().toLowerCase();
        ArrayList filteredList = new ArrayList();

        int i = 0;
        while (true) {
            ProfileList activity = this.profileList;
            // The loop exits only after every profile has been checked. On exit, a fresh adapter
            // replaces the old one on each keystroke, for example three matches out of ten give a
            // three-item list.
            if (i >= activity.profiles.size()) {
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(this.profileList));
                activity.adapter = new ProfileAdapter(this.profileList, filteredList);
                this.profileList.recyclerView.setAdapter(this.profileList.adapter);
                this.profileList.adapter.notifyDataSetChanged();
                return;
            }
            if (((ItemProfile) this.profileList.profiles.get(i)).profileName.toLowerCase().contains(query)) {
                filteredList.add((ItemProfile) this.profileList.profiles.get(i));
            }
            i++;
        }
    }
}
