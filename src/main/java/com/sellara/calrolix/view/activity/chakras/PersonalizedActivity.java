/*
 * Shows chakra data for the active profile through ChakraLoadViewModel. onCreate picks a text-size
 * theme, inflates the layout and attaches three lifecycle observers to the view model's error,
 * loading and result LiveData. On every resume, and whenever a profile is chosen through the
 * selection callback, it posts a profile to resultData and asks the view model to load chakras.
 */
package com.sellara.calrolix.view.activity.chakras;

import app.binding.DualRootBinding;

import profile.dialogs.ProfileSelectionCallback;

import app.sync.viewmodel.ChakraLoadViewModel;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.FeaturesCommonMenuActivity;

import app.chakra.ChakraObserver;
import com.sellara.calrolix.view.activity.InsetsListener;

public class PersonalizedActivity extends FeaturesCommonMenuActivity implements ProfileSelectionCallback {

    public DualRootBinding binding;
    public ChakraLoadViewModel viewModel;
    public AvenirText titleView;
    public static final int DEFAULT_INDEX = 0;
    public SharedPreferences preferences;


    /**
     * Persists the chosen profile's id under ACTIVE_PROFILE_ID in the view model's preferences,
     * then posts the profile and reloads; postValue delivers to the result observer on the main
     * thread later, not during this call.
     */
    @Override
    public final void onProfileSelected(Profile profile) {
        viewModel.sharedPreferences.edit().putInt("ACTIVE_PROFILE_ID", profile.getId()).apply();
        viewModel.resultData.postValue(profile);
        viewModel.loadChakras();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The branches run in order and the first size named by either the Theme extra or the
        // stored font_size_type wins, so a stored Regular (also the default) is matched before an
        // ExtraLarge extra is looked at; this must run before super.onCreate so inflated views use
        // the theme.
        if ("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.Large);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.small);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.Regular);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.extra_Large);
        }
        super.onCreate(savedInstanceState);

        binding = DualRootBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProviders scopes the view model to this activity, so the same instance and its
        // LiveData outlive configuration changes such as rotation.
        viewModel = ViewModelProviders.of(this).get(ChakraLoadViewModel.class);

        // The header view becomes the support action bar, which the getSupportActionBar call below
        // depends on.
        setSupportActionBar((Toolbar) binding.headerContainer);
        titleView = findViewById(R.id.toolbar_title);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.headerContainer.setOnClickListener(new ClickHandler(PersonalizedActivity.this, 14));
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new InsetsListener(12));

        // These observers are tied to the lifecycle: updates reach them while the activity is
        // started, and they are removed when it is destroyed.
        viewModel.errorData.observe(this, new ChakraObserver(this, 0));
        viewModel.loadingData.observe(this, new ChakraObserver(this, 1));
        viewModel.resultData.observe(this, new ChakraObserver(this, 2));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the saved profile on each resume so changes made in other screens show up,
        // keeps it on the view model and posts it before the load starts.
        Profile profile = viewModel.profile = CommonFunction.Companion.getProfileFromPrefs(AnalyticsApplication.appContext);
        viewModel.resultData.postValue(profile);
        viewModel.loadChakras();
    }

    /**
     * Maps a position to a background colour: 4 and 5 share one colour, and any index outside 0 to
     * 5, such as 6 or -1, gets the colour of index 0.
     */
    public static int getChakraColor(int index) {
        int colorCode;

        switch (index) {
            case 0:
                colorCode = Color.parseColor("#cfe7fc"); // Light Blue
                break;
            case 1:
                colorCode = Color.parseColor("#dcefdd"); // Light Green
                break;
            case 2:
                colorCode = Color.parseColor("#fdfbce"); // Light Yellow
                break;
            case 3:
                colorCode = Color.parseColor("#ceeffd"); // Light Cyan
                break;
            case 4:
            case 5:
                colorCode = Color.parseColor("#fdedce"); // Light Peach
                break;
            default:
                colorCode = Color.parseColor("#cfe7fc");
                break;
        }

        return colorCode;
    }

}
