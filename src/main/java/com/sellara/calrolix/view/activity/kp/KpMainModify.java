/*
 * Hosts the KP astrology pages for the current profile inside the shared astrology parent
 * activity. onCreate, when online, reads an optional start page from the intent; offline it opens
 * the connection-lost screen and closes. onResume sets a MenuDialogFragment as the list fragment
 * and rebuilds the pager only when the profile id differs from lastProfileId, while
 * onProfileSelected always rebuilds it through setFragmentsAndTitles.
 */
package com.sellara.calrolix.view.activity.kp;

import app.astrology.ui.PanchangFragment;
import app.astrology.ui.PlanetsFragment;

import app.astro.handlers.KpHoroscopeFragment;
import app.astro.handlers.KpCompactFragment;
import app.astro.handlers.KpDetailFragment;
import app.astro.handlers.MenuDialogFragment;
import app.astro.handlers.ChartSelectionFragment;
import app.astro.handlers.KpSignificatorsFragment;
import app.astro.handlers.KpResultFragment;
import app.astro.handlers.KpInfoFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;

import app.sync.store.ServicesFragment;

public class KpMainModify extends AstroParentActivityModify {

    /**
     * Starts at -1 so the first onResume with a non-null profile id builds the pages, unless that
     * id is itself -1.
     */
    public int lastProfileId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the reports screen this check uses the activity context; offline, the
        // connection-lost screen gets action "kpMain" and finish() stops this activity before any
        // page is built.
        if (AnalyticsApplication.isNetworkConnected(KpMainModify.this)) {
            FirebaseAnalytics.getInstance(this);
            // The page number is forwarded only when the extra exists; getIntExtra returns 0 if it
            // holds a non-int value.
            if (getIntent().hasExtra("page"))
                setPageOpenPosition(getIntent().getIntExtra("page", 0));
        } else {
            startActivity(new Intent(KpMainModify.this, InternetConnectionLost.class).setAction("kpMain"));
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getId() is checked for null before it is unboxed for the comparison; the list fragment
        // is replaced only on this path, not on profile selection.
        if (getItemProfile().getId() != null && lastProfileId != getItemProfile().getId()) {
            lastProfileId = getItemProfile().getId();
            setListFrag(new MenuDialogFragment());
            setFragmentsAndTitles();
        }
    }

    @Override
    public final void onProfileSelected(Profile selectedProfile){
        setItemProfileFromProfileListDialog(selectedProfile);
        // Recording the id here makes the next onResume see no change and skip a second rebuild.
        lastProfileId = selectedProfile.getId();
        setFragmentsAndTitles();
    }

    /**
     * Pairs ten fragments with ten titles by position, so an added or reordered page needs a
     * matching change in both lists; e.g. index 4 shows KpSignificatorsFragment under the
     * kp_result_full title.
     */
    public final void setFragmentsAndTitles() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PanchangFragment());
        fragments.add(new PlanetsFragment());
        fragments.add(new ChartSelectionFragment());
        fragments.add(new KpInfoFragment());
        fragments.add(new KpSignificatorsFragment());
        fragments.add(new KpDetailFragment());
        fragments.add(new KpHoroscopeFragment());
        fragments.add(new KpCompactFragment());
        fragments.add(new KpResultFragment());
        fragments.add(new ServicesFragment());

        ArrayList<String> titleArrayList = new ArrayList<>();
        titleArrayList.add(getResources().getString(R.string.panchang));
        titleArrayList.add(getResources().getString(R.string.planets));
        titleArrayList.add(getResources().getString(R.string.kp_chart));
        titleArrayList.add(getResources().getString(R.string.kp_info));
        titleArrayList.add(getResources().getString(R.string.kp_result_full));
        titleArrayList.add(getResources().getString(R.string.kp_detailed_horoscope_parent));
        titleArrayList.add(getResources().getString(R.string.kp_horoscope));
        titleArrayList.add(getResources().getString(R.string.kp_horoscope_detailed_compact));
        titleArrayList.add(getResources().getString(R.string.kp_result));
        titleArrayList.add(getResources().getString(R.string.services));

        setViewPager(titleArrayList, fragments, "Kp");
    }

}
