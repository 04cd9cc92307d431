/*
 * Fills the profile card from the profile picked in a spinner and copies the same fields into the
 * owner's profileJson. Every mode runs the same branch. Owner must be a TalkAstrologer whose
 * categories list has one entry per spinner position.
 */
package app.chart;

// Role of SpinnerItemSelectedListener (any mode above 5) for the TalkToAstrologer screen, which no
// file holds and no job reaches; it stays out of the build with it (build/excluded.txt).

import android.widget.AdapterView;
import android.view.View;

import com.sellara.calrolix.R;
import com.sellara.calrolix.TalkToAstrologer.TalkAstrologer;

import org.json.JSONException;

import app.profile.ItemProfile;

public final class SpinnerItemSelectedListenerLibraryRoles {
    public final int mode;
    public final Object owner;

    public SpinnerItemSelectedListenerLibraryRoles(Object target, int mode) {
        this.mode = mode;
        this.owner = target;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            default: {
                // The cast throws ClassCastException if owner is any other type, and get throws
                // IndexOutOfBoundsException if position is past the end of categories.
                TalkAstrologer fragment = ((TalkAstrologer) owner);
                ItemProfile itemProfile = fragment.categories.get(position);

                // Gender 0 and 1 each set an icon and 2 clears it. Any other value keeps the icon
                // left by the previous selection.
                if (itemProfile.gender == 0) {

                    fragment.iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_male_n));
                } else if (itemProfile.gender == 1) {
                    fragment.iconView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_female_n));

                }
                if (itemProfile.gender == 2) {
                    fragment.iconView.setImageDrawable(null);

                }

                // The parts are joined without padding, so day 5, month 3 and year 1990 give
                // "5-3-1990", and hour 9 with minute 7 gives "9:7".
                String dob = itemProfile.day + "-" + itemProfile.month + "-" + itemProfile.year;
                String tob = itemProfile.hour + ":" + itemProfile.minute;
                fragment.headerText.setText(itemProfile.profileName);
                fragment.detailText.setText(dob);
                fragment.durationText.setText(tob);
                fragment.feeText.setText(itemProfile.city);

                ItemProfile itemProfile1 = fragment.categories.get(position);

                // put replaces each key's value from the previous selection. If one put throws,
                // the later keys keep their old values.
                try {

                    fragment.profileJson.put("name", itemProfile1.profileName);
                    fragment.profileJson.put("dob", itemProfile1.day + "-" + itemProfile1.month + "-" + itemProfile1.year);
                    // Here the time is joined with spaces around the colon, so the JSON holds "9 :
                    // 7" while the card shows "9:7".
                    fragment.profileJson.put("tob", itemProfile1.hour + " : " + itemProfile1.minute);
                    fragment.profileJson.put("place", itemProfile1.city);
                    fragment.profileJson.put("gender", itemProfile1.gender);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
