/*
 * Lists saved profiles in a RecyclerView with a search box and an add button. Before the activity
 * is created, a text-size theme is chosen from the "Theme" intent extra or the font_size_type
 * preference. The list is then read from SyncDatabase, reversed and shown through ProfileAdapter,
 * while ProfileSearchWatcher reacts to typing. The database opened in onCreate is closed in
 * onDestroy, and tapping add starts AddProfileForm.
 */
package com.sellara.calrolix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ProfileSearchWatcher;
import app.profiles.ProfileAdapter;
import app.util.PaymentUtils;

import com.sellara.calrolix.Screens.AbstractActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;

import java.util.ArrayList;
import java.util.Collections;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileList extends AbstractActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    public EditText searchField;
    public ArrayList profiles;
    public ProfileAdapter adapter;
    public SyncDatabase database;
    public SharedPreferences preferences;


    /**
     * The base context is wrapped with the saved locale before the activity uses it, so strings
     * such as the title resolve in that language.
     */
    @Override
    public final void attachBaseContext(Context context) {
        context=PaymentUtils.applySavedLocale(context);
        super.attachBaseContext(context);
    }

    /**
     * Both ids must exist in the menu, because findItem returns null for an id that is absent.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_report_sync).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The checks run in the order Large, Small, Regular, ExtraLarge, and each one accepts a
        // match on either the extra or the preference, so the first match wins. For example, an
        // extra of "Small" with a saved "Large" gives largeTextStyle. With no extra and no saved
        // value, the preference defaults to "Regular" and regularTextStyle applies.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme(R.style.largeTextStyle);
        } else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))){
            setTheme(R.style.smallTextStyle);
        }else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme(R.style.regularTextStyle);
        }
        else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type","Regular"))) {
            setTheme(R.style.extraLargeTextStyle);
        }

        // This runs after setTheme, so the chosen text style applies to the views inflated from
        // here on.
        super.onCreate(savedInstanceState);


        getLayoutInflater().inflate(R.layout.activity_profiles_list, contentFrame);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().setTitle(getResources().getString(R.string.profiles));
        recyclerView = findViewById(R.id.names);
        searchField = findViewById(R.id.search_field);
        LinearLayout linearLayout = findViewById(R.id.adcontainer);

        // Taps on the add button are handled by this activity's onClick.
        this.findViewById(R.id.btnAddNew).setOnClickListener(this);
        FancyButton add = findViewById(R.id.btnAddNew);
        profiles = new ArrayList();
        database = new SyncDatabase(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The database stays open for the life of the activity and is closed in onDestroy.
        database.openReadable();

        profiles = database.getNewProfiles();
        // The list is shown in the opposite of the order getNewProfiles returns, so rows A, B, C
        // display as C, B, A.
        Collections.reverse(profiles);

        adapter = new ProfileAdapter(this, profiles);
        if(profiles!=null)
        recyclerView.setAdapter(adapter);
        searchField.addTextChangedListener(new ProfileSearchWatcher(ProfileList.this));
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that stopped before the database was created.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnAddNew:
                    Intent intent = new Intent(this, AddProfileForm.class);

                    // If AddProfileForm is already in the task, the activities above it are closed
                    // rather than a second copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Bundle register = new Bundle();
                    // The command key, the NEW_PROFILE action and GOTOHOME set to false mark this
                    // launch as coming from the profile list, and changing any of them changes
                    // what the form receives.
                    register.putString("COMMAND_KEY", "ADD_NEW_PROFILE_PROFILE_LIST");
                    intent.setAction("NEW_PROFILE");
                    intent.putExtra("GOTOHOME", false);
                    intent.putExtras(register);
                    startActivity(intent);
            break;
        default:
        }

    }
}
