/*
 * Shows a bottom-sheet dialog that offers a guest path and a Google sign-in path, then reports the
 * outcome through a LoginCallback. onCreateView inflates the layout, checks that each required
 * child view exists and builds the binding. onViewCreated then creates the view models, chooses
 * the callback target, starts the looping image animation, builds the Google client and result
 * launcher, and registers the click listeners and LiveData observers. onClick reads fields that
 * only onViewCreated sets, so it works only after that setup. Sign-in results come back through
 * ResultHandler and the observers, each built with this fragment as its target.
 */
package com.sellara.calrolix.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarListBinding;
import ui.callbacks.ResultObserver;
import app.ui.flow.ResultHandler;
import app.payment2.PricingViewModel;
import app.sync.ui.BottomSheetPeekRunnable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface;


/** @noinspection deprecation*/
public class SignInDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set only in onAttach, and only when the attached context is an Activity; onViewCreated reads
     * it for preferences, the progress dialog, the display size and the sign-in client.
     */
    public Activity activity;
    /**
     * Assigned in onViewCreated by casting the parent fragment or the activity, so that host must
     * implement LoginCallback or the cast throws ClassCastException.
     */
    public LoginCallback listener;
    public SharedPreferences preferences;
    public SharedPreferences appPreferences;
    public PricingViewModel authViewModel;
    public TranslateAnimation spinAnimation;
    public ToolbarListBinding binding;
    public ProgressDialog progressDialog;

    public GoogleSignInClient googleSignInClient;
    public ActivityResultLauncher<Intent> signInLauncher;

    public ProfileSyncViewModel profileSyncViewModel;

    /**
     * The flag is stored under "isFragment"; in onViewCreated only a stored true makes the parent
     * fragment receive LoginCallback calls, and anything else picks the activity.
     */
    public static SignInDialogFragment newInstance(boolean isFragment) {
        Bundle args = new Bundle();
        args.putBoolean("isFragment",isFragment);
        SignInDialogFragment fragment = new SignInDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Checks if the context is an activity object
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final void onClick(View v) {
        // Same ID as the CardView that onCreateView requires. A logged-in user only cancels and
        // closes the sheet; otherwise a guest user is requested, and the reply arrives through the
        // observer on getDataAddGuestUser.
        if (v.getId() == 2131427933) {
            if (CommonFunction.Companion.isUserLogin()){
                listener.loginCancel();
                dismiss();
            }else {
                profileSyncViewModel.addGuestUser();
            }
        } else if (v.getId() == R.id.title) {
            /** google login **/
            Intent signInIntent = googleSignInClient.getSignInIntent();
            signInLauncher.launch(signInIntent);
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework adds the returned view to its own
        // container.
        View view = inflater.inflate(R.layout.toolbar_list,container, false);
        // i always holds the ID about to be checked, so the exception at the end names the first
        // missing view; several views are only checked for presence and are not kept.
        int i = 2131427528;
        if ((TextView) ViewBindings.findChildViewById(view, 2131427528) != null) {
            i = 2131427933;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131427933);
            if (cardView != null) {
                i = R.id.guideline;
                if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline) != null) {
                    i = 2131428667;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131428667);
                    if (imageView != null) {
                        i = 2131428757;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131428757) != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                i = 2131429544;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131429544) != null) {
                                    i = 2131429545;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131429545) != null) {
                                        i = 2131429586;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131429586) != null) {
                                            i = R.id.title;
                                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.title);
                                            if (button != null) {
                                                i = 2131430062;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430062) != null) {
                                                    i = 2131430369;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131430369) != null) {
                                                        ConstraintLayout layout = (ConstraintLayout) view;
                                                        // Built only when every lookup succeeded;
                                                        // onViewCreated reads binding.appBar,
                                                        // binding.toolbar and binding.title, so this must
                                                        // run first.
                                                        binding = new ToolbarListBinding(layout, cardView, imageView, progressBar, button, 7);
                                                        return layout;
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
        // Reached when any lookup returns null; getResourceName turns the int ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // design_bottom_sheet is the Material container inside the dialog; setting its height to
        // MATCH_PARENT lets the sheet fill the screen rather than wrap its content.
        final View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        final View view = getView();
        // post queues the runnable on the UI thread, so it runs after the current pass rather than
        // before the view is laid out.
        view.post(new BottomSheetPeekRunnable(view, bottomSheet,1));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /** new sync profile viewModel */
        RetrofitApiInterface mRetrofitApiInterface = RetroApiClient.INSTANCE.getChatBaseUrl();
        ProfileSyncViewModelFactory profileSyncViewModelFactory = new ProfileSyncViewModelFactory(RetroApiClient.INSTANCE, mRetrofitApiInterface);
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // and is cleared when the fragment is destroyed.
        this.profileSyncViewModel = new ViewModelProvider(this, profileSyncViewModelFactory).get(ProfileSyncViewModel.class);

        // Only an explicit true picks the parent fragment; no arguments, no "isFragment" key, or
        // false all fall back to the activity.
        if (getArguments() != null) {
            if (getArguments().containsKey("isFragment")) {
                if (getArguments().getBoolean("isFragment")) {
                    listener = (LoginCallback) getParentFragment();
                } else {
                    listener = (LoginCallback) activity;
                }
            } else {
                listener = (LoginCallback) activity;
            }
        } else {
            listener = (LoginCallback) activity;
        }

        try {
            appPreferences = getActivity().getSharedPreferences("APP_PREFERENCES",
                    Context.MODE_PRIVATE);
        } catch (Exception exception) {
            // left unset when the activity is not available
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        authViewModel = ViewModelProviders.of(this).get(PricingViewModel.class);

        // Back presses and outside taps no longer close the sheet; it closes through dismiss(), as
        // in onClick for a logged-in user.
        setCancelable(false);

        // Created and titled here but not shown in this method.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Please Wait");

        // The image slides up by half the display height in pixels (Animation.ABSOLUTE): on a
        // 1920-pixel-tall display, height is 960, so it moves from 0 to -960 over 20 seconds, then
        // back, forever.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight() / 2;
        spinAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -height);
        spinAnimation.setDuration(20000);  // animation duration
        spinAnimation.setRepeatCount(Animation.INFINITE);  // animation repeat count
        spinAnimation.setRepeatMode(Animation.REVERSE);  // reverse direction on each repeat
        // A linear interpolator keeps the slide at constant speed instead of easing at the ends.
        spinAnimation.setInterpolator(new LinearInterpolator());
        ((ImageView) binding.appBar).setAnimation(spinAnimation);

        // the default sign-in options with the email scope added
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Sign-in uses the default options plus the email scope, bound to the attached activity.
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
        // Registered here, before onStart, because the Activity Result API requires registration
        // before the fragment reaches the STARTED state.
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultHandler(this, 2)
        );

        ((CardView) binding.toolbar).setOnClickListener(this);
        ((Button) binding.title).setOnClickListener(this);

        // The dialog is the owner here, as for the observers below, so this observer goes with the
        // dialog rather than staying on the activity.
        authViewModel.currency.observe(this, new ResultObserver(this, 1));

        /** guest login response */
        profileSyncViewModel.getDataAddGuestUser().observe(this, new ProfileSyncObserver(this,0));

        /** get profile status */
        profileSyncViewModel.getGetProfileData().observe(this, new ProfileSyncObserver(this,1));

        /** google login */
        profileSyncViewModel.getDataLoginWithGoogle().observe(this, new ProfileSyncObserver(this,2));
    }

}
