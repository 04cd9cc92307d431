/*
 * Loads the saved profiles once and shows their names in two spinners whose positions match the
 * profiles list. Each side's birth details are kept in a HashMap, primaryParams for the boy and
 * partnerParams for the girl, and select rewrites that map on every choice. The starting choice
 * comes from the arguments through positionOf, is applied to both spinners and is also pushed
 * through select directly, so both maps are filled before any tap. Later spinner changes arrive
 * through PersonListener.
 */
package app.matching;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.astro.ui.ClickRouter;
import app.dispatch2.DispatchHelper;
import app.profile.ItemProfile;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The matching report's two people (MatchingPDFScreen): the boy and the girl are picked from the
 * saved profiles (the "mID" and "fID" arguments preselect them by profile id). Their birth details
 * are kept under the m_ and f_ keys the order needs; proceed (ClickRouter 18) counts the tap in the
 * analytics database and opens CouponPaymentFragment with both.
 */
public class MatchingFragment extends Fragment {
    public Activity hostActivity;
    public DispatchHelper locationHelper;
    public ArrayList<ItemProfile> profiles = new ArrayList<>();
    public final HashMap<String, Object> primaryParams = new HashMap<>();
    public final HashMap<String, Object> partnerParams = new HashMap<>();
    public final ArrayList<HashMap<String, Object>> extraList = new ArrayList<>();
    public int primarySelected;
    public int partnerSelected;
    public Spinner primarySpinner;
    public Spinner partnerSpinner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matching_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type but 16 and 27 opens the analytics database for the key/value counters.
        locationHelper = new DispatchHelper(hostActivity, 1);
        // The database is read once and closed straight after; a null result leaves the empty list
        // in place.
        SyncDatabase database = new SyncDatabase(hostActivity);
        database.openReadable();
        ArrayList<ItemProfile> saved = database.getNewProfiles();
        database.close();
        if (saved != null) {
            profiles = saved;
        }
        // Names are added in profile order, so a spinner position is also an index into profiles.
        ArrayList<String> names = new ArrayList<>();
        for (ItemProfile profile : profiles) {
            names.add(profile.profileName);
        }
        primarySpinner = view.findViewById(R.id.matching_pdf_boy);
        partnerSpinner = view.findViewById(R.id.matching_pdf_girl);
        primarySpinner.setAdapter(new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_dropdown_item, names));
        partnerSpinner.setAdapter(new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_dropdown_item, names));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 for a missing key, so an absent id selects the profile whose id is 0
            // if there is one, and position 0 otherwise.
            primarySelected = positionOf(arguments.getInt("mID"));
            partnerSelected = positionOf(arguments.getInt("fID"));
        }
        // Selections are set before the listeners are attached, and the explicit select calls
        // below fill both maps whatever the spinners report.
        primarySpinner.setSelection(primarySelected);
        partnerSpinner.setSelection(partnerSelected);
        primarySpinner.setOnItemSelectedListener(new PersonListener(true));
        partnerSpinner.setOnItemSelectedListener(new PersonListener(false));
        // Filling the maps here means the m_ and f_ keys are present even if the user never
        // touches a spinner; a later callback for the same position only rewrites the same values.
        select(true, primarySelected);
        select(false, partnerSelected);
        view.findViewById(R.id.matching_pdf_proceed).setOnClickListener(new ClickRouter(this, 18));
    }

    /** The list position of the profile with this id; 0 when none has it. */
    private int positionOf(int profileId) {
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).id == profileId) {
                return i;
            }
        }
        return 0;
    }

    /** Keeps the chosen profile's details under the boy's (m_) or the girl's (f_) keys. */
    public void select(boolean primary, int position) {
        if (primary) {
            primarySelected = position;
        } else {
            partnerSelected = position;
        }
        // The index is stored first, so a position past the end, such as 0 when there are no saved
        // profiles, is remembered while the map stays unchanged.
        if (position >= profiles.size()) {
            return;
        }
        ItemProfile profile = profiles.get(position);
        HashMap<String, Object> params = primary ? primaryParams : partnerParams;
        String p = primary ? "m_" : "f_";
        String name = profile.profileName == null ? "" : profile.profileName.trim();
        // The trimmed name splits at its first space: "X Y Z" gives first_name "X" and last_name
        // "Y Z", while a single word leaves last_name empty and a null name gives two empty
        // strings.
        int space = name.indexOf(' ');
        params.put(p + "first_name", space < 0 ? name : name.substring(0, space));
        params.put(p + "last_name", space < 0 ? "" : name.substring(space + 1).trim());
        // Numbers are stored as text, while the place goes in as the profile's city value
        // unchanged. Every call writes the same eleven keys, so choosing a different profile
        // overwrites all of them.
        params.put(p + "day", String.valueOf(profile.day));
        params.put(p + "month", String.valueOf(profile.month));
        params.put(p + "year", String.valueOf(profile.year));
        params.put(p + "hour", String.valueOf(profile.hour));
        params.put(p + "min", String.valueOf(profile.minute));
        params.put(p + "place", profile.city);
        params.put(p + "lat", String.valueOf(profile.latitude));
        params.put(p + "lon", String.valueOf(profile.longitude));
        params.put(p + "tz", String.valueOf(profile.timezone));
    }

    private final class PersonListener implements AdapterView.OnItemSelectedListener {
        private final boolean primary;

        PersonListener(boolean primary) {
            this.primary = primary;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            select(primary, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
