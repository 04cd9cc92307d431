/*
 * Screen that lists saved profiles, lets the user add or search them, and uploads unsynced
 * profiles. onCreateView builds the view binding by hand and must run before onViewCreated, which
 * uses it. onAttach stores the activity before onViewCreated uses it for preferences and the list.
 * onViewCreated sets up the view models, the database, the click routing, the observers and the
 * Compose list; onClick then uses isMultiSelectMode and isLoggedIn to decide whether each button
 * acts. The upload step reads new rows from SyncDatabase, turns the ones without a server id into
 * JSON and posts them with PostRequestTask.
 */
package com.sellara.calrolix.view.activity;

import app.binding.AppBarFormBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileItemComposeBridge;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.view.LoginCallback;
import com.sellara.calrolix.view.SignInDialogFragment;

import app.callback2.CallbackRouter;
import app.payment2.AppInfoViewModel;
import app.profile.ItemProfile;
import app.support3.PostRequestTask;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileListFragment extends Fragment implements View.OnClickListener, LoginCallback {

    /**
     * Created in onViewCreated. Its imageResult LiveData is observed there for as long as the
     * fragment's view exists.
     */
    public AppInfoViewModel authViewModel;
    public AppBarFormBinding binding;
    public boolean hasLoaded = false;
    /**
     * Read by onClick. When true, a click on the header or toolbar does nothing; when false, that
     * click opens the sign-in dialog and the upload path stops before sending.
     */
    public boolean isLoggedIn = false;
    /**
     * Set in onAttach only when the context is an Activity. It serves as the context for toasts,
     * dialogs, preferences, the Google sign-in check and the Compose list.
     */
    public Activity activity;
    /**
     * Sent as the "email" field of the sync payload; unless something else assigns it, that field
     * is an empty string.
     */
    public String email = "";
    /**
     * Holds ItemProfile rows. The upload path replaces it with the result of getNewProfiles.
     */
    public ArrayList profiles;
    public ArrayList pendingProfiles;
    /**
     * Created empty in onViewCreated; the cancel button clears it.
     */
    public ArrayList selectedProfiles;
    public SyncDatabase syncDatabase;
    public SharedPreferences preferences;
    public ProfileSyncViewModel syncViewModel;
    /**
     * While true, the header clicks and the add button show a toast instead of acting, and cancel
     * is what sets it back to false.
     */
    public boolean isMultiSelectMode = false;

    /**
     * Shows or hides footerText and badgeView together. It reads binding, so it only works after
     * onCreateView has assigned it.
     */
    public static void setProgressVisible(ProfileListFragment fragment, boolean visible) {
        if (visible) {
            fragment.binding.footerText.setVisibility(View.VISIBLE);
            ((ImageView) fragment.binding.badgeView).setVisibility(View.VISIBLE);
        } else {
            fragment.binding.footerText.setVisibility(View.GONE);
            ((ImageView) fragment.binding.badgeView).setVisibility(View.GONE);
        }
    }

    @Override // com.sellara.calrolix.view.LoginCallback
    public final void loginCancel() {
        // Cancel, dismiss and profile-available all lead to the same place: tab 1 through
        // CallbackRouter.
        CallbackRouter.getInstance().selectTab(1);
    }

    @Override // com.sellara.calrolix.view.LoginCallback
    public final void loginDismiss() {
        CallbackRouter.getInstance().selectTab(1);
    }

    @Override // com.sellara.calrolix.view.LoginCallback
    public final void loginProfileAvailable() {
        CallbackRouter.getInstance().selectTab(1);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every listener registered in onViewCreated sends its clicks here, and each case is
        // chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.contentLayout:
            case R.id.toolbarEnd:
            case R.id.toolbarzText:
                // Multi-select mode wins over login state. For example, a header tap while
                // profiles are selected only shows the toast, even if the user is logged out.
                if (!isMultiSelectMode) {
                    if (isLoggedIn) {
                        return;
                    }
                    // The sign-in dialog goes on the child fragment manager, so it belongs to this
                    // fragment; its LoginCallback methods then send the user to tab 1.
                    SignInDialogFragment.newInstance(true).show(getChildFragmentManager(), "TAG");
                    return;
                }
                Toast.makeText(activity, "first cancel your multiple selection profile", Toast.LENGTH_SHORT).show();
                return;
            case R.id.cancelButton:
                // Clearing first leaves the selection empty, so the size check that follows comes
                // out false and this case ends multi-select mode and hides formLayout.
                selectedProfiles.clear();
                if (selectedProfiles.size() > 0) {
                    isMultiSelectMode = true;
                    binding.formLayout.setVisibility(View.VISIBLE);
                    return;
                }
                isMultiSelectMode = false;
                binding.formLayout.setVisibility(View.GONE);
                return;
            case R.id.btnAddProfile:
                if (!isMultiSelectMode) {
                    // The add form is opened from the list: COMMAND_KEY is
                    // ADD_NEW_PROFILE_PROFILE_LIST, the action is PROFILEFRAG and GOTOHOME is
                    // false. AddProfileForm reads these values.
                    Intent intent = new Intent(getActivity(), AddProfileForm.class);
                    // setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("COMMAND_KEY", "ADD_NEW_PROFILE_PROFILE_LIST");
                    intent.setAction("PROFILEFRAG");
                    intent.putExtra("GOTOHOME", false);
                    // putExtras adds the bundle's COMMAND_KEY next to the GOTOHOME extra that is
                    // already set, rather than replacing it.
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                Toast.makeText(activity, "first cancel your multiple selection profile", Toast.LENGTH_SHORT).show();
                return;
            case R.id.submitButton:
                // A null result from getLastSignedInAccount(activity) stops the upload with the not_internet toast
                // before the database is touched.
                if (GoogleSignIn.getLastSignedInAccount(activity) == null) {
                    Toast.makeText(AnalyticsApplication.appContext, R.string.not_internet, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The database is opened for reading before the new profiles are fetched.
                syncDatabase.openReadable();
                profiles = syncDatabase.getNewProfiles();
                if (profiles != null) {
                    // The outer loop only looks for the first profile whose serverId is 0. For
                    // example, with serverIds [5, 0, 0], index 1 triggers one request that holds
                    // both unsynced profiles. If no profile has serverId 0, nothing is sent.
                    for (int i = 0; i < profiles.size(); i++) {
                        if (((ItemProfile) profiles.get(i)).serverId == 0) {

                            // profiles was already checked for null, so in practice this gates the
                            // upload on isLoggedIn alone.
                            if (profiles == null || !isLoggedIn) {
                                return;
                            }
                            JSONObject payload = new JSONObject();
                            JSONArray profileArray = new JSONArray();
                            try {
                                // The inner loop scans the whole list again and puts only the rows
                                // with serverId 0 into the array, so rows the server already knows
                                // are left out.
                                for (int i2 = 0; i2 < profiles.size(); i2++) {
                                    JSONObject profileJson = new JSONObject();
                                    if (((ItemProfile) profiles.get(i2)).serverId == 0) {
                                        // Each value is joined to "" and so stored as a JSON
                                        // string, for example a day of 7 becomes "7" and a
                                        // latitude becomes its decimal text.
                                        profileJson.put("app_profile_id", "" + ((ItemProfile) profiles.get(i2)).id);
                                        profileJson.put("name", "" + ((ItemProfile) profiles.get(i2)).profileName);
                                        profileJson.put("gender", "" + ((ItemProfile) profiles.get(i2)).gender);
                                        profileJson.put("day", "" + ((ItemProfile) profiles.get(i2)).day);
                                        profileJson.put("month", "" + ((ItemProfile) profiles.get(i2)).month);
                                        profileJson.put("year", "" + ((ItemProfile) profiles.get(i2)).year);
                                        profileJson.put("hour", "" + ((ItemProfile) profiles.get(i2)).hour);
                                        profileJson.put("min", "" + ((ItemProfile) profiles.get(i2)).minute);
                                        profileJson.put("place", "" + ((ItemProfile) profiles.get(i2)).city);
                                        profileJson.put("tzone", "" + ((ItemProfile) profiles.get(i2)).timezone);
                                        profileJson.put("lat", "" + ((ItemProfile) profiles.get(i2)).latitude);
                                        profileJson.put("lon", "" + ((ItemProfile) profiles.get(i2)).longitude);
                                        profileArray.put(profileJson);
                                    }
                                }
                                // The request body has three keys: email, api_name set to
                                // SYNC_PROFILE, and profile holding the array of unsynced rows.
                                payload.put("email", this.email);
                                payload.put("api_name", "SYNC_PROFILE");
                                payload.put("profile", profileArray);
                                // The POST goes out through PostRequestTask, and its reply is
                                // handed to ApiResponseHandler built with this fragment and mode
                                // 2. The return that follows ends the outer loop, so one click
                                // sends at most one request.
                                new PostRequestTask("https://api.example/app-services/account_sync.php", new ApiResponseHandler(this, 2)).execute(payload);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }

    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root is inflated without attaching it to the container, and the fragment framework
        // adds it.
        View inflate = layoutInflater.inflate(R.layout.app_bar_form, viewGroup, false);
        // Before each lookup, i is set to the id being searched for. If a lookup returns null, the
        // nested ifs fall through and the exception below names that view.
        int i = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.btnAddProfile;
            FancyButton fancyButton = (FancyButton) ViewBindings.findChildViewById(inflate, R.id.btnAddProfile);
            if (fancyButton != null) {
                i = R.id.cancelButton;
                FancyButton fancyButton2 = (FancyButton) ViewBindings.findChildViewById(inflate, R.id.cancelButton);
                if (fancyButton2 != null) {
                    i = R.id.collapsingToolbarLayout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingToolbarLayout);
                    if (collapsingToolbarLayout != null) {
                        i = R.id.composeView;
                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(inflate, R.id.composeView);
                        if (composeView != null) {
                            i = R.id.fabButton;
                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabButton);
                            if (floatingActionButton != null) {
                                i = R.id.linear2;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.linear2);
                                if (cardView != null) {
                                    i = R.id.linear3;
                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, R.id.linear3);
                                    if (cardView2 != null) {
                                        i = R.id.linear4;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.linear4);
                                        if (textView != null) {
                                            i = R.id.linearContent;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearContent);
                                            if (linearLayout != null) {
                                                i = R.id.contentLayout;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.contentLayout);
                                                if (constraintLayout != null) {
                                                    i = R.id.formLayout;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.formLayout);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.imageView2;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView2);
                                                        if (imageView != null) {
                                                            i = R.id.inputEdit;
                                                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.inputEdit);
                                                            if (editText != null) {
                                                                i = R.id.linearLayout2;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout2);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.linearLayout1;
                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout1);
                                                                    if (linearLayout4 != null) {
                                                                        i = R.id.linearLayout;
                                                                        CardView cardView3 = (CardView) ViewBindings.findChildViewById(inflate, R.id.linearLayout);
                                                                        if (cardView3 != null) {
                                                                            i = R.id.materialButton;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.materialButton);
                                                                            if (textView2 != null) {
                                                                                i = R.id.signInTextView;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.signInTextView);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.toolbar;
                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                    if (toolbar != null) {
                                                                                        i = R.id.toolbarEnd;
                                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.toolbarEnd);
                                                                                        if (imageView2 != null) {
                                                                                            i = R.id.toolbarzText;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.toolbarzText);
                                                                                            if (textView4 != null) {
                                                                                                // The binding keeps a subset of the views. The
                                                                                                // others are only checked for presence, but a
                                                                                                // missing one still triggers the exception.
                                                                                                binding = new AppBarFormBinding((CoordinatorLayout) inflate, appBarLayout, fancyButton, fancyButton2, composeView, floatingActionButton, linearLayout, constraintLayout, linearLayout2, imageView, editText, cardView3, textView2, textView3, imageView2, textView4);
                                                                                                return inflate;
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
        // The message gives the resource name of the first view that was missing, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Back from the profile form (add, edit), the list loads its profiles again.
        syncViewModel.refresh();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves activity unchanged, and later uses in
        // onViewCreated and onClick need it to be set.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to this fragment through ViewModelProvider(this), so it lasts as long as the
        // fragment, not the activity.
        authViewModel = new ViewModelProvider(this).get(AppInfoViewModel.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        selectedProfiles = new ArrayList();

        // The factory passes the RetroApiClient singleton and its chat base URL to the sync view
        // model, whose list, search, refresh and delete LiveData the rest of this fragment uses.
        ProfileSyncViewModelFactory factory = new ProfileSyncViewModelFactory(
                RetroApiClient.INSTANCE,RetroApiClient.INSTANCE.getChatBaseUrl());
        syncViewModel = new ViewModelProvider(this, factory).get(ProfileSyncViewModel.class);
        profiles = new ArrayList();
        pendingProfiles = new ArrayList();
        new ArrayList();
        new ArrayList();
        // The database helper is built on the application context rather than the activity.
        syncDatabase = new SyncDatabase(AnalyticsApplication.appContext);

        ((CardView) binding.cardView).setOnClickListener(this);
        ((ConstraintLayout) binding.bodyView).setOnClickListener(this);
        ((FancyButton) binding.secondActionView).setOnClickListener(this);
        ((FancyButton) binding.firstActionView).setOnClickListener(this);
        ((ImageView) binding.badgeView).setOnClickListener(this);
        // All of these click listeners lead into onClick, where the view id picks the case.
        binding.footerText.setOnClickListener(this);
        // Observed with the view lifecycle owner. This observer therefore stops with the
        // fragment's view, like the delete observers below.
        authViewModel.imageResult.observe(
                getViewLifecycleOwner(), new LandingPageObserver(this, 3));
        ((EditText) binding.inputText).addTextChangedListener(new ProfileSearchWatcher(this));

        binding.rowView.setVisibility(View.VISIBLE);

        ((AppBarLayout) binding.topView).addOnOffsetChangedListener(new ProfileListAppBarListener(this, 3));
        // Delete results and multiple-delete results each get their own observer, 0 and 1, tied to
        // the view lifecycle.
        syncViewModel.getDataDeleteProfile().observe(getViewLifecycleOwner(), new ProfileSyncObserver(0));
        syncViewModel.getDataMultipleDeleteProfile().observe(getViewLifecycleOwner(), new ProfileSyncObserver(1));

        // The Compose list draws from syncViewModel, and each of its item actions goes to a
        // ProfileActionHandler that points back at this fragment.
        ProfileItemComposeBridge.setProfileContent((ComposeView) binding.embeddedView, activity, syncViewModel, new ProfileActionHandler(this), true);
        FloatingActionButton conversationFab = (FloatingActionButton) binding.floatingView;
        // The floating button's clicks go to ActionClickListener with this fragment and mode 2,
        // not to onClick.
        conversationFab.setOnClickListener(new ActionClickListener(this, 2));
    }
}
