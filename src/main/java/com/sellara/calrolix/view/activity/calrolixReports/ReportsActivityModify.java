/*
 * Hosts a tabbed report screen for the current profile inside the shared astrology parent
 * activity. onCreate either sets the two sample PDF links or, when offline, opens the
 * connection-lost screen and closes. onResume rebuilds the pager through setupViewPager only when
 * the profile id differs from lastProfileId, while onProfileSelected always rebuilds it. The
 * options menu comes from the shared astrology menu with one item hidden, and two View handlers
 * open the PDF links in an external viewer.
 */
package com.sellara.calrolix.view.activity.calrolixReports;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newastrology.AstroParentActivityModify;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;

import java.util.ArrayList;

import app.calrolix.ui2.AscendantReportFragment;
import app.calrolix.ui2.ChartDetailFragment;
import app.calrolix.ui2.PlanetDetailFragment;

import app.pdf.compose.PdfLoadFragment;
import app.sync.store.ServicesFragment;

public class ReportsActivityModify extends AstroParentActivityModify {

    /**
     * Set only in onCreate when a network connection is found; they stay null on the offline path,
     * which finishes the activity.
     */
    public String hindiPdfUrl, englishPdfUrl;

    /**
     * Id of the profile the pager was last built for; -1 makes the first onResume with a non-null
     * profile id build the pages, unless that id is itself -1.
     */
    public int lastProfileId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(this);
        // The check uses the application context; when offline the connection-lost screen is
        // started with action "reports", then finish() closes this activity so the report pages
        // are never built.
        if (AnalyticsApplication.isNetworkConnected(getApplication())) {
            hindiPdfUrl = "http://www.sample-reports.example/pdf-sample/janam-kundali-hindi.pdf";
            englishPdfUrl = "http://www.sample-reports.example/pdf-sample/janam-kundali-english.pdf";
        } else {
            startActivity(new Intent(getApplication(), InternetConnectionLost.class).setAction("reports"));
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check comes first because getId() is compared with an int, and unboxing a null
        // id would throw; e.g. returning from another screen with the same profile id 7 leaves
        // lastProfileId at 7 and skips the rebuild.
        if (getItemProfile().getId() != null && lastProfileId != getItemProfile().getId()) {
            lastProfileId = getItemProfile().getId();
            setupViewPager();
        }
    }

    @Override
    public final void onProfileSelected(Profile selectedProfile) {
        // Recording the id right after selection makes the following onResume find it equal and
        // skip a second rebuild.
        setItemProfileFromProfileListDialog(selectedProfile);
        lastProfileId = selectedProfile.getId();
        setupViewPager();
    }

    /**
     * Builds fresh fragment instances on every call and pairs them with titles purely by list
     * position, so both lists must keep the same length and order: 13 entries each, where index 0
     * is the chart, 2 through 10 the nine planet pages, 11 the detailed PDF and 12 services.
     */
    public final void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChartDetailFragment());
        fragments.add(new AscendantReportFragment());
        // Each planet page gets the same two string resources and differs only by the lowercase
        // planet key passed as the third argument.
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "sun"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "moon"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "mars"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "mercury"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "jupiter"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "venus"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "saturn"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "rahu"));
        fragments.add(PlanetDetailFragment.newInstance(getResources().getString(R.string.calrolix_consultation), getResources().getString(R.string.pdf_detail), "ketu"));
        fragments.add(PdfLoadFragment.newInstance("PREMIUM_CALROLIX"));
        fragments.add(new ServicesFragment());

        ArrayList<String> titleArrayList = new ArrayList<>();
        titleArrayList.add(getResources().getString(R.string.chart));
        titleArrayList.add(getResources().getString(R.string.ascending_span));
        titleArrayList.add(getResources().getString(R.string.sun_signal));
        titleArrayList.add(getResources().getString(R.string.moon_signal));
        titleArrayList.add(getResources().getString(R.string.mars_signal));
        titleArrayList.add(getResources().getString(R.string.mercury_signal));
        titleArrayList.add(getResources().getString(R.string.jupiter_signal));
        titleArrayList.add(getResources().getString(R.string.venus_signal));
        titleArrayList.add(getResources().getString(R.string.saturn_signal));
        titleArrayList.add(getResources().getString(R.string.rahu_signal));
        titleArrayList.add(getResources().getString(R.string.kethu_signal));

        titleArrayList.add(getResources().getString(R.string.detailed_pdf));
        titleArrayList.add(getResources().getString(R.string.services));

        setViewPager(titleArrayList, fragments, "ReportPage");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_astrology, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the action_sdcard entry of the shared menu_astrology menu on this screen;
        // returning true keeps the menu shown.
        menu.findItem(R.id.action_sdcard).setVisible(false);
        return true;
    }

    /**
     * The View parameter lets this serve as a layout onClick handler; any exception from starting
     * the view intent, for instance when no app can handle it, is printed instead of crashing the
     * screen.
     */
    public void openHindiPdf(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(hindiPdfUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as openHindiPdf, using the English link.
     */
    public void openEnglishPdf(View v) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(englishPdfUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
