/*
 * Hosts a shared screen with an options menu that routes to the app's other screens.
 * attachBaseContext passes the base context through PaymentUtils.applySavedLocale. onCreate picks
 * a text-size theme, inflates new_common_activity and opens a SyncDatabase. onOptionsItemSelected
 * uses that database to decide whether some menu entries may go ahead. Several entries leave by
 * asking CallbackRouter's shared instance to select a tab and then finishing.
 */
package com.sellara.calrolix.NewPremiumLanding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.activity.InsetsListener;

import app.callback2.CallbackRouter;
import app.bitmap.CalrolixAppHelper;
import app.util.PaymentUtils;
import profile.dialogs.DismissWarningDialog;

import java.util.ArrayList;

public class CommonActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public SyncDatabase database;
    public ConstraintLayout rootLayout;
    public SharedPreferences preferences;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping happens here, before onCreate, so every resource lookup of this activity goes
        // through the context returned by applySavedLocale.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(CommonActivity.this);
        // Branches are tested in the order Large, Small, Regular, ExtraLarge. Each accepts either
        // the "Theme" extra or the font_size_type preference, which defaults to Regular. So an
        // extra of Small with a saved Large gives Large, and an extra of ExtraLarge with no saved
        // value stops at the Regular branch. When nothing matches, setTheme is not called.
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeLarge);
        }else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeSmall);
        }else if("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeRegular);
        } else if("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeXLarge);
        }
        setContentView(R.layout.new_common_activity);
       rootLayout = findViewById(R.id.rootLayout);
        ArrayList arrayList = new ArrayList();
        // Created here because the home, go-back and ask entries of the options menu read profiles
        // through it.
        this.database = new SyncDatabase(this);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(27));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_learn_astrology_placeholder, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_about) {
            Intent intent = new Intent(this, About.class);
            startActivity(intent);

        } else if (id == R.id.action_home || id == R.id.action_go_back) {
            // The profile check gates this entry. With profiles present, tab 2 is selected and
            // this screen closes; when getNewProfiles() returns null, the DismissWarningDialog is
            // shown and the screen stays.
            this.database.openReadable();
            if (this.database.getNewProfiles() != null) {
                CallbackRouter.getInstance().selectTab(2);
                finish();
            } else {
                new DismissWarningDialog().show(getSupportFragmentManager(), "popup");
            }

        } else if (id == R.id.action_refresh) {
            this.getSharedPreferences("CALROLIX_PREFERENCES", MODE_PRIVATE).getInt("LAST_ACTIVE_PROFILE", -1);

        } else if (id == R.id.action_match_profile) {
            Intent intent = new Intent(this, MatchProfiles.class);
            startActivity(intent);

        } else if (id == R.id.action_dashboard) {
            CallbackRouter.getInstance().selectTab(2);
            finish();

        } else if (id == R.id.action_share_app) {
            // The share text links the store page built from this app's package name and goes out
            // as a plain-text ACTION_SEND.
            String appName = getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.action_askastro) {
            this.database.openReadable();
            if (this.database.getNewProfiles() != null) {
                Intent intent = new Intent(this, AskAstro.class);
                startActivity(intent);
            } else {
                new DismissWarningDialog().show(getSupportFragmentManager(), "popup");
            }

        } else if (id == R.id.action_rate_us) {
            CalrolixAppHelper.getInstance().showRateDialog(this);

        } else if (id == R.id.action_feedback) {
            Intent intent = new Intent(this, Feedback.class);
            startActivity(intent);
        } else if (id == R.id.action_check_update) {
            Intent intent = new Intent(this, CheckUpdatedActivity.class);
            startActivity(intent);

        } else if (id == R.id.action_contact) {
            Intent intent = new Intent(this, Contact.class);
            startActivity(intent);

        } else if (id == R.id.action_view_privacy) {
            Intent intent = new Intent(this, Privacy.class);
            startActivity(intent);

        } else if (id == R.id.menu_item_add_profile) {
            Intent intent = new Intent(this, AddProfileForm.class);
            intent.setAction("CREATE_NEW_CALROLIX");
            startActivity(intent);

        } else if (id == R.id.menu_item_settings) {
            // Settings and the profiles entry take the same path, selecting tab 3 before
            // finishing.
            CallbackRouter.getInstance().selectTab(3);
            finish();

        } else if (id == R.id.menu_goto_profiles) {
            CallbackRouter.getInstance().selectTab(3);
            finish();

        } else if (id == R.id.menu_goto_home) {
            Intent intent = new Intent(this, HomePage.class);
            // CLEAR_TOP removes activities stacked above an existing HomePage in the task before
            // it is shown, and this screen then finishes as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else if (id == android.R.id.home) {
            finish();

        }
        // Every id, including ones not matched above, is reported as handled, so none is passed on
        // to the superclass.
        return true;

    }

}
