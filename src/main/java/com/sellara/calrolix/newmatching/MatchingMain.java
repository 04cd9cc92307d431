/*
 * Shows the matching screen. After the base activity is set up, it inflates its layout and titles
 * a flat action bar. When a network is connected, it wires a TabPagerAdapter into the ViewPager
 * and TabLayout and adds an insets listener and a page-change listener. Without a network it opens
 * InternetConnectionLost with the action "matchingMain" and finishes, so the tab, pager, insets
 * and adapter fields stay null. Two click handlers open an English or a Hindi sample PDF in the
 * WebView screen.
 */
package com.sellara.calrolix.newmatching;

import app.compat.PlatformAdapter;

import matchingtabs.TabPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AbstractActivity;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.utils.WebView;

/**
 * Hosts the calrolix matching tabs. The tabs are built only when a network is reported connected;
 * otherwise this screen hands off to InternetConnectionLost and closes.
 */
public class MatchingMain extends AbstractActivity {

    public LinearLayout insetsLayout;
    public ActionBar mActionBar;
    public TabPagerAdapter mPagerAdapter;
    public static final int DEFAULT_VALUE = 0;
    public String firstText=null;
    public String secondText = null;
    public String thirdText = null;
    public String fourText = null;
    public String fifthText = null;
    public TabLayout tabLayout;

    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab, pager and insets views live in this layout, so it must be inflated into
        // contentFrame before any findViewById below.
        this.getLayoutInflater().inflate(R.layout.activity_primary_calrolix_base, contentFrame);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setElevation(0);
        }

        mActionBar.setTitle(getResources().getString(R.string.menu_calrolix_matching));
        if (AnalyticsApplication.isNetworkConnected(MatchingMain.this)) {

            tabLayout = findViewById(R.id.tabs_calrolix);
            viewPager = findViewById(R.id.calrolix_pager);
            insetsLayout = findViewById(R.id.insets);

            // The adapter receives this activity twice, once as a context and once as a third
            // argument, along with the support fragment manager that will own the tab fragments.
            mPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(),this);
            viewPager.setAdapter(mPagerAdapter);
            // setupWithViewPager takes the tab titles and count from the pager's adapter, so the
            // adapter must be set on the pager first, as done on the line above.
            tabLayout.setupWithViewPager(viewPager);
            mPagerAdapter.notifyDataSetChanged();

            // The listener handles window insets on the insets container only, so the tab bar and
            // pager inside it are placed by that layout rather than each handling insets on its
            // own.
            ViewCompat.setOnApplyWindowInsetsListener(insetsLayout, new PlatformAdapter(9));

            viewPager.addOnPageChangeListener(new app.compat.PlatformAdapter(this));
        }
        else
        {
            Intent intent = new Intent(MatchingMain.this, InternetConnectionLost.class).setAction("matchingMain");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Launched as an ordinary activity start, so the PDF screen stacks on top and back returns
     * here. The extras carry the PDF address under "samplePdfUrl" and the type "pdf". openHindiPdf
     * differs only in the address.
     */
    public void openEnglishPdf(View view) {
        Intent intent = new Intent(MatchingMain.this, WebView.class);
        intent.putExtra("samplePdfUrl", "http://www.astro-service.example/personalised-matching-pdf/pdf-sample/calrolix-matching-english.pdf");
        intent.putExtra("type", "pdf");
        startActivity(intent);
    }

    public void openHindiPdf(View view) {
        Intent intent = new Intent(MatchingMain.this, WebView.class);
        intent.putExtra("samplePdfUrl", "http://www.astro-service.example/personalised-matching-pdf/pdf-sample/calrolix-matching-hindi.pdf");
        intent.putExtra("type", "pdf");
        startActivity(intent);

    }

}
