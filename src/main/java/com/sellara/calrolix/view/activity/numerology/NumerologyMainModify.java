/*
 * Shows a tabbed numerology screen whose pages follow the currently selected profile. onCreate
 * obtains the activity's view model and, when online, observes its profile and result streams;
 * offline it opens the connection-lost screen and finishes. onResume reads the saved profile from
 * preferences, publishes it and asks the view model for a result. onProfileSelected saves a newly
 * chosen profile and asks again. The pages themselves are built by setupViewPager.
 */
package com.sellara.calrolix.view.activity.numerology;

import reports.DebtsContentRecompose;
import reports.NumerologyData;

import numerology.NavigationState;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;

import observers.ProfileObserver;

import ui.callbacks.ResultObserver;

import app.sync.store.ServicesFragment;

import app.pdf.compose.PdfLoadFragment;

import viewmodel.NumerologyViewModel;

public class NumerologyMainModify extends AstroParentActivityModify {
    public static final int DEFAULT_PAGE = 0;
    public NumerologyViewModel viewModel;
    public NavigationState numerologyState;



    /**
     * Builds nine fragments and nine titles in the same order, one title per fragment; when adding
     * or removing a page, change both lists at the same position so they keep equal length.
     */
    public final void setupViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NumerologyData());
        // Six report pages come from one factory and differ only in an image resource, a heading
        // string and a text key; two of them share the same image resource.
        fragmentList.add(DebtsContentRecompose.newInstance(2131231138, getResources().getString(2132019611), "numero_report"));
        fragmentList.add(DebtsContentRecompose.newInstance(2131231138, getResources().getString(2132017745), "numero_fav_time"));
        fragmentList.add(DebtsContentRecompose.newInstance(2131231137, getResources().getString(2132017744), "numero_place_vastu"));
        fragmentList.add(DebtsContentRecompose.newInstance(2131231134, getResources().getString(2132018839), "numero_fasts_report"));
        fragmentList.add(DebtsContentRecompose.newInstance(2131231136, getResources().getString(2132017738), "numero_fav_lord"));
        fragmentList.add(DebtsContentRecompose.newInstance(2131231135, getResources().getString(2132017736), "numero_fav_mantra"));
        fragmentList.add(PdfLoadFragment.newInstance("NUMEROLOGY"));
        fragmentList.add(new ServicesFragment());

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(2132018332));
        titleList.add(getResources().getString(2132019505));
        titleList.add(getResources().getString(2132017745));
        titleList.add(getResources().getString(2132017744));
        titleList.add(getResources().getString(2132019570));
        titleList.add(getResources().getString(2132017738));
        titleList.add(getResources().getString(2132017736));
        // The eighth title, for the PDF page, joins two strings with a space.
        titleList.add(getResources().getString(2132018334) + " " + getResources().getString(2132018713));
        titleList.add(getResources().getString(2132019613));


        setViewPager(titleList,fragmentList,"Numerology");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // serves onCreate, onResume and onProfileSelected and survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(NumerologyViewModel.class);

        //Check internet connection
        if (AnalyticsApplication.isNetworkConnected(this)) {

            // These observers are tied to the activity lifecycle and are removed when it is
            // destroyed.
            viewModel.profileLive.observe(this, new ProfileObserver());

            // Every result emission fills numerologyState and rebuilds the whole pager (an error
            // result finishes the screen), including those triggered by loadResult in onResume
            // and onProfileSelected.
            viewModel.resultLive.observe(this, new ResultObserver(this, 3));

        } else {
            // Offline, no observers are registered; the connection-lost screen is opened with the
            // action "numerology" and this activity finishes.
            startActivity(new Intent(getApplication(), InternetConnectionLost.class).setAction("numerology"));
            finish();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The profile-picker menu item is hidden on this screen; returning true keeps the menu
        // shown.
        MenuItem item = menu.findItem(R.id.pick_horoscope);
        item.setVisible(false);
        return true;
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // The chosen profile is shown, then saved to preferences before loadResult, so the next
        // onResume reads this same profile back.
        setItemProfileFromProfileListDialog(profile);
        CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext, profile);
        viewModel.loadResult();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The chained assignment sets viewModel.profile before loadResult runs and also posts
            // the same profile to profileLive for its observer.
            Profile profile = viewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            viewModel.profileLive.postValue(profile);
            viewModel.loadResult();
        } catch (Exception e) {
            // Any exception while reading the profile or loading is only logged, and the current
            // pages stay as they are.
            e.printStackTrace();
        }
    }
}
