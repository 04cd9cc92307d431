/*
 * Shows a nine-tab pager built by setupPager, passing each fragment with a title taken from string
 * resources. onCreate does not build the pager itself. It gets an activity-scoped
 * VarshphalSharedViewModel, sets two PDF links and an optional starting tab when online, and
 * otherwise hands off to InternetConnectionLost and finishes. The pager is rebuilt when a profile
 * is picked in the list dialog, or when onResume finds a profile id different from lastProfileId.
 * openHindiPdf and openEnglishPdf send their stored link to an external ACTION_VIEW handler.
 */
package com.sellara.calrolix.view.activity.varshphal;

import app.astro.ui.MenuDialogFragment;

import app.chart.PanchvargiyaFragment;
import app.chart.SahamPointFragment;
import app.chart.VarshphalCallback;
import app.chart.ShadbalaFragment;
import app.chart.VarshphalFragment;
import app.chart.VarshphalMonthFragment;
import app.chart.VarshphalPlanetFragment;
import app.chart.VarshphalYearFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

import app.pdf.compose.PdfLoadFragment;
import app.sync.store.ServicesFragment;

public class VarshphalActivityModify extends AstroParentActivityModify implements VarshphalCallback {
    /**
     * Created in onCreate before the network check. onProfileSelected calls refreshApi on it
     * before rebuilding the pager.
     */
    public VarshphalSharedViewModel viewModel;
    public String hindiPdfUrl, englishPdfUrl;
    /**
     * -1 means no profile has been shown yet. onResume and onProfileSelected compare against it,
     * so the pager is rebuilt only when the profile id actually changes.
     */
    public int lastProfileId = -1;

    /**
     * Creates new fragment instances on every call. The fragment list and the title list are built
     * in parallel, nine entries each, so adding or removing a tab means changing both in the same
     * position.
     */
    public final void setupPager() {
        ArrayList<Fragment> fragment_list = new ArrayList<>();
        ArrayList<String> tabName = new ArrayList<>();

        // filling the array with fragments and static Tab names
        fragment_list.add(new VarshphalFragment());
        fragment_list.add(new VarshphalYearFragment());
        fragment_list.add(new VarshphalPlanetFragment());
        fragment_list.add(new VarshphalMonthFragment());
        fragment_list.add(new PanchvargiyaFragment());
        fragment_list.add(new ShadbalaFragment());
        fragment_list.add(new SahamPointFragment());
        // The only tab built through a factory; it receives the "VARSHPHAL" key instead of being
        // constructed directly.
        fragment_list.add(PdfLoadFragment.newInstance("VARSHPHAL"));
        fragment_list.add(new ServicesFragment());

        // Titles follow the fragment order above, e.g. the seventh title (saham) belongs to
        // SahamPointFragment.
        tabName.add(getResources().getString(R.string.fragment_main_text));
        tabName.add(getResources().getString(R.string.fragment_title_number));
        tabName.add(getResources().getString(R.string.fragment_title_varshphal2_t));
        tabName.add(getResources().getString(R.string.fragment_title_puran));
        tabName.add(getResources().getString(R.string.panchvarg_text));
        tabName.add(getResources().getString(R.string.shadbal_text));
        tabName.add(getResources().getString(R.string.saham));
        tabName.add(getResources().getString(R.string.view_pdf));
        tabName.add(getResources().getString(R.string.button_name_activity7));

        setViewPager(tabName, fragment_list, "Varshphal");  // passing parameters to common method to create tabs and viewpager


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the network branch, so the field is set even when the activity finishes
        // right away.
        viewModel = ViewModelProviders.of(this).get(VarshphalSharedViewModel.class);
        SharedPreferences sharedPrefManager = PreferenceManager.getDefaultSharedPreferences(this);

        if (AnalyticsApplication.isNetworkConnected(this)) {

            // Set only in the online branch. When offline they stay null, but the activity
            // finishes.
            hindiPdfUrl = "http://www.reports.example/sample/hindi-vy.pdf";
            englishPdfUrl = "http://www.reports.example/sample/english-vy.pdf";

            // An optional "page" extra selects the tab to open first; it falls back to 0 if the
            // extra is missing.
            if (getIntent().hasExtra("page")) {
                Log.d("PAGE_VALUE", "onCreate: " + getIntent().getIntExtra("page", 0));
                setPageOpenPosition(getIntent().getIntExtra("page", 0));
            }
        } else {
            // When offline, opens InternetConnectionLost with PageSelected 0 and the action
            // "varshphal", then finishes this activity so it is removed from the back stack.
            startActivity(new Intent(getApplication(), InternetConnectionLost.class)
                    .putExtra("PageSelected", 0)
                    .setAction("varshphal"));
            finish();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_varshphal, menu);
        return true;
    }


    @Override
    public final void onDateNPlaceChange() {
        setupPager();
    }

    @Override
    public final void onProfileSelected(Profile selected_profile) {

        setItemProfileFromProfileListDialog(selected_profile);
        // Recorded before setupPager, so the next onResume sees the same id and does not rebuild
        // again.
        lastProfileId = selected_profile.getId();
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Treated as 1-based: month 3 reads months[2], the third month name in the default locale.
        // A value of 0 would index -1 and throw.
        int month_in_int = selected_profile.getBirthMonth();
        String[] months = new DateFormatSymbols().getMonths();

        editor.putString("birth", months[month_in_int - 1]);
        editor.apply();
        // The view model is refreshed before the pager is rebuilt for the new profile.
        viewModel.refreshApi();
        setupPager();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null test must come first, because comparing a null Integer id with an int unboxes
        // it and throws NullPointerException.
        if (getItemProfile().getId() != null && lastProfileId != getItemProfile().getId()) {
            // On a profile change seen here, MenuDialogFragment is set as the list fragment before
            // the pager is rebuilt.
            setListFrag(new MenuDialogFragment());
            lastProfileId = getItemProfile().getId();
            setupPager();
        }


    }

    /**
     * Any exception from parsing or starting the viewer, such as when no app handles the link, is
     * printed and the screen stays as it is.
     */
    public void openHindiPdf(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hindiPdfUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as openHindiPdf, but uses englishPdfUrl.
     */
    public void openEnglishPdf(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(englishPdfUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
