/*
 * Shows the daily prediction screen as a four-page tabbed pager, with a toolbar menu and bottom
 * navigation, themed by a font-size setting. onCreate applies the font theme first. With a network
 * connection it then wires the toolbar, navigation and pager listeners; without one it opens the
 * connection-lost screen and finishes. The pager's adapter is built in onResume whenever the
 * stored active profile id differs from lastProfileId, and again in onProfileSelected when a
 * profile is picked, with both sharing the same preferences key. Several menu actions and page
 * openings count their use through incrementCounter, which keeps string counters in the storage
 * helper.
 */
package com.sellara.calrolix.DailyPrediction;

import app.astro.ui.MenuDialogFragment;

import profile.dialogs.ProfileSelectionCallback;
import profile.dialogs.ProfileSyncDialog;

import app.astro.util.DispatchListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newastrology.PageSelectionListener;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.ClickHandler;

import calrolix.daily.BiorhythmFragment;
import calrolix.daily.MoonBiorhythmFragment;
import calrolix.daily.DailyNakshatraFragment;
import calrolix.daily.PredictionPageChangeListener;

import adapter.PredictionPagerAdapter;

import app.callback2.CallbackRouter;
import app.bitmap.CalrolixAppHelper;

import app.sync.store.ServicesFragment;

import app.util.PaymentUtils;

import app.dispatch2.DispatchHelper;

import app.rating.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class DailyPredictionMain extends AppCompatActivity implements ProfileSelectionCallback,PageSelectionListener,ResultListener {

    /**
     * Current profile, loaded from preferences in onResume or handed over by onProfileSelected;
     * after onResume it can be null if no profile is stored, and the title is then left unchanged.
     */
    private Profile profile;
    private AvenirText titleView;
    /**
     * Page that onProfileSelected moves to after rebuilding the pager; it is public, so other code
     * may set it before a profile is picked.
     */
    public int startPage = 0;
    /**
     * Starts at Integer.MIN_VALUE, which differs from the default -1 that onResume reads. So the
     * pager is built on the first resume even if no active profile id has been stored yet.
     */
    private int lastProfileId = Integer.MIN_VALUE;
    /**
     * Created in onCreate only on the connected branch, so incrementCounter depends on onCreate
     * having taken that branch first.
     */
    private DispatchHelper storage;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SharedPreferences preferences;
    Bundle extras;
    /**
     * Page index held as text from the "dataPresent" extra; onResume parses it with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException there.
     */
    String dataPresent;
    /**
     * Page shown when the launch extras exist but carry no dataPresent value.
     */
    public static final int DEFAULT_INDEX = 0;

    private final DispatchListener navListener = new DispatchListener(this, 27);



    /**
     * The base context passes through PaymentUtils.applySavedLocale before it is attached, so
     * every resource lookup in this activity goes through the returned context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(PaymentUtils.applySavedLocale(base));
    }

    /**
     * The stored value is read as text and parsed, so it must hold a decimal integer; for example
     * "4" is rewritten as "5", and a key not yet present starts at "1".
     */
    public void incrementCounter(String key) {
        // Increments the usage counter stored under the given key
        if (storage.hasAnalyticsKey(key)) {
            int count = Integer.parseInt(storage.queryByKey(key).value);
            storage.updateKeyValue(key, String.valueOf(count + 1));
        } else {
            storage.insertKeyValue(key, "1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String pages = getIntent().getStringExtra("pages");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Each test accepts either the intent's "Theme" extra or the saved font_size_type, tried
        // in the order Large, Small, Regular, ExtraLarge, and the first match wins. So an extra of
        // "Small" with a saved "Large" still gives FontSizeLarge, and ExtraLarge applies only when
        // neither source names Large, Small or Regular.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.FontSizeLarge);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.FontSizeSmall);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.FontSizeRegular);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.FontSizeExLarge);
        }
        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // the chosen font size.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_prediction_main);
        // Connectivity is checked only at creation. When offline, none of the views or the storage
        // helper below are set up.
        if (AnalyticsApplication.isNetworkConnected(this)) {

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            titleView = findViewById(R.id.title);
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
                actionBar.setElevation(5.0F);
            }
            storage = new DispatchHelper(this, 1);

            BottomNavigationView navView = findViewById(R.id.navView);
            navView.setOnNavigationItemSelectedListener(navListener);
            // The first bottom navigation item is made non-checkable, so selecting it does not
            // mark it as the checked item.
            navView.getMenu().getItem(0).setCheckable(false);

            viewPager = findViewById(R.id.viewPager);
            tabLayout = findViewById(R.id.tabs);
            // Kept for onResume, which reads the dataPresent page index from these extras.
            extras = getIntent().getExtras();


            PredictionPageChangeListener pageChangeListener = new PredictionPageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);

            toolbar.setOnClickListener(new ClickHandler(this, 1));
        } else {
            // The "dailyPredication" action is passed to the connection-lost screen, and this
            // activity finishes so the back button does not return to its empty layout.
            Intent intent = new Intent(DailyPredictionMain.this, InternetConnectionLost.class);
            intent.setAction("dailyPredication");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_astro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each menu id is tested in turn, and a handled item returns true. Feedback, contact,
        // purchase, ask-astro, both home ids and new profile close this screen after acting, while
        // about, share, update and privacy leave it on the back stack.
        if (item.getItemId() == R.id.feedback) {
            Intent i = new Intent(this, Feedback.class);
            // The counter is bumped before the new screen starts, so it counts taps rather than
            // completed visits.
            incrementCounter("DAILY PREDICTION FEEDBACK ACTIVITY");
            startActivity(i);
            finish();
            return true;
        }

        if (item.getItemId() == R.id.rate) {
            CalrolixAppHelper.getInstance().showRateDialog(this);
            return true;
        }
        if (item.getItemId() == R.id.contact) {
            Intent i = new Intent(this, Contact.class);
            incrementCounter("DAILY PREDICTION CONTACT ACTIVITY");
            startActivity(i);
            finish();
            return true;
        }
        if (item.getItemId() == R.id.about) {
            Intent i = new Intent(this, About.class);
            incrementCounter("DAILY PREDICTION ABOUT US ACTIVITY");
            startActivity(i);
            return true;
        }

        if (item.getItemId() == R.id.purchase) {
            CallbackRouter.getInstance().selectTab(3);
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_more) {
            MenuDialogFragment menuDialogFragment = new MenuDialogFragment();
            menuDialogFragment.show(getSupportFragmentManager(), "Dialog");
            return true;
        }
        if (item.getItemId() == R.id.action_sync) {
            ProfileSyncDialog profileSyncDialog = ProfileSyncDialog.newInstance();
            profileSyncDialog.show(getSupportFragmentManager(), "SELECT_PROFILE");
            return true;
        }
        if (item.getItemId() == R.id.action_ask_astro) {
            Intent i = new Intent(this, AskAstro.class);
            startActivity(i);
            finish();
            return true;
        }

        // These app-defined home ids hand control to CallbackRouter, unlike android.R.id.home
        // below, which is the toolbar's up button and only finishes.
        if (item.getItemId() == R.id.home || item.getItemId() == R.id.action_home) {
            CallbackRouter.getInstance().selectTab(1);
            finish();
            return true;
        }

        if (item.getItemId() == R.id.new_profile_action) {
            Intent intent = new Intent(this, AddProfileForm.class);
            intent.setAction("CREATE_NEW_CALROLIX");
            startActivity(intent);
            finish();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.share) {

            // Builds a plain-text ACTION_SEND message with this app's package name appended, and
            // starts it without a chooser.
            String appPackageName = getPackageName();// getPackageName() from Context or Activity object
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        } else if (item.getItemId() == R.id.action_update) {
            Intent i = new Intent(this, CheckUpdatedActivity.class);
            startActivity(i);

            return true;
        } else if (item.getItemId() == R.id.action_privacy) {
            Intent i = new Intent(this, Privacy.class);
            startActivity(i);

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void updateResult(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to Toast.
        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageSelectedFromList(int pageIndex) {
        // Select the appropriate tab in the ViewPager
        viewPager.setCurrentItem(pageIndex, true);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem looks up the item inflated from menu_astro in onCreateOptionsMenu, and it is
        // hidden again every time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_more);
        item.setVisible(false);

        return true;
    }


    @Override
    public void onProfileSelected(Profile profile) {
        // lastProfileId is updated here, so the next onResume sees the same id and keeps the
        // pager.
        lastProfileId = profile.getId();
        // Writes the same preferences file and key that onResume reads, so a selection survives
        // into later resumes and other screens.
        SharedPreferences preferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt("ACTIVE_PROFILE_ID", profile.getId());
        prefsEditor.apply();
        this.profile = profile;
        titleView.setText(profile.getName());



        // A fresh adapter holds four pages, whose order fixes indices 0 to 3, the range the
        // dataPresent switch in onResume counts against.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DailyNakshatraFragment());
        fragments.add(new MoonBiorhythmFragment());
        fragments.add(new BiorhythmFragment());
        fragments.add(new ServicesFragment());
        PredictionPagerAdapter adapter = new PredictionPagerAdapter(getSupportFragmentManager(),
            fragments,this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The page is set after setAdapter, because the pager has no items to select before that.
        onPageSelectedFromList(startPage);
        adapter.notifyDataSetChanged();




    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE);
        // Reads -1 when no profile id has been stored. For example, after onProfileSelected stores
        // id 7, returning here reads 7, matches lastProfileId and keeps the pager; if another
        // screen stored 9, the pager is rebuilt.
        int currentProfileId = sharedPreferences.getInt("ACTIVE_PROFILE_ID", -1);

        if (lastProfileId != currentProfileId) {
            lastProfileId = currentProfileId;
            // May return null; the pager is still rebuilt, and only the title update is skipped.
            profile = CommonFunction.Companion.getProfileFromPrefs(DailyPredictionMain.this);
            if (profile != null && profile.getName() != null) {

                titleView.setText(profile.getName());
            }
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new DailyNakshatraFragment());
            fragments.add(new MoonBiorhythmFragment());
            fragments.add(new BiorhythmFragment());
            fragments.add(new ServicesFragment());
            PredictionPagerAdapter adapter = new PredictionPagerAdapter(getSupportFragmentManager(),
                fragments,this);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);


            // The extras come from the launching intent, so the same dataPresent page is reapplied
            // and counted again on each later resume that sees a changed profile id.
            if(extras!=null) {

                dataPresent = extras.getString("dataPresent");
                Log.d("Pre_check", "showViewpager: "+ dataPresent);
                if (dataPresent != null) {
                    // For example, "2" jumps straight to the third page and counts BIORHYTHM
                    // FRAGMENT, while "0" or any value outside 1 to 3 counts DAILY PREDICATION
                    // FRAGMENT.
                    viewPager.setCurrentItem(Integer.parseInt(dataPresent));
                    switch (Integer.parseInt(dataPresent)) {
                        case 1:
                            incrementCounter("PANCH PAKSHI FRAGMENT");
                            break;
                        case 2:
                            incrementCounter("BIORHYTHM FRAGMENT");
                            break;
                        case 3:
                            incrementCounter("WHATS NEXT FRAGMENT");
                            break;
                        default:
                            incrementCounter("DAILY PREDICATION FRAGMENT");
                            break;
                    }
                }else {
                    // When extras are absent altogether, no page is chosen here and the pager
                    // keeps the new adapter's first page.
                    viewPager.setCurrentItem(DEFAULT_INDEX);
                }
            }



        }
    }
}
