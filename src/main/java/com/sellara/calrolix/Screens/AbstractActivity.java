/*
 * Builds the common shell for the app's secondary screens: a theme chosen by text size, an
 * optional saved language, a base layout with a toolbar and a content frame, and one options menu
 * that navigates across the app. Subclasses call onCreate first and then inflate their own layout
 * into contentFrame, which exists only after this onCreate has run setContentView.
 * onCreateOptionsMenu and onOptionsItemSelected are final, so every subclass shares the same menu
 * and routing and can only hide entries in onPrepareOptionsMenu. Tab choices go through the
 * CallbackRouter singleton, and several items finish this screen after starting another.
 */
package com.sellara.calrolix.Screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;

import app.callback2.CallbackRouter;
import com.sellara.calrolix.view.activity.InsetsListener;
import app.bitmap.CalrolixAppHelper;
import app.util.PaymentUtils;

import java.util.Locale;

/**
 * Base activity with theme, toolbar and the shared options menu
 */


public class AbstractActivity extends AppCompatActivity {

    /**
     * Parent for each subclass's layout; null until onCreate has called setContentView and looked
     * it up.
     */
    public FrameLayout contentFrame;
    /**
     * Created in onCreate; the Ask Astro menu item opens it readable to check for profiles before
     * launching that screen.
     */
    public SyncDatabase syncDatabase;
    public static final int DEFAULT_VALUE = 0;
    public SharedPreferences preferences;

    @Override
    public void attachBaseContext(Context newBase)
    {
        // Subclasses that override this still pass through here via super, so the context is
        // wrapped by PaymentUtils.applySavedLocale before the activity attaches it.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(AbstractActivity.this);
        // Same order as the subclasses: Large, Small, Regular, ExtraLarge, each matching the Theme
        // extra or the saved font_size_type, first match wins; with neither set, the preference
        // default "Regular" selects the Regular branch.
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084065);
        }
        else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084067);
        }
        else if("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084066);
        }
        else if("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme (2132084064);
        }

        super.onCreate(savedInstanceState);

        // The language lives in a separate private file, APP_PREFERENCES, not in the default
        // preferences used for the font size; the text EMPTY_STRING is the default returned when
        // no language was saved and means the locale is left alone.
        SharedPreferences sharedPreferences = this.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        String chooseLang = sharedPreferences.getString("pref_language", "EMPTY_STRING");
        if(!chooseLang.equals("EMPTY_STRING"))
        {
            // Sets the JVM default locale and pushes it into this activity's resources before
            // setContentView, so strings in the base layout resolve in the chosen language; e.g. a
            // saved code such as "fr" becomes new Locale("fr").
            Locale localeSetter = new Locale(chooseLang);
            Locale.setDefault(localeSetter);
            Configuration configuration = new Configuration();
            configuration.locale = localeSetter;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }

        setContentView(2131623970);

        // Colours the status bar and sets the light-status-bar flag, which asks the system to draw
        // dark icons over it.
        getWindow().setStatusBarColor(getResources().getColor(2131100091));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        LinearLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        // Attaches an InsetsListener to the root linear layout found under the drawer_layout id,
        // so window insets are routed through it.
        ViewCompat.setOnApplyWindowInsetsListener(mDrawerLayout, new InsetsListener(21));
        contentFrame = findViewById(R.id.content_frame);
        syncDatabase = new SyncDatabase(AbstractActivity.this);

        // Set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the layout's toolbar as the action bar, so getSupportActionBar returns it from
        // here on; subclasses rely on that to set their titles.
        setSupportActionBar(toolbar);
        // Add home button on top left
        if(getSupportActionBar() != null) {
            // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home,
            // which finishes this screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131755015, menu);

        // Returning true shows the menu; because this method is final, subclasses hide their own
        // entry in onPrepareOptionsMenu instead.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Tab items ask the CallbackRouter singleton to select a tab by index and then finish this
        // screen: home selects 0, horoscopes 2, and both nav_u and nav_profile 3.
        if(id == R.id.nav_home) {
            CallbackRouter.getInstance().selectTab(0);
            finish();
            return true;
        }

        // Either of two ids selects tab 1, and unlike the other tab items this branch leaves the
        // current screen open.
        if(id == 2131429234 || id == R.id.nav_panchang) {
            CallbackRouter.getInstance().selectTab(1);
            return true;
        }

        if(id == R.id.nav_horoscopes) {
            CallbackRouter.getInstance().selectTab(2);
            finish();
            return true;
        }

        if(id == R.id.nav_u) {
            CallbackRouter.getInstance().selectTab(3);
            finish();
            return true;
        }

        if(id == R.id.nav_profile) {
            CallbackRouter.getInstance().selectTab(3);
            finish();
            return true;
        }

        if(id == R.id.nav_match_profile) {
            // Starts MatchProfiles and finishes this screen, so back from there does not return
            // here.
            Intent intent = new Intent(AbstractActivity.this, MatchProfiles.class);
            startActivity(intent);
            finish();
            return true;
        }

        if(id == R.id.nav_new_profile) {
            Intent intent = new Intent(this, AddProfileForm.class);
            // The ADD_PROFILE action travels on the intent to AddProfileForm; this screen stays
            // open beneath it.
            intent.setAction("ADD_PROFILE");
            startActivity(intent);
            return true;
        }

        if(id == R.id.nav_ask_astro) {
            // The database is opened readable before the query; when getNewProfiles returns null a
            // short toast from a string resource is shown instead of opening AskAstro.
            syncDatabase.openReadable();
            if(syncDatabase.getNewProfiles() != null) {
                Intent intent = new Intent(this, AskAstro.class);
                startActivity(intent);
            }
            else
                Toast.makeText(this, 2132017248, Toast.LENGTH_SHORT).show();
            return true;
        }

        if(id == R.id.nav_feedback_msg) {
            Intent intent = new Intent(this, Feedback.class);
            startActivity(intent);
            return true;
        }

        if(id == R.id.nav_contact) {
            Intent intent = new Intent(AbstractActivity.this, Contact.class);
            startActivity(intent);
            return true;
        }

        if(id == R.id.nav_about) {
            Intent intent = new Intent(AbstractActivity.this, About.class);
            startActivity(intent);
            return true;
        }

        if(id == R.id.nav_refer) {
            // Shares plain text holding a store link built from this app's package name through
            // ACTION_SEND, so any app that accepts text can send it.
            String appPackageName = this.getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }

        if(id == R.id.nav_rate) {
            // The rating dialog comes from the CalrolixAppHelper singleton and is shown over this
            // activity.
            CalrolixAppHelper.getInstance().showRateDialog(this);
            return true;
        }

        if (id == R.id.nav_update) {
            startActivity(new Intent(this, CheckUpdatedActivity.class));
            return true;
        }

        if(id == R.id.nav_privacy_policy) {
            // Privacy opens and this screen finishes, as with MatchProfiles.
            startActivity(new Intent(AbstractActivity.this, Privacy.class));
            finish();
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        // Any other id is still reported as handled, so it never reaches AppCompatActivity's own
        // handling.
        return true;
    }
}
