package app.drawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellara.calrolix.Privacy;
import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.About;
import com.sellara.calrolix.Screens.Contact;
import com.sellara.calrolix.Screens.Feedback;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.LoginSync;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.view.AppSettings;
import com.sellara.calrolix.view.LoginCallback;
import com.sellara.calrolix.view.SignInDialogFragment;
import com.sellara.calrolix.view.activity.ProfileListFragment;
import com.sellara.calrolix.view.activity.ProfileSyncObserver;

import app.binding.DrawerBinding;
import app.callback2.CallbackRouter;
import app.bitmap.CalrolixAppHelper;
import app.profile.ItemProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hosts a collapsing app bar with two tab cards (settings and profiles) and swaps the matching
 * child fragment into flContent. It also acts as a LoginCallback. Its fields are public so
 * collaborators such as CollapsingOffsetListener can read and write them directly.
 */
public class NavigationFragment extends Fragment implements View.OnClickListener, LoginCallback {
    /**
     * Set only in onAttach, and only when the host context is an Activity. updateTabColors and
     * updateTitle dereference it for resources, so both must run after attach.
     */
    public Activity activity;
    /**
     * Assigned only in onCreateView once every required view has been found. It stays null before
     * that, so anything touching binding must run from onViewCreated onward.
     */
    public DrawerBinding binding;

    /**
     * Looked up from the toolbar in onViewCreated. updateTitle writes to it, so updateTitle must
     * not run before that lookup.
     */
    public TextView titleView;
    /**
     * The child fragment chosen for flContent. onClick and onViewCreated set it first, and
     * updateChildFragment then commits it. A null value makes updateChildFragment fall back to a
     * fresh SettingsFragment.
     */
    public Fragment currentFragment;

    /**
     * Copied from isCollapsed by updateCollapsedState, and read by updateTitle to choose between
     * the app name and an empty title.
     */
    public boolean showTitle = false;
    /** true while the app bar is fully collapsed (CollapsingOffsetListener keeps it). */
    public boolean isCollapsed = false;

    public NavigationFragment() {
        // Required empty public constructor
    }

    /**
     * Deliberately empty here, unlike the nested SettingsFragment, whose version switches to tab
     * 3.
     */
    @Override
    public void loginProfileAvailable() {

    }

    /**
     * Cancelling or dismissing login sends the app to tab 3 through the CallbackRouter singleton.
     */
    @Override
    public void loginCancel() {
        CallbackRouter.getInstance().selectTab(3);
    }

    @Override
    public void loginDismiss() {
        CallbackRouter.getInstance().selectTab(3);

    }

    /**
     * Keeps the host activity for later resource access. With a non-Activity context the field
     * stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            this.activity = (Activity) context;
    }


    /**
     * Only the settings and profile cards change anything. onViewCreated also registers this
     * listener on the header and the sign-in button, but those ids match neither branch and do
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settingsCard) {

            // A new instance is created on every tap, so the replaced child always starts from a
            // fresh state rather than reusing a prior one.
            currentFragment = new SettingsFragment();
            // updateTabColors ends by calling updateChildFragment, so this single call both
            // recolors the tabs and commits the new child.
            updateTabColors(true, false);
        } else if (v.getId() == R.id.profileCard) {

            currentFragment = new ProfileListFragment();
            updateTabColors(false, true);
        }
    }

    /**
     * Hand-written view binding. Each required child is looked up in turn, and id is reassigned
     * before every lookup. When any lookup returns null, id names the first missing view and the
     * method falls through to the exception. Several lookups only verify presence and are not
     * passed into DrawerBinding.
     */
    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        int id = R.id.appBar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = R.id.flContent;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.homeLabel;
                    TextView homeTv = ViewBindings.findChildViewById(view, id);
                    if (homeTv != null) {
                        id = R.id.headerLayout;
                        ConstraintLayout header = ViewBindings.findChildViewById(view, id);
                        if (header != null) {
                            id = R.id.linearHeaderProfile;
                            LinearLayout headerProfile = ViewBindings.findChildViewById(view, id);
                            if (headerProfile != null) {
                                id = R.id.profileCard;
                                CardView profileCard = ViewBindings.findChildViewById(view, id);
                                if (profileCard != null) {
                                    id = R.id.profileCardBg;
                                    CardView profileCardBg = ViewBindings.findChildViewById(view, id);
                                    if (profileCardBg != null) {
                                        id = R.id.profileIcon;
                                        ImageView profileIcon = ViewBindings.findChildViewById(view, id);
                                        if (profileIcon != null) {
                                            id = R.id.shimmerLayout;
                                            CardView shimmerLayout = ViewBindings.findChildViewById(view, id);
                                            if (shimmerLayout != null) {
                                                id = R.id.settingLabel;
                                                TextView settingLabel = ViewBindings.findChildViewById(view, id);
                                                if (settingLabel != null) {
                                                    id = R.id.settingsCard;
                                                    CardView settingCard = ViewBindings.findChildViewById(view, id);
                                                    if (settingCard != null) {
                                                        id = R.id.settingsCardBg;
                                                        ConstraintLayout settingsCardBg = ViewBindings.findChildViewById(view, id);
                                                        if (settingsCardBg != null) {
                                                            id = R.id.settingsIcon;
                                                            ImageView settingIcon = ViewBindings.findChildViewById(view, id);
                                                            if (settingIcon != null) {
                                                                id = R.id.signInBtnLayout;
                                                                CardView signInBtnLayout = ViewBindings.findChildViewById(view, id);
                                                                if (signInBtnLayout != null) {
                                                                    id = R.id.signInBtnBg;
                                                                    ConstraintLayout signInBtnBg = ViewBindings.findChildViewById(view, id);
                                                                    if (signInBtnBg != null) {
                                                                        id = R.id.signInCardBg;
                                                                        CardView signInCardBg = ViewBindings.findChildViewById(view, id);
                                                                        if (signInCardBg != null) {
                                                                            id = R.id.signInIcon;
                                                                            ImageView signInIcon = ViewBindings.findChildViewById(view, id);
                                                                            if (signInIcon != null) {
                                                                                id = R.id.settingsLabel;
                                                                                TextView settingsLabel = ViewBindings.findChildViewById(view, id);
                                                                                if (settingsLabel != null) {
                                                                                    id = R.id.signInLabel;
                                                                                    TextView signInLabel = ViewBindings.findChildViewById(view, id);
                                                                                    if (signInLabel != null) {
                                                                                        id = R.id.toolbar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                        if (toolbar != null) {
                                                                                            id = R.id.toolbar_title;
                                                                                            TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
                                                                                            if (toolbarTitle != null) {

                                                                                                // The inflated root is cast to CoordinatorLayout, so
                                                                                                // fragment_navigation must have a CoordinatorLayout
                                                                                                // root or this throws ClassCastException.
                                                                                                binding = new DrawerBinding((CoordinatorLayout) view, appBarLayout, homeTv, header, profileCard,
                                                                                                        profileIcon, settingLabel, settingCard, settingsCardBg, signInBtnLayout, signInBtnBg,
                                                                                                        settingsLabel, toolbar);
                                                                                                return binding.getRoot();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName gives the package:type/entry form, so
        // a missing homeLabel produces "Missing required view with ID: <package>:id/homeLabel".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Order matters here. titleView must be found before updateTitle dereferences it, and
     * currentFragment must be set before updateTabColors, which calls updateChildFragment again
     * with the same SettingsFragment.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = binding.toolbar.findViewById(R.id.toolbar_title);
        updateTitle();
        currentFragment = new SettingsFragment();
        updateChildFragment();
        updateTabColors(true, false);

        binding.headerLayout.setOnClickListener(this);
        binding.settingsCard.setOnClickListener(this);
        binding.profileCard.setOnClickListener(this);
        binding.signInBtnLayout.setOnClickListener(this);
        // The listener receives this fragment so it can maintain isCollapsed. updateCollapsedState
        // then turns that flag into the toolbar title.
        binding.appBar.addOnOffsetChangedListener(new CollapsingOffsetListener(this));
    }

    /**
     * Uses replace so flContent holds one child at a time. The normal path uses commit, which
     * throws IllegalStateException once state is saved. The null fallback uses
     * commitAllowingStateLoss, which does not throw in that case.
     */
    public void updateChildFragment() {
        if (currentFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContent, currentFragment)
                    .commit();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContent, new SettingsFragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The first flag colors the home label and card background; the second tints the profile icon
     * and darkens the profile label. For example, tapping profileCard calls (false, true): the
     * home label becomes #a6a6a6 on a white background, the profile icon gets the colorPrimary
     * tint, the label turns #333333, and ProfileListFragment is committed.
     */
    public void updateTabColors(boolean isOptSelected, boolean isOpt2Selected) {

        if (isOptSelected) {
            binding.homeLabel.setTextColor(Color.parseColor("#333333"));
            // Needs activity to be non-null, so it only works after onAttach has stored a host
            // Activity.
            binding.homeCardBg.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));

        } else {
            binding.homeLabel.setTextColor(Color.parseColor("#a6a6a6"));
            binding.homeCardBg.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        if (isOpt2Selected) {
            ImageViewCompat.setImageTintList(binding.profileIcon, ColorStateList.valueOf(activity.getResources().getColor(R.color.colorPrimary)));
            binding.profileLabel.setTextColor(Color.parseColor("#333333"));


        } else {
            binding.profileLabel.setTextColor(Color.parseColor("#a6a6a6"));

        }

        // These two views are reset to gray text on a white background on every call, whatever the
        // flags are.
        binding.settingsLabel.setTextColor(Color.parseColor("#a6a6a6"));
        binding.settingsCardBg.setBackgroundColor(Color.parseColor("#ffffff"));

        // Commits whichever currentFragment the caller set just before calling this method.
        updateChildFragment();
    }

    /** The toolbar shows the app name only while the app bar is collapsed. */
    public void updateCollapsedState() {
        showTitle = isCollapsed;
        updateTitle();
    }

    /**
     * Picks the title text from showTitle alone: the app name string when true, otherwise an empty
     * string. Both titleView and activity must already be set.
     */
    public void updateTitle() {
        GoogleSignIn.getLastSignedInAccount(activity);
        if (showTitle)
            titleView.setText(activity.getResources().getString(R.string.calrolix));
        else
            titleView.setText("");
    }

    /**
     * Preference screen inflated from new_preference_tag. Taps are routed by key in
     * onPreferenceClick. The sync category is shown or hidden according to whether local profiles
     * have server ids, and onStart refreshes the logout entry and loggedIn from the last Google
     * Sign-In account.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, LoginCallback {


        public PreferenceCategory syncCategory;
        public Activity activity;
        public SharedPreferences prefs;
        public Preference feedbackPreference, contactPreference, rateAppPreference, sharePreference;
        public Preference aboutPreference, privacyPreference, settingsPreference, logoutPreference, accountDeletePreference, syncOldProfilePreference;
        Calendar currentTime = Calendar.getInstance();
        /**
         * Replaced with the database's profiles in onCreatePreferences when they are non-null;
         * otherwise it stays an empty list.
         */
        List<ItemProfile> profileList = new ArrayList<>();
        List<ItemProfile> pendingProfileList = new ArrayList<>();


        public GoogleSignInClient googleSignInClient;
        /**
         * Starts true and is overwritten in onStart from the last signed-in account. The logout
         * and syncOldProfile branches in onPreferenceClick depend on it.
         */
        public boolean loggedIn = true;
        public SyncDatabase syncDatabase;

        public ProfileSyncViewModel profileSyncViewModel;
        /**
         * Name of the private SharedPreferences file from which onCreatePreferences reads
         * ACTIVE_PROFILE_ID.
         */
        public static final String CALROLIX_PREFERENCES = "CALROLIX_PREFERENCES";

        @Override
        public void onAttach(@NonNull Context context) {

            super.onAttach(context);
            if (context instanceof Activity)
                this.activity = (Activity) context;
        }

        /**
         * Unlike the outer fragment, an available login profile here also switches to tab 3, the
         * same as cancel and dismiss.
         */
        @Override
        public void loginProfileAvailable() {
            CallbackRouter.getInstance().selectTab(3);

        }

        @Override
        public void loginCancel() {
            CallbackRouter.getInstance().selectTab(3);

        }

        @Override
        public void loginDismiss() {
            CallbackRouter.getInstance().selectTab(3);

        }

        /**
         * Runs during onCreate, after onAttach, so activity is available here. Each findPreference
         * result is dereferenced without a null check, so the XML must define every key used below
         * or this throws NullPointerException.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.new_preference_tag, rootKey);

            // The active profile id is read here but not used further
            int myCalrolixId = 0;
            SharedPreferences calrolixSharedPreference =
                    activity.getSharedPreferences(CALROLIX_PREFERENCES, Context.MODE_PRIVATE);
            // Falls back to -1 when no profile id has been stored.
            myCalrolixId = calrolixSharedPreference.getInt("ACTIVE_PROFILE_ID", -1);

            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            syncDatabase = new SyncDatabase(getActivity());
            syncDatabase.openReadable();
            RetroApiClient retroApiClient = RetroApiClient.INSTANCE;


            ProfileSyncViewModelFactory profileSyncViewModelFactory = new ProfileSyncViewModelFactory(retroApiClient, retroApiClient.getChatBaseUrl());
            // Scoped to this fragment, so the view model lives as long as this preference screen.
            // The factory passes the shared retrofit client and its chat base URL.
            profileSyncViewModel = new ViewModelProvider(this, profileSyncViewModelFactory).get(ProfileSyncViewModel.class);

            GoogleSignIn.getLastSignedInAccount(requireContext());

            feedbackPreference = findPreference("feedback");
            contactPreference = findPreference("contact");
            rateAppPreference = findPreference("rate_app");
            sharePreference = findPreference("share_app");
            aboutPreference = findPreference("about_us");
            privacyPreference = findPreference("privacy_policy");
            settingsPreference = findPreference("settings");
            logoutPreference = findPreference("logout");
            accountDeletePreference = findPreference("accountDelete");
            syncOldProfilePreference = findPreference("syncOldProfile");
            // The "sync" key must be declared as a PreferenceCategory in the XML, or this cast
            // fails with ClassCastException.
            syncCategory = (PreferenceCategory) findPreference("sync");


            feedbackPreference.setOnPreferenceClickListener(this);
            contactPreference.setOnPreferenceClickListener(this);
            rateAppPreference.setOnPreferenceClickListener(this);
            sharePreference.setOnPreferenceClickListener(this);
            aboutPreference.setOnPreferenceClickListener(this);
            privacyPreference.setOnPreferenceClickListener(this);
            settingsPreference.setOnPreferenceClickListener(this);
            logoutPreference.setOnPreferenceClickListener(this);
            accountDeletePreference.setOnPreferenceClickListener(this);
            syncOldProfilePreference.setOnPreferenceClickListener(this);

            // LiveData delivery is bound to this fragment's lifecycle, so the observer stops
            // receiving updates once the fragment is destroyed.
            profileSyncViewModel.getGetProfileData().observe(this, new ProfileSyncObserver(2));


            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // The client is built with the default sign-in options plus an email request, and is
            // kept in a public field.
            googleSignInClient = GoogleSignIn.getClient(activity, gso);

            syncDatabase.openReadable();
            // getNewProfiles runs twice. The field is replaced only when the first result is
            // non-null, and it then takes the second query's result.
            ArrayList<ItemProfile> profiles = syncDatabase.getNewProfiles();
            if (profiles != null)
                profileList = syncDatabase.getNewProfiles();

            // When CommonFunction reports no login, the sign-in dialog opens at once on the child
            // fragment manager under the tag "TAG".
            boolean signInStatus = CommonFunction.Companion.isUserLogin();
            Log.d("LOGIN_STATUS", "onCreatePreferences: " + signInStatus);

            if (!signInStatus) {
                SignInDialogFragment signInDialogFragment = SignInDialogFragment.newInstance(true);
                signInDialogFragment.show(getChildFragmentManager(), "TAG");
            }

            // Decides sync visibility. Profiles whose serverId is 0, or whose check throws, count
            // as unsynced. For example, server ids 12, 0 and 7 give one unsynced profile, so the
            // category shows only when the saved sync status is false.
            try {
                SyncDatabase syncDatabase1 = new SyncDatabase(AnalyticsApplication.appContext);
                syncDatabase1.openReadable();
                List<ItemProfile> itemProfiles = syncDatabase1.getNewProfiles();
                // A null result is treated as an empty list, which yields no unsynced profiles and
                // therefore takes the fully-synced branch.
                if (itemProfiles == null) {
                    itemProfiles = new ArrayList<>();
                }
                List<ItemProfile> missingServerId = new ArrayList<>();
                for (ItemProfile item : itemProfiles) {
                    try {
                        if (item.serverId == 0) {
                            missingServerId.add(item);
                        }

                    } catch (Exception ex) {
                        missingServerId.add(item);
                    }
                }
                boolean isFullySynced = missingServerId.isEmpty();
                // With nothing unsynced, including when there are no profiles at all, the status
                // is saved as true and the category is hidden.
                if (isFullySynced) {
                    CommonFunction.Companion.saveProfileSyncStatus(true);
                    syncCategory.setVisible(false);
                } else {
                    syncCategory.setVisible(!CommonFunction.Companion.getProfileSyncStatus());
                }
            } catch (Exception ex) {
                CommonFunction.Companion.saveProfileSyncStatus(true);
                syncCategory.setVisible(false);
            }

        }

        /**
         * Dispatches on the preference key. Switching on a null String throws
         * NullPointerException, and keys not listed do nothing. The method returns false for every
         * key, so the click is never reported as handled.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {

                case "accountDelete":
                    showAccountDeletionAlert();
                    break;
                case "feedback":
                    startActivity(new Intent(getContext(), Feedback.class));
                    break;

                case "contact":
                    startActivity(new Intent(getContext(), Contact.class));
                    break;

                case "rate_app":
                    CalrolixAppHelper.getInstance().showRateDialog(getContext());
                    break;

                case "share_app":
                    // The share text carries this app's package name in a store URL. The
                    // ACTION_SEND intent is started directly, without a chooser.
                    String appPackageName = getContext().getPackageName();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    break;

                case "about_us":
                    startActivity(new Intent(getContext(), About.class));
                    break;

                case "privacy_policy":
                    startActivity(new Intent(getContext(), Privacy.class));
                    break;

                case "settings":
                    startActivity(new Intent(getContext(), AppSettings.class));
                    break;

                case "logout":
                    // loggedIn is refreshed in onStart. Logged-in users get the logout
                    // confirmation, and everyone else gets the sign-in dialog.
                    if (loggedIn) {
                        // INITIATE LOGOUT PROCESS
                        createLogoutDialog();
                    } else {
                        // NO LOGIN AVAILABLE FOR NOW
                        SignInDialogFragment signInDialogFragment = SignInDialogFragment.newInstance(true);
                        signInDialogFragment.show(getChildFragmentManager(), "TAG");
                    }
                    break;
                case "syncOldProfile":
                    // Opens LoginSync only when logged in; otherwise it shows the same sign-in
                    // dialog as logout.
                    if (loggedIn) {
                        startActivity(new Intent(getActivity(), LoginSync.class));
                    } else {
                        // NO LOGIN AVAILABLE FOR NOW
                        SignInDialogFragment signInDialogFragment = SignInDialogFragment.newInstance(true);
                        signInDialogFragment.show(getChildFragmentManager(), "TAG");
                    }
                    break;
            }
            return false;
        }

        /**
         * The dialog is cancelable. Yes goes to DeleteAccountClickListener, which receives this
         * fragment, and No goes to CloseDialogListener.
         */
        private void showAccountDeletionAlert() {
            final AlertDialog.Builder deleteAccountBuilder = new AlertDialog.Builder(activity);
            deleteAccountBuilder.setMessage("Do you want to Delete Your account?");
            deleteAccountBuilder.setCancelable(true);
            deleteAccountBuilder.setPositiveButton("Yes", new DeleteAccountClickListener(this));

            deleteAccountBuilder.setNegativeButton("No", new CloseDialogListener());
            deleteAccountBuilder.create().show();
        }

        /**
         * The builder uses getActivity(), while the strings come through the stored activity
         * field, so both must refer to a live host. Confirming goes to LogoutConfirmListener with
         * this fragment.
         */
        private void createLogoutDialog() {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(activity.getResources().getString(R.string.logout_google_signin));
            builder.setCancelable(true);

            builder.setPositiveButton(activity.getResources().getString(R.string.logout), new LogoutConfirmListener(this));
            builder.setNegativeButton(activity.getResources().getString(R.string.dont_logout), new CancelDialogListener());
            builder.create().show();
        }

        /**
         * Runs each time the screen becomes visible, so returning from sign-in or sign-out
         * refreshes the entry's title and loggedIn. logoutPreference is always set earlier, in
         * onCreatePreferences.
         */
        @Override
        public void onStart() {
            super.onStart();
            if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                logoutPreference.setTitle(activity.getResources().getString(R.string.logout_preference_text));
                loggedIn = true;
            } else {
                logoutPreference.setTitle(activity.getResources().getString(R.string.login_preference_text));
                loggedIn = false;
            }
        }

    }

}
