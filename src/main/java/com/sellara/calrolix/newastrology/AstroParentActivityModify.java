package com.sellara.calrolix.newastrology;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.model.ChartDataEvent;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import profile.dialogs.ProfileSyncDialog;

/**
 * Base of the tabbed astrology screens. It holds the active profile (the one saved in
 * CALROLIX_PREFERENCES) and, when none is saved, opens AddProfileForm and closes. A screen builds
 * its pages with setViewPager, may pick the first page with setPageOpenPosition and hand over its
 * page list dialog with setListFrag; it rebuilds its pages in onProfileSelected and when
 * getItemProfile changes in onResume.
 */
public abstract class AstroParentActivityModify extends AstroParentActivity
        implements PageSelectionListener, app.astro.ui.OnPageSelectedListener, app.astro.handlers.PageSelectionListener {

    private Profile itemProfile;
    private int pageOpenPosition = DEFAULT_VALUE;
    private DialogFragment listFrag;
    private String offerUrl;
    private String offerTitle;
    private final ChartSettings settings = new ChartSettings();
    /**
     * The name a screen passes with its pages.
     */
    public String screenName;

    public static String getOfferUrl(AstroParentActivityModify activity) {
        return activity.offerUrl;
    }

    public static String getOfferTitle(AstroParentActivityModify activity) {
        return activity.offerTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemProfile = CommonFunction.Companion.getProfileFromPrefs(this);
        // Every page reads the active profile, so without one the user adds a profile first.
        if (itemProfile == null) {
            startActivity(new Intent(this, AddProfileForm.class).setAction("CREATE_NEW_CALROLIX"));
            finish();
            return;
        }
        getSupportActionBar().setTitle(itemProfile.getName());
        binding.imageView.setOnClickListener(new AstroClickListener(this, 0));

        // The offer strip shows the remote "blockDetails" offer when "showBlock" is set.
        if (preferences.getBoolean("show_block", false)) {
            try {
                JSONObject block = new JSONObject(preferences.getString("block_details", ""));
                offerUrl = block.getString("url");
                offerTitle = block.getString("title");
                offerView.setText(offerTitle);
                offerView.setBackgroundColor(Color.parseColor(block.getString("titleBgColor")));
                offerView.setTextColor(Color.parseColor(block.getString("titleColor")));
                offerView.setVisibility(View.VISIBLE);
                offerView.setOnClickListener(new AstroClickListener(this, 1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen may have made a different profile active meanwhile.
        Profile saved = CommonFunction.Companion.getProfileFromPrefs(this);
        if (saved != null) {
            itemProfile = saved;
            getSupportActionBar().setTitle(saved.getName());
        }
    }

    public Profile getItemProfile() {
        return itemProfile;
    }

    /**
     * Makes the picked profile the active one; the screen then rebuilds its pages.
     */
    public void setItemProfileFromProfileListDialog(Profile profile) {
        itemProfile = profile;
        getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putInt("ACTIVE_PROFILE_ID", profile.getId()).apply();
        getSupportActionBar().setTitle(profile.getName());
    }

    @Override
    public void onProfileSelected(Profile profile) {
        setItemProfileFromProfileListDialog(profile);
    }

    /**
     * Called when the date or place of the screen's charts changes.
     */
    public void onDateNPlaceChange() {
    }

    /**
     * How the screen's charts are drawn; GoChar rebuilds its pages when the mode changes.
     */
    public ChartSettings getSettings() {
        return settings;
    }

    /**
     * Takes over the drawing mode an event carries.
     */
    public void applyChartData(ChartDataEvent event) {
        settings.mode = event.mode;
    }

    /**
     * Called when the way the screen's charts are drawn changes.
     */
    public void onDataChanged(ChartDataEvent event) {
        applyChartData(event);
    }

    /**
     * Titles and fragments are paired by index. The page set by setPageOpenPosition is shown.
     */
    public void setViewPager(List<String> titles, List<Fragment> fragments, String screenName) {
        this.screenName = screenName;
        binding.viewPager.setAdapter(new AstroPagerAdapter(getSupportFragmentManager(), titles, fragments));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(pageOpenPosition);
    }

    public void setPageOpenPosition(int position) {
        pageOpenPosition = position;
    }

    /**
     * The dialog listing the screen's pages, opened from the menu.
     */
    public void setListFrag(DialogFragment listFrag) {
        this.listFrag = listFrag;
    }

    @Override
    public void onPageSelectedFromList(int position) {
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.astro_parent, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.showlList) {
            if (listFrag != null && !listFrag.isAdded()) {
                listFrag.show(getSupportFragmentManager(), "Dialog");
            }
            return true;
        }
        if (id == R.id.pick_horoscope) {
            ProfileSyncDialog.newInstance().show(getSupportFragmentManager(), "SELECT_PROFILE");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages of the screen with their tab titles.
     */
    public static final class AstroPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> titles;
        private final List<Fragment> fragments;

        public AstroPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * The drawing mode of the screen's charts (ChartDataEvent), 0 until an event changes it.
     */
    public static final class ChartSettings {
        int mode;

        public int getMode() {
            return mode;
        }
    }
}
