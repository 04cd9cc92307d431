/*
 * Asks for a first name and then a last name as two steps on one page: step 0 shows the first-name
 * layout, step 1 the last-name layout. Its view fields are public because StepClickListener, one
 * instance per button, reads and changes them and carries all the step logic. The host activity
 * must implement ProfileSelectionHandler and BottomSheetDismissHandler.
 */
package app.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import onboarding.BottomSheetDismissHandler;
import onboarding.ProfileSelectionHandler;
import profile.dialogs.ForwardingTextWatcher;

import mehdi.sakout.fancybuttons.FancyButton;

public class NameEntryFragment extends Fragment {

    public BottomSheetDismissHandler callback;
    public ProfileSelectionHandler listener;

    /**
     * Passed on to BirthDateTimeFragment when the last name is confirmed.
     */
    public int gender;

    public FancyButton backButton, nextButton;
    public LinearLayout firstNameLayout, lastNameLayout;
    public FancyButton skipButton;
    public EditText firstNameInput, lastNameInput;
    public AvenirText titleText;
    public boolean isReady = false;
    /**
     * StepClickListener moves this between 0 and 1 as the user goes forward or back.
     */
    public int step = 0;

    public Animation inAnimation, slideInAnimation, fadeInAnimation;

    public SharedPreferences appPrefs, defaultPrefs;
    public FirebaseAnalytics analytics;

    public NameEntryFragment() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (ProfileSelectionHandler) getActivity();
            callback = (BottomSheetDismissHandler) getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_name_entry, container, false);
        appPrefs = getActivity().getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
        analytics = FirebaseAnalytics.getInstance(getActivity());

        firstNameInput = v.findViewById(R.id.firstNameInputField);
        lastNameInput = v.findViewById(R.id.lastNameInputField);
        nextButton = v.findViewById(R.id.next_step_button);
        backButton = v.findViewById(R.id.back_button);
        firstNameLayout = v.findViewById(R.id.nameLayouts);
        lastNameLayout = v.findViewById(R.id.lastNameLayout);
        titleText = v.findViewById(R.id.titleTextView);
        skipButton = v.findViewById(R.id.add_more_data_button);

        // Focus goes to the first-name field as soon as the view is built.
        firstNameInput.requestFocus();

        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listener codes: 0 for next, 1 for skip and 2 for back (any code other than 0 or 1 takes
        // the back path); the watcher's code 11 is interpreted by ForwardingTextWatcher.
        nextButton.setOnClickListener(new StepClickListener(this, 0));
        firstNameInput.addTextChangedListener(new ForwardingTextWatcher(this, 11));
        skipButton.setOnClickListener(new StepClickListener(this, 1));
        backButton.setOnClickListener(new StepClickListener(this, 2));
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            firstNameLayout.startAnimation(slideInAnimation);
        }
    }
}
