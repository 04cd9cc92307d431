/*
 * Picks a text-size theme before the window is built and routes a shared options menu to other
 * screens, tabs or dialogs. onCreate takes the size from the "Theme" extra, falling back to the
 * saved "font_size_type" preference, and applies the style before calling super. Several menu
 * items close this screen with finish() after starting another screen or switching tabs through
 * CallbackRouter. The profile selection item shows a dialog only after one has been handed in
 * through setListFragCommon. showRatingDailog records the first launch time and schedules the rate
 * dialog once three days have passed.
 */
package com.sellara.calrolix.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import app.bitmap.CalrolixAppHelper;
import app.callback2.CallbackRouter;
import app.rating.ResultListener;
import app.util.PaymentUtils;
import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.VersionActivity.CheckUpdatedActivity;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.view.AllInOneActivity;
import profile.dialogs.ProfileSyncDialog;

public class FeaturesCommonMenuActivity extends AllInOneActivity implements ResultListener {

    boolean destroyed = false;
    private SharedPreferences preferences;
    /**
     * Dialog shown by the profile selection item; while it is null, tapping that item shows
     * nothing.
     */
    private DialogFragment listFrag;

    @Override
    public void attachBaseContext(Context base) {
        // The context returned by PaymentUtils.applySavedLocale becomes this activity's base, so
        // every later resource lookup goes through it.
        super.attachBaseContext(PaymentUtils.applySavedLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        //Setting Theme Form Intent Data
        String themeType = getIntent().getStringExtra("Theme");
        // A missing or unknown extra falls back to the stored preference; for example, a null
        // extra with nothing stored gives "Regular".
        if(!"Large".equalsIgnoreCase(themeType) && !"Small".equalsIgnoreCase(themeType) && !"Regular".equalsIgnoreCase(themeType) && !"ExtraLarge".equalsIgnoreCase(themeType)){
            themeType = preferences.getString("font_size_type","Regular");
        }
        // setTheme must run before super.onCreate and setContentView to take effect; a stored
        // value outside the four sizes calls no setTheme and keeps the default theme.
        if("Large".equalsIgnoreCase(themeType)){
            setTheme(R.style.LargeStyle);
        } else if("Small".equalsIgnoreCase(themeType)){
            setTheme(R.style.SmallStyle);
        }else if("Regular".equalsIgnoreCase(themeType)){
            setTheme(R.style.RegularStyle);
        }else if("ExtraLarge".equalsIgnoreCase(themeType)){
            setTheme(R.style.ExtraLargeStyle);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_features);
        getWindow().setStatusBarColor(getResources().getColor(R.color.primary_color_dark));
        // Asks for dark status bar icons; this call replaces any other system UI visibility flags
        // already set on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_common, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();


        // Every matched item returns true to mark the selection as handled; those that also call
        // finish() remove this screen, so Back does not return to it.
        if (id == R.id.ask_Astrologer_Action) {
            Intent intent = new Intent(this, Feedback.class);
            startActivity(intent);
            this.finish();
            return true;
        }


        if (id == R.id.action_rateapp) {
            CalrolixAppHelper.getInstance().showRateDialog(this);
            return true;
        }

        if (id == R.id.action_contact_Us) {
            startActivity(new Intent(this, Contact.class));
            this.finish();
            return true;
        }
        if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
            return true;
        }
        if (id == R.id.action_MatchMaking) {
            // Selects tab index 3 through the shared router, then closes this screen.
            CallbackRouter.getInstance().selectTab(3);
            finish();
            return true;
        }

        if (id == R.id.action_profile_sync || id == R.id.action_profileSyncFromSideMenu) {
            ProfileSyncDialog.newInstance().show(getSupportFragmentManager(), "SELECT_PROFILE");
            return true;
        }

        if (id == R.id.action_Profile_Selection) {
            // The checkable flag acts as a one-second lock: a second tap within that time finds it
            // already set and skips showing the same dialog again.
            if (!item.isCheckable()) {
                item.setCheckable(true);
                if (listFrag != null) {
                    listFrag.show(getSupportFragmentManager(), "Dialog");
                    // The no-argument Handler posts to the calling thread's looper, which here is
                    // the UI thread running this menu callback.
                    final Handler handler = new Handler();
                    // Re-enable the item once the dialog has been shown
                    handler.postDelayed(() -> item.setCheckable(false), 1000);

                }
            }
            return true;
        }

        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        if (id == R.id.action_Home || id == R.id.action_HomeScreen) {
            CallbackRouter.getInstance().selectTab(1);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_newProfile) {
            Intent intent = new Intent(this, AddProfileForm.class);
            intent.setAction("CREATE_NEW_CALROLIX");
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_checkUpdates) {
            startActivity(new Intent(this, CheckUpdatedActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_Ask_Astro) {
            startActivity(new Intent(this, AskAstro.class));
            this.finish();
            return true;
        } else if (item.getItemId() == R.id.action_shareApp) {
            // The package name becomes the id parameter of the store link in the shared text.
            String link = getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + link);
            intent.setType("text/plain");
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_Privacy_Policy) {
            startActivity(new Intent(this, Privacy.class));
            return true;
        }
        // Any item not matched above goes to the parent, which handles it or returns false.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Has an effect only if it is called before the profile selection item is tapped.
     */
    public void setListFragCommon(DialogFragment listFrag) {
        this.listFrag = listFrag;
    }

    public void showRatingDailog() {
        //Returns a SharedPreferences instance that points to the file that contains the values of preferences.
        SharedPreferences sharedPrefs = getSharedPreferences("APP_PREFERENCES", MODE_PRIVATE);
        //Retrives a boolean value from the SharedPreferences
        boolean is_rating = sharedPrefs.getBoolean("RATING_DONE", false);
        if (!is_rating) {
            //Retrives a long value from the SharedPreferences
            long date_firstLaunch = sharedPrefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no launch has been recorded, so the current time is saved and the
            // three-day wait starts now.
            if (date_firstLaunch == 0) {
                //Stores the time of the first launch in the SharedPreferences file
                date_firstLaunch = System.currentTimeMillis();
                sharedPrefs.edit().putLong("date_firstlaunch", date_firstLaunch).apply();
            }
            // Prompt only once three days have passed since the first launch
            if (System.currentTimeMillis() >= date_firstLaunch + 259200000L) {
                // 259200000 ms is 3 × 24 × 60 × 60 × 1000; with a first launch at time t, any call
                // from t + 259200000 on shows the dialog after a further 2 seconds.
                final Handler handler = new Handler();
                handler.postDelayed(() -> {
                    CalrolixAppHelper.getInstance().showRateDialog(FeaturesCommonMenuActivity.this);
                }, 2000L);

            }
        }
    }

    @Override
    public void updateResult(String bitmap) {
        // Shows the received string as a long toast; concatenating it with "" turns a null value
        // into the text "null".
        Toast.makeText(this, "" + bitmap, Toast.LENGTH_LONG).show();
    }

}
