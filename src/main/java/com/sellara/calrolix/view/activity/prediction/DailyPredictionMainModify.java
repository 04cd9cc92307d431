/*
 * Shows a four-page daily prediction pager for the selected profile. When online, onCreate reads
 * an optional start page from the "dataPresent" extra; offline it opens the connection-lost screen
 * and finishes. setupViewPager rebuilds the pages after a profile is picked, or in onResume when
 * the current profile's ID differs from lastProfileId.
 */
package com.sellara.calrolix.view.activity.prediction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import calrolix.daily.BiorhythmFragment;
import calrolix.daily.DailyNakshatraFragment;
import calrolix.daily.MoonBiorhythmFragment;

import java.util.ArrayList;

import app.sync.store.ServicesFragment;

public class DailyPredictionMainModify extends AstroParentActivityModify {
    public int pagePosition;
    /**
     * Starts at -1 so the first onResume with a profile that has an ID builds the pager.
     */
    public int lastProfileId=-1;
    public final void setupViewPager() {
        // Fragments and titles are built in the same order, one title per page, and must stay
        // matched.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new DailyNakshatraFragment());
        fragmentList.add(new MoonBiorhythmFragment());
        fragmentList.add(new BiorhythmFragment());
        fragmentList.add(new ServicesFragment());

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(2132017537));
        titleList.add(getResources().getString(2132018194));
        titleList.add(getResources().getString(2132017372));
        titleList.add(getResources().getString(2132019613));

        setViewPager(titleList,fragmentList,"Daily");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Check internet connection
        if (AnalyticsApplication.isNetworkConnected(this)) {
            Intent intent = getIntent();
            Bundle intentExtras = intent.getExtras();
            if (intentExtras != null) {
                //If there is data, it will be set accordingly
                // Home, the notifications and deep links send the page as text ("2"), the search
                // list as a number: either form opens that page.
                String page = String.valueOf(intentExtras.get("dataPresent"));
                // Only plain digits parse: "2" opens page 2, while "null", "-1" or "two" fall back
                // to page 0; a digit string too large for an int makes parseInt throw.
                pagePosition = page.matches("\\d+") ? Integer.parseInt(page) : 0;
                Log.d("Pre_check", "onCreate: " + pagePosition);
                // The start page is recorded here, before onResume can build the pager.
                setPageOpenPosition(pagePosition);
            }
        }
        else {
            startActivity(new Intent(DailyPredictionMainModify.this, InternetConnectionLost.class).setAction("dailyPredication"));
            finish();
        }


    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.pick_horoscope);
        // The profile-picker menu item is hidden on this screen as well.
        item.setVisible(false);
        return true;
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        setItemProfileFromProfileListDialog(profile);
        // lastProfileId is updated here, so a later onResume keeps the pager built for this
        // profile.
        lastProfileId = profile.getId();
        setupViewPager();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Profile itemProfile = getItemProfile();
        // No profile, or one without an ID, leaves the pager as it is, and an unchanged ID avoids
        // rebuilding on each resume; the null check on getId() must come before the comparison
        // unboxes it.
        if (itemProfile != null && itemProfile.getId() != null && lastProfileId != itemProfile.getId()) {
            lastProfileId = itemProfile.getId();
            setupViewPager();
        }
    }
}
