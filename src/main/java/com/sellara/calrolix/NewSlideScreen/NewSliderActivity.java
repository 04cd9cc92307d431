/*
 * Runs the onboarding pager that collects a new profile's details one page at a time. Each page
 * fragment is fetched from the fragment manager by its tag and edited directly, so the callbacks
 * here write fields such as gender, step and the picked date into the target fragment before
 * moving the ViewPager. The name and date pages each keep an inner step field, and onBackPressed
 * undoes that inner step before it leaves the page. When no user is logged in, a sign-in dialog
 * opens. The LoginCallback methods then open home, request a guest user, or post whether local
 * profiles exist.
 */
package com.sellara.calrolix.NewSlideScreen;

import app.payment2.SyncViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import listener.TouchListener;

import app.onboarding.BirthDetailsFragment;
import app.onboarding.BirthDateTimeFragment;
import onboarding.BottomSheetDismissHandler;
import onboarding.FragmentCallback;
import app.onboarding.NameEntryFragment;
import onboarding.OnDateSelectedCallback;
import onboarding.OnTimedSelectedListener;
import onboarding.ProfileSelectionAction;
import onboarding.ProfileSelectionHandler;
import onboarding.ProfileSummaryListener;

import app.util.PaymentUtils;

import com.sellara.calrolix.R;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.view.LoginCallback;
import com.sellara.calrolix.view.SignInDialogFragment;
import com.sellara.calrolix.view.activity.InsetsListener;
import com.sellara.calrolix.view.activity.ProfileSyncObserver;

import java.util.ArrayList;

public class NewSliderActivity extends AppCompatActivity implements FragmentCallback,
        ProfileSelectionHandler, OnDateSelectedCallback, BottomSheetDismissHandler,
        ProfileSummaryListener, OnTimedSelectedListener, LoginCallback {

    /**
     * The current item doubles as the onboarding position: the tag lookups below cast page 1 as
     * the name page, page 2 as the date and time page and page 3 as the place page.
     */
    public ViewPager viewPager;
    public SharedPreferences preferences;
    public SyncViewModel syncViewModel;
    /**
     * Used both as the first page index and as the reset value of the name and date pages' step
     * fields.
     */
    public static final int DEFAULT_PAGE_INDEX = 0;

    /**
     * Built through a factory from the chat API client and its base URL; its guest-user LiveData
     * is observed in onCreate.
     */
    public ProfileSyncViewModel profileSyncViewModel;

    @Override
    public final void attachBaseContext(Context base) {
        // The context returned by applySavedLocale becomes this activity's base, so every later
        // resource lookup goes through it.
        super.attachBaseContext(PaymentUtils.applySavedLocale(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Large, Small, Regular and ExtraLarge are tested in that order against either the Theme
        // extra or the font_size_type setting, and the first match wins. A null extra never
        // matches, and an unset setting counts as Regular. For example, a "Small" extra with a
        // stored "Large" gives LargeAppTheme, because Large is tested first. If nothing matches,
        // setTheme is not called.
        if (!"Large".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                && !"Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
            if (!"Small".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                    && !"Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
                if (!"Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                        && !"Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
                    if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme"))
                            || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))) {
                        setTheme(R.style.ExtraLargeAppTheme);
                    }
                } else {
                    setTheme(R.style.RegularAppTheme);
                }
            } else {
                setTheme(R.style.SmallAppTheme);
            }
        } else {
            setTheme(R.style.LargeAppTheme);
        }
        // setTheme above must run before super.onCreate and setContentView, or the views would
        // inflate with the manifest theme.
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // A white status bar needs the light-status-bar flag so that the system draws dark icons
        // on it.
        window.setStatusBarColor(this.getResources().getColor(R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        setContentView(R.layout.activity_setup_pages_new);

        // Scoped to this activity, so the same instance survives configuration changes.
        syncViewModel = ViewModelProviders.of(this)
                .get(SyncViewModel.class);

        ProfileSyncViewModelFactory factory = new ProfileSyncViewModelFactory(RetroApiClient.INSTANCE,
                RetroApiClient.INSTANCE.getChatBaseUrl());
        profileSyncViewModel = new ViewModelProvider(
                this, factory).get(ProfileSyncViewModel.class);


        // Without a login, the sign-in dialog opens over the pager, and the pages still load
        // behind it.
        if (!CommonFunction.Companion.isUserLogin()) {
            SignInDialogFragment.newInstance(false).show(getSupportFragmentManager(), "TAG");
        }

        // Receives the guest-user result that loginCancel triggers; the observer is tied to this
        // activity's lifecycle.
        profileSyncViewModel.getDataAddGuestUser().observe(this, new ProfileSyncObserver(3));

        this.viewPager = findViewById(R.id.viewpager);
        ViewCompat.setOnApplyWindowInsetsListener(this.viewPager, new InsetsListener(29));

        ProfileSelectionAction scrollAdapter = new ProfileSelectionAction(getSupportFragmentManager());
        this.viewPager.setAdapter(scrollAdapter);
        // With firstdob_skip set, onboarding reopens straight on the date and time page.
        if (this.preferences.getBoolean("firstdob_skip", false)) {
            this.viewPager.setCurrentItem(2);
        }
        this.viewPager.setOnTouchListener(new TouchListener(1));
    }

    /**
     * Precondition: the name page fragment must already exist under its tag. The gender is stored
     * on it before the pager shows page 1.
     */
    public final void selectProfile(int gender) {
        NameEntryFragment firstPageFragment =
                (NameEntryFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:1");
        firstPageFragment.gender = gender;
        viewPager.setCurrentItem(1);
    }

    /**
     * Puts the name page into its second step: both name fields are filled, the first-name group
     * hides and the last-name group slides in. For the name "A", the title reads the birth-details
     * text, then ", A", a newline and the when-were-you-born text. The pager then moves to
     * position, which onBackPressed passes as 2, so the name page resets while the date page stays
     * in view.
     */
    public final void showProfileSummary(int gender, int position, String name, String lastName) {
        NameEntryFragment summaryFragment =
                (NameEntryFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:1");
        summaryFragment.firstNameInput.setText(name);
        summaryFragment.lastNameInput.setText(lastName);
        summaryFragment.firstNameLayout.setVisibility(View.GONE);
        summaryFragment.titleText.setText(summaryFragment.getActivity().getResources().getString(R.string.provide_your_birth_details) + ", "
                + name + "\n" + summaryFragment.getActivity().getResources().getString(R.string.when_were_you_born));
        summaryFragment.lastNameLayout.setVisibility(View.VISIBLE);
        summaryFragment.lastNameLayout.startAnimation(summaryFragment.slideInAnimation);
        // Step 1 makes the next back press on page 1 return to the first-name step instead of
        // leaving the page.
        summaryFragment.step = 1;
        summaryFragment.gender = gender;
        viewPager.setCurrentItem(position);

    }

    /**
     * On page 0 the default back handling runs. On pages 1 and 2, back first undoes the page's
     * inner step and leaves the page only when step is already 0.
     */
    @Override
    public final void onBackPressed() {
        if (this.viewPager.getCurrentItem() == DEFAULT_PAGE_INDEX) {
            super.onBackPressed();
            return;
        }
        switch (this.viewPager.getCurrentItem()) {
            case 1:
                NameEntryFragment namePageFragment =
                        (NameEntryFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:1");
                // Step 0 means the first-name group is showing, so back goes to page 0.
                if (namePageFragment.step == DEFAULT_PAGE_INDEX) {
                    viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
                    return;
                }
                // Otherwise the page is in its last-name step: the first-name group slides back in
                // and step returns to 0, and the pager stays on page 1.
                namePageFragment.firstNameLayout.setVisibility(View.VISIBLE);
                namePageFragment.lastNameLayout.setVisibility(View.GONE);
                namePageFragment.firstNameLayout.startAnimation(namePageFragment.slideInAnimation);
                namePageFragment.step = DEFAULT_PAGE_INDEX;
                return;
            case 2:
                BirthDateTimeFragment dateFragment =
                        (BirthDateTimeFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:2");
                // Step 0 means the date group is showing, so back returns to page 1. Otherwise the
                // call below rebuilds the name page in its second step while keeping the pager on
                // page 2.
                if (dateFragment.step == DEFAULT_PAGE_INDEX) {
                    viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
                    return;
                }
                ((NewSliderActivity) dateFragment.summaryListener).showProfileSummary(dateFragment.gender,
                        2, dateFragment.firstName, dateFragment.lastName);
                // The date group replaces the time group, and step resets to 0, so a further back
                // press leaves the page.
                dateFragment.dateLayout.setVisibility(View.VISIBLE);
                dateFragment.timeLayout.setVisibility(View.GONE);
                dateFragment.dateLayout.startAnimation(dateFragment.slideInAnimation);
                dateFragment.step = DEFAULT_PAGE_INDEX;
                return;
            // On any other page, the back press is swallowed and nothing changes.
            default:
                return;
        }
    }

    /**
     * Forwards results to the place page fragment; the null check skips the forward while that
     * page has not been created.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BirthDetailsFragment birthDetailsFragment =
                (BirthDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:3");
        if (birthDetailsFragment != null) {
            birthDetailsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * The place page's back control: the date and time page gets the values back and shows again.
     */
    @Override
    public final void onNextFrag(int gender, String firstName, String lastName, int day, int month, int year, int hour, int minute) {
        // All eight values are copied into the date page's fields without range checks, and the
        // pager moves only after every field is set.
        BirthDateTimeFragment dateFragment =
                (BirthDateTimeFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:2");
        dateFragment.gender = gender;
        dateFragment.firstName = firstName;
        dateFragment.lastName = lastName;
        dateFragment.pickedDay = day;
        dateFragment.pickedMonth = month;
        dateFragment.pickedYear = year;
        dateFragment.pickedHour = hour;
        dateFragment.pickedMinute = minute;
        viewPager.setCurrentItem(2);
    }

    /**
     * The place page's chart control: saves the profile as its show-my-chart button does.
     */
    public final void chart() {
        BirthDetailsFragment placeFragment =
                (BirthDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:2131430333:3");
        // performClick runs the button's click listener at once, so the save takes the same path
        // as a tap.
        placeFragment.nextButton.performClick();
    }

    @Override
    public final void loginDismiss() {
        Log.d("NEW_PROFILE_SYNC", "loginDismiss: ");
        // Report whether any local profiles exist
        SyncDatabase database = syncViewModel.syncDatabase;
        database.openReadable();
        // The result is true whenever getNewProfiles returns a list, even an empty one, and false
        // only for null. postValue delivers it to observers on the main thread.
        ArrayList<?> profiles = database.getNewProfiles();
        syncViewModel.profilesAvailable.postValue(profiles != null);
    }

    @Override
    public final void loginProfileAvailable() {
        Intent intent = new Intent(this, HomePage.class);
        // NEW_TASK with CLEAR_TASK drops the current task, so back from HomePage cannot return to
        // onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public final void loginCancel() {
        // The outcome arrives through getDataAddGuestUser, which onCreate observes.
        profileSyncViewModel.addGuestUser();
    }
}
