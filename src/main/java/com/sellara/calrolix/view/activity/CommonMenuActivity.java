/*
 * Base activity for menu-driven screens. attachBaseContext applies the saved locale to the
 * context. onCreate picks a font-size theme, from the "Theme" intent extra or the saved
 * "font_size_type" preference, before the layout is inflated. The options menu sends each item to
 * another screen, to a tab through CallbackRouter, or to a profile dialog. Some branches close
 * this activity and others leave it on the back stack. updateResult, from ResultListener, shows a
 * message as a long toast.
 */
package com.sellara.calrolix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.bitmap.CalrolixAppHelper;
import app.callback2.CallbackRouter;
import app.rating.ResultListener;
import app.util.PaymentUtils;
import profile.dialogs.ProfileSyncDialog;

import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.ComActivity;

public class CommonMenuActivity extends ComActivity implements ResultListener {
    /**
     * The default shared preferences, set in onCreate and read there for "font_size_type".
     */
    public SharedPreferences preferences;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resources are loaded, makes every string and
        // layout in this activity use the locale returned by PaymentUtils.applySavedLocale.
        super.attachBaseContext(PaymentUtils.applySavedLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The checks run in the order Large, Small, Regular, ExtraLarge, and the first match wins;
        // each accepts either the extra or the preference. Because an absent preference reads as
        // "Regular", an extra of "ExtraLarge" with no stored preference still selects the Regular
        // theme. If nothing matches, the theme from the manifest stays.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.CalrolixApp_Theme_Large);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.CalrolixApp_Theme_Small);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.CalrolixApp_Theme_Regular);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.CalrolixApp_Theme_ExtraLarge);
        }
        // setTheme has to come before super.onCreate and setContentView for the inflated views to
        // pick up the chosen theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modern_panel_view);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Feedback, contact, tab changes, home and the astrologer screen call finish after
        // navigating. About, share, update, policy and profile creation keep this activity open
        // underneath.
        int id = item.getItemId();
        if (id == R.id.tab_feedback) {
            startActivity(new Intent(this, Feedback.class));
            finish();
            return true;
        } else if (id == R.id.menu_item_share) {
            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        } else if (id == R.id.menu_item_rate_us) {
            CalrolixAppHelper.getInstance().showRateDialog(this);
            return true;
        } else if (id == R.id.tab_contact_us) {
            startActivity(new Intent(this, Contact.class));
            finish();
            return true;
        } else if (id == R.id.tab_about) {
            startActivity(new Intent(this, About.class));
            return true;
        } else if (id == R.id.tab_settings) {
            // Asks CallbackRouter to select tab 3, then closes this screen.
            CallbackRouter.getInstance().selectTab(3);
            finish();
            return true;
        } else if (id == R.id.show_completed_tasks) {
            // This only makes the item checkable; it never changes the item's checked state.
            if (!item.isCheckable()) {
                item.setCheckable(true);
            }
            return true;
        } else if (id == R.id.menu_item_create_calrolix) {
            Intent addIntent = new Intent(this, AddProfileForm.class);
            addIntent.setAction("CREATE_NEW_CALROLIX");
            startActivity(addIntent);
            return true;
        } else if (id == R.id.menu_item_reload_list || id == R.id.menu_item_select_profile) {
            ProfileSyncDialog.newInstance().show(getSupportFragmentManager(), "SELECT_PROFILE");
            return true;
        } else if (id == R.id.menu_item_profile_list || id == R.id.menu_item_home) {
            CallbackRouter.getInstance().selectTab(1);
            finish();
            return true;
        } else if (id == R.id.menu_item_ask_astro) {
            startActivity(new Intent(this, AskAstro.class));
            finish();
            return true;
        } else if (id == R.id.tab_update) {
            startActivity(new Intent(this, CheckUpdatedActivity.class));
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_item_policy) {
            startActivity(new Intent(this, Privacy.class));
            return true;
        }
        // Items not handled above go to the default handling in the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void updateResult(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
    }

}
