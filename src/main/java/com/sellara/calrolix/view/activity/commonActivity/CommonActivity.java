/*
 * Hosts a tabbed pager for the active profile, with a bottom navigation bar, an options menu and a
 * toolbar title that shows the profile's name. It needs an ACTIVE_PROFILE_ID in
 * CALROLIX_PREFERENCES, and onCreate closes the screen with a toast when none is stored. The pager
 * and tabs are reset and moved to page 0 whenever a profile is selected, and in onResume whenever
 * the stored id differs from the cached activeProfileId. onCreate may also schedule a one-time
 * rating prompt, and menu items open other screens or pass a tab index to CallbackRouter before
 * finishing.
 */
package com.sellara.calrolix.view.activity.commonActivity;

import profile.dialogs.ProfileSelectionCallback;

import app.binding.ToolbarListBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.PageSelectionListener;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;

import tasks.RatingPromptTask;

import java.util.Calendar;

import app.util.PaymentUtils;

import app.rating.ResultListener;

import app.dispatch3.ResultHandler;

import app.callback2.CallbackRouter;

import app.bitmap.CalrolixAppHelper;

public class CommonActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,ProfileSelectionCallback, PageSelectionListener, ResultListener {


    public final Calendar calendar = Calendar.getInstance();
    public static final int DEFAULT_INDEX = 0;
    public ToolbarListBinding binding;
    public SharedPreferences defaultPreferences;

    /**
     * Id of the profile the pager was last reset for; onCreate leaves it at -1, so the first
     * onResume afterwards sees any stored id as a change and rebuilds the pager.
     */
    public int activeProfileId = -1;

    /**
     * Set to true in onDestroy, before the superclass teardown.
     */
    public boolean destroyed = false;
    public AvenirText profileNameView;

    public Profile activeProfile;

    public final ResultHandler navigationListener = new ResultHandler(this, 6);


    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the saved locale before the activity uses it, so
        // resources resolved later come from the returned context.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //Setting Theme here
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The branches run in order and the first size matched by the Theme extra or the stored
        // font_size_type wins; with the default Regular stored, an ExtraLarge extra never reaches
        // its branch. Must run before super.onCreate so inflated views get the theme.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.Large);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.small);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.Regular);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.extra_Large);
        }
        super.onCreate(savedInstanceState);


        binding = ToolbarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences app_preferences = getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);


        // Opens a readable database handle and closes it at once; nothing is read here.
        SyncDatabase syncDatabase = new SyncDatabase(CommonActivity.this);
        syncDatabase.openReadable();
        syncDatabase.close();

        SharedPreferences preferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);


        setSupportActionBar((Toolbar) binding.toolbar);


        profileNameView = findViewById(com.sellara.calrolix.R.id.toolbar_title);

        calendar.get(Calendar.DAY_OF_MONTH);

        ((BottomNavigationView) binding.appBar).setOnNavigationItemSelectedListener(navigationListener);
        ((BottomNavigationView) binding.appBar).getMenu().getItem(0).setCheckable(false);



        ((ViewPager) binding.title).addOnPageChangeListener(this);

        // -1 is the default for a missing key and means no profile has been chosen.
        int storedProfileId = preferences.getInt("ACTIVE_PROFILE_ID", -1);
        if (storedProfileId == -1) {//If no profile to load then just show error and exit the activity

            Toast.makeText(CommonActivity.this, com.sellara.calrolix.R.string.make_sure, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }



        // The title comes from the profile saved in preferences, not from a lookup by
        // storedProfileId; with no saved profile the title is left unset.
        activeProfile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        if(activeProfile != null){
            profileNameView.setText(activeProfile.getName());
        }

        setSupportActionBar((Toolbar) binding.toolbar);
        binding.toolbar.setOnClickListener(new ClickHandler(CommonActivity.this, 16));

        // The toolbar is the action bar by now. The catch lets onCreate carry on.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }


        // Skipped once RATING_DONE is true. A stored date_firstlaunch of 0 means unset, so the
        // first run records the current time.
        if (!app_preferences.getBoolean("RATING_DONE", false)) {
            Long dateAppInstallation = app_preferences.getLong("date_firstlaunch", 0);
            if (dateAppInstallation == 0) {
                dateAppInstallation = System.currentTimeMillis();
                app_preferences.edit().putLong("date_firstlaunch", dateAppInstallation).apply();
            }
            // once, at least three days after the first launch, post the delayed prompt task
            if (System.currentTimeMillis() >= dateAppInstallation + 259200000L
                    && app_preferences.getBoolean("first_time_Enter_in_thread", true)) {
                // The flag is cleared before posting, so the task is scheduled at most once across
                // launches; with a first launch at time T, a launch at T plus two days posts
                // nothing, and one at T plus 259200000 ms (72 hours) or later posts it.
                app_preferences.edit().putBoolean("first_time_Enter_in_thread", false).apply();
                // A Handler created here on the main thread runs the task on the main looper about
                // one second later.
                new Handler().postDelayed(new RatingPromptTask(13, this, app_preferences), 1000L);
            }
        }

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.sellara.calrolix.R.menu.common_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each item is checked by its own if with no else, and the method returns true for every
        // item, so the event is always consumed and never passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.logout && !item.isCheckable()) {
            item.setCheckable(true);
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.k_mansions_chart) {
            // Passes tab index 3 to the shared CallbackRouter and closes this screen; the
            // open_rashi and open_calrolix items do the same with index 1.
            CallbackRouter.getInstance().selectTab(3);
            finish();
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.rate_us) {
            CalrolixAppHelper.getInstance().showRateDialog(CommonActivity.this);
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.c_us) {
            // Contact, Feedback and AskAstro close this activity after launching, while About,
            // Privacy and the update screen leave it on the back stack.
            startActivity(new Intent(CommonActivity.this, Contact.class));
            finish();
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.abu_us2) {
            startActivity(new Intent(CommonActivity.this, About.class));
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.feedback) {
            startActivity(new Intent(CommonActivity.this, Feedback.class));
            finish();
        }
        if (item.getItemId() == R.id.vdis) {
            getSupportFragmentManager();
            throw null;
        }


        if (item.getItemId() == com.sellara.calrolix.R.id.open_rashi || item.getItemId() == com.sellara.calrolix.R.id.open_calrolix) {


            CallbackRouter.getInstance().selectTab(1);
            finish();
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.add_new_profile_list) {
            // opens a form to create a new Profile
            Intent intent = new Intent(CommonActivity.this,
                    AddProfileForm.class);
            intent.setAction("CREATE_NEW_CALROLIX");
            startActivity(intent);
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.qa) {
            startActivity(new Intent(CommonActivity.this, AskAstro.class));
            finish();
        }
        if (item.getItemId() == com.sellara.calrolix.R.id.privacy) {
            startActivity(new Intent(CommonActivity.this, Privacy.class));
        }
        if (item.getItemId() == R.id.shrae) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            // Sends a plain-text share naming this app's package id straight to startActivity,
            // without a chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }
        if (item.getItemId() == R.id.updatelist) {
            startActivity(new Intent(CommonActivity.this, CheckUpdatedActivity.class));
        }
        return true;
    }



    @Override
    public final void onPageScrollStateChanged(int state) {

    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public final void onPageSelected(int position) {
        throw null;
    }

    /**
     * Moves the pager to the given page with a smooth scroll; the reset paths call it with
     * DEFAULT_INDEX 0.
     */
    @Override
    public final void onPageSelectedFromList(int position) {
        ((ViewPager) binding.title).setCurrentItem(position, true);
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        SharedPreferences preferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ACTIVE_PROFILE_ID", profile.getId());
        editor.apply();

        CommonFunction.Companion.saveProfileToPrefs(AnalyticsApplication.appContext,profile);
        activeProfile = profile;

        ((ViewPager) binding.title).setAdapter(null);
        ((TabLayout) binding.list).setupWithViewPager((ViewPager) binding.title);

        profileNameView.setText(activeProfile.getName());

        onPageSelectedFromList(DEFAULT_INDEX);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);
        int storedProfileId = preferences.getInt("ACTIVE_PROFILE_ID", -1);
        // Resets only when the stored id changed; for example a cached 5 with a stored 5 leaves
        // the pager alone, while a cached -1 with a stored 5 rebuilds it.
        if (activeProfileId != storedProfileId) {
            activeProfileId = storedProfileId;

            SharedPreferences.Editor editor = preferences.edit();
            // Writes back the value just read, so the stored id stays the same.
            editor.putInt("ACTIVE_PROFILE_ID", activeProfileId);
            editor.apply();

            SyncDatabase syncDatabase = new SyncDatabase(CommonActivity.this);
            syncDatabase.openReadable();
            syncDatabase.close();
            activeProfile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
            ((ViewPager) binding.title).setAdapter(null);
            ((TabLayout) binding.list).setupWithViewPager((ViewPager) binding.title);

            if (activeProfile != null) {
                profileNameView.setText(activeProfile.getName());
            }
            onPageSelectedFromList(DEFAULT_INDEX);
        }

    }

    @Override
    public final void updateResult(String result) {
        Toast.makeText(this, "" + result, Toast.LENGTH_LONG).show();
    }
}
