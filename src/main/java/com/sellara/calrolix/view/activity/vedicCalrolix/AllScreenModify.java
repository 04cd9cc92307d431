/*
 * onCreate does not build the pager. The first build comes from onResume, where lastProfileId
 * starts at -1 and so differs from any non-null profile id. Later builds come from
 * onProfileSelected or from onResume after the profile changed elsewhere. Each build creates new
 * fragment instances and passes them with their parallel titles to setViewPager. When online,
 * onCreate sets up the analytics instance, installs AstroMenuDialog as the list fragment, and
 * applies an optional starting tab from the "page" extra.
 */
package com.sellara.calrolix.view.activity.vedicCalrolix;

import app.sollanix.SollanixFragment;
import app.sollanix.AstroChartFragment;
import app.sollanix.BhavaFragment;
import app.sollanix.FriendshipPagerFragment;
import app.sollanix.FriendshipTableFragment;
import app.sollanix.GemstoneFragment;
import app.sollanix.HouseTableFragment;
import app.sollanix.JaiminiFragment;
import app.sollanix.CalrolixDetailFragment;
import app.sollanix.LagnaFragment;
import app.sollanix.NakshatraDetailsFragment;
import app.sollanix.NavigationHost;
import app.sollanix.PlanetTableFragment;
import app.sollanix.ReportFragment;
import app.sollanix.RudrakshaDetailFragment;
import app.sollanix.RudrakshaListFragment;

import app.dasha.ChartFragment;
import app.dasha.DashaFragment;
import app.dasha.YoginiDashaFragment;

import app.calrolix.ui.ManglikFragment;
import app.calrolix.ui.PitraDoshaFragment;
import app.calrolix.ui.SadhesatiFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newastrology.AstroMenuDialog;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;

import app.sync.store.ServicesFragment;

/**
 * Main calrolix screen with 24 tabs. The pager is rebuilt on profile change, and the screen
 * redirects to InternetConnectionLost when offline.
 */
public class AllScreenModify extends AstroParentActivityModify implements NavigationHost {
    /**
     * -1 matches no real id, so the first onResume with a profile triggers the first pager build.
     */
    public int lastProfileId = -1;

    /**
     * The fragment list and title list are built in parallel with 24 entries each. Inserting a tab
     * means adding to both lists at the same position, or titles shift onto the wrong fragments.
     */
    public final void setupPager() {

        ArrayList<Fragment> fragment_list = new ArrayList<>();
        ArrayList<String> tabName = new ArrayList<>();

        fragment_list.add(new CalrolixDetailFragment());
        fragment_list.add(new NakshatraDetailsFragment());
        fragment_list.add(new AstroChartFragment());
        fragment_list.add(new RudrakshaListFragment());
        fragment_list.add(new PlanetTableFragment());
        fragment_list.add(new HouseTableFragment());
        fragment_list.add(new JaiminiFragment());
        fragment_list.add(new BhavaFragment());
        fragment_list.add(new SollanixFragment());
        fragment_list.add(new FriendshipPagerFragment());
        fragment_list.add(new FriendshipTableFragment());
        fragment_list.add(new LagnaFragment());
        fragment_list.add(new DashaFragment());
        fragment_list.add(new ChartFragment());
        fragment_list.add(new YoginiDashaFragment());
        fragment_list.add(new ReportFragment());
        fragment_list.add(new ManglikFragment());
        fragment_list.add(new PitraDoshaFragment());
        fragment_list.add(new SadhesatiFragment());
        // The three GemstoneFragment tabs differ only in their argument, in the order 2, 1, 0.
        // Their titles at the same positions (dos_don_ts_text, beneficial_gemstone,
        // rahu_ketu_for_wearing_text) follow the same order.
        fragment_list.add(GemstoneFragment.newInstance(2));
        fragment_list.add(GemstoneFragment.newInstance(1));
        fragment_list.add(GemstoneFragment.newInstance(0));
        fragment_list.add(new RudrakshaDetailFragment());
        fragment_list.add(new ServicesFragment());


        // The title at index i labels the fragment at index i above, e.g. index 12
        // (fragment_title_dasha) labels DashaFragment.
        tabName.add(getResources().getString(R.string.fragment_title_calrolix_ui));
        tabName.add(getResources().getString(R.string.fragment_title_nakshtra));
        tabName.add(getResources().getString(R.string.fragment_title_chart));
        tabName.add(getResources().getString(R.string.rudraksha_for_wearing_text));
        tabName.add(getResources().getString(R.string.fragment_title_table1));
        tabName.add(getResources().getString(R.string.fragment_title_table2));
        tabName.add(getResources().getString(R.string.fragment_title_jam_table));
        tabName.add(getResources().getString(R.string.title_bhava));
        tabName.add(getResources().getString(R.string.ashtakvarga));
        tabName.add(getResources().getString(R.string.friendship_table));
        tabName.add(getResources().getString(R.string.friendship_table_n_search));
        tabName.add(getResources().getString(R.string.samhita));
        tabName.add(getResources().getString(R.string.fragment_title_dasha));
        tabName.add(getResources().getString(R.string.fragment_title_dashboard));
        tabName.add(getResources().getString(R.string.title_text_mangal_bal));
        tabName.add(getResources().getString(R.string.button_report));
        tabName.add(getResources().getString(R.string.text_mangalDosha));
        tabName.add(getResources().getString(R.string.pitra_dosha));
        tabName.add(getResources().getString(R.string.sadhesati));
        tabName.add(getResources().getString(R.string.dos_don_ts_text));
        tabName.add(getResources().getString(R.string.beneficial_gemstone));
        tabName.add(getResources().getString(R.string.rahu_ketu_for_wearing_text));
        tabName.add(getResources().getString(R.string.rudraksha_text));
        tabName.add(getResources().getString(R.string.button_name_activity7));


        setViewPager(tabName, fragment_list, "AllScreen");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AnalyticsApplication.isNetworkConnected(this)) {

            // Called only to obtain the shared analytics instance for this context; the returned
            // object is not kept.
            FirebaseAnalytics.getInstance(this);
            // The list fragment is set only in the online branch; the offline branch finishes
            // without it.
            setListFrag(new AstroMenuDialog());

            // The optional "page" extra chooses the starting tab, falling back to 0. It is applied
            // before onResume builds the pager.
            if (getIntent().hasExtra("page")) {
                setPageOpenPosition(getIntent().getIntExtra("page", 0));
                Log.d("page_check", "onCreate: " + getIntent().getIntExtra("page", 0));
            }

        } else {
            // Unlike the varshphal screen, this redirect sends only the action "vedicAstro",
            // without a PageSelected extra. finish() removes this screen from the back stack.
            startActivity(new Intent(this, InternetConnectionLost.class)
                    .setAction("vedicAstro"));
            finish();
        }
    }

    @Override
    public final void onProfileSelected(Profile selected_profile) {
        // The pager is rebuilt right away. lastProfileId is updated here, so the next onResume
        // keeps it.
        setItemProfileFromProfileListDialog(selected_profile);
        lastProfileId = selected_profile.getId();
        setupPager();
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The null id check must come first, because unboxing a null Integer in the comparison
        // would throw NullPointerException. Without a profile id, no pager is built.
        if (null != getItemProfile().getId() && lastProfileId != getItemProfile().getId()) {

            // The id is stored before rebuilding, so repeated resumes with the same profile skip
            // setupPager.
            lastProfileId = getItemProfile().getId();
            setupPager();
        }

    }
}
