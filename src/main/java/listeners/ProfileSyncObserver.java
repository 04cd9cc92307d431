/*
 * Reacts to each Resource emitted while AddProfileForm adds or updates a profile, and drives the
 * form's progress bar and submit button. A loading state shows progress and locks submit. A
 * failure state unlocks the form and logs the message. A success state saves the returned profile
 * to preferences, then routes on the form's formAction string. Routing either finishes the form,
 * selects a tab through CallbackRouter, opens a landing page, or starts an activity with intent
 * flags through UiHelpers. Kind 0 saves the returned profile without checking it, while any other
 * kind saves it only when its id matches the form's profileId.
 */
package listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.callback2.CallbackRouter;
import app.chatflow.FetchFailureState;
import app.chatflow.LoadingState;
import app.chatflow.Resource;
import app.chatflow.SuccessState;
import app.bitmap.CalrolixAppHelper;
import app.compose.node.UiHelpers;

import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.new_sync_profile.model.AddUpdateProfileApiResponse;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;

import java.util.Objects;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Both fields are fixed at construction, so each instance serves one form with one success path
 * for its whole life.
 */
public final class ProfileSyncObserver implements Observer {
    /**
     * 0 selects the first branch; every other value, not only 1, falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * The activity whose progress bar, submit button and fields are read and updated; it also
     * serves as the Context for navigation and is the screen that gets finished.
     */
    public final AddProfileForm form;

    public ProfileSyncObserver(AddProfileForm form, int kind) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public final void onChanged(Object obj) {
        // obj must be a Resource or the cast throws ClassCastException; the states are then tested
        // with instanceof in the order loading, success, failure.
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) obj;
                boolean isLoading = resource instanceof LoadingState;
                AddProfileForm addProfileForm = this.form;
                // Disabling submit keeps the form from being sent again until a
                // success or failure state re-enables it.
                if (isLoading) {
                    addProfileForm.progressBar.setVisibility(View.VISIBLE);
                    addProfileForm.submitButton.setEnabled(false);
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                // The button is re-enabled before any navigation, so it is usable
                // again if the form stays open.
                if (resource instanceof SuccessState) {
                    addProfileForm.progressBar.setVisibility(View.GONE);
                    addProfileForm.submitButton.setEnabled(true);
                    // resource.data is cast without a check, so a success state carrying any other
                    // type throws ClassCastException here, after the button was re-enabled and
                    // before anything is saved.
                    AddUpdateProfileApiResponse addUpdateProfileApiResponse = (AddUpdateProfileApiResponse) resource.data;
                    Profile profile = addUpdateProfileApiResponse.getProfile();
                    // A null profile throws NullPointerException here, so nothing is saved and no
                    // navigation happens.
                    Objects.requireNonNull(profile);
                    // Saving runs before the routing switch, so it happens for every formAction,
                    // including actions that only finish the form.
                    CommonFunction.Companion.saveProfileToPrefs(addProfileForm, profile);
                    String formAction = addProfileForm.formAction;
                    Class cls = null;
                    // Default flags for destinations that only set cls. CALCULATOR, for example,
                    // keeps this CLEAR_TOP | CLEAR_TASK pair, while CREATE_NEW_CALROLIX replaces
                    // it with NEW_TASK | CLEAR_TASK.
                    int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    // A String switch throws NullPointerException when formAction is null; at that
                    // point the profile has already been saved.
                    switch (formAction) {
                        // Both profile-list actions select tab 1 (the profiles) through CallbackRouter and close
                        // the form without opening another screen.
                        case "PROFILEFRAG":
                            CallbackRouter.getInstance().selectTab(1);
                            addProfileForm.finish();
                            return;
                        case "EDIT_PROFILE":
                            CallbackRouter.getInstance().selectTab(1);
                            addProfileForm.finish();
                            return;
                        // Actions that only assign cls leave the switch with break and share the
                        // single launch call after it.
                        case "CALROLIX_REPORT":
                            cls = ReportsActivityModify.class;
                            break;
                        case "KP_HOROSCOPE":
                            cls = KpMainModify.class;
                            break;
                        case "NUMEROLOGY_MAIN":
                            cls = NumerologyMainModify.class;
                            break;
                        // MATCH_PROFILE starts MatchProfiles with a plain Intent and no extra
                        // flags, then finishes, instead of going through the shared launch call.
                        case "MATCH_PROFILE":
                            addProfileForm.startActivity(new Intent(addProfileForm, MatchProfiles.class));
                            addProfileForm.finish();
                            return;
                        case "ASK_ASTRO":
                            cls = AskAstro.class;
                            break;
                        // The three PDF actions pass the form to
                        // CalrolixAppHelper.openLandingPage, each with its own page number and
                        // true, and then finish without setting cls.
                        case "HOROSCOPE_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm, 1, true);
                            addProfileForm.finish();
                            return;
                        case "MATCH_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm, 3, true);
                            addProfileForm.finish();
                            return;
                        case "VARSHPHAL_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm, 2, true);
                            addProfileForm.finish();
                            return;
                        // MATCH_MAKING has no body of its own, so it falls into the VEDIC_CALROLIX
                        // label and both open AllScreenModify.
                        case "MATCH_MAKING":
                        case "VEDIC_CALROLIX":
                            cls = AllScreenModify.class;
                            break;
                        case "CALCULATOR":
                            cls = Calculators.class;
                            break;
                        case "VARSHPHAL_ACTIVITY":
                            cls = VarshphalActivityModify.class;
                            break;
                        case "DAILY_PREDICATION_MAIN":
                            cls = DailyPredictionMainModify.class;
                            break;
                        // These two launch with FLAG_ACTIVITY_CLEAR_TASK, without CLEAR_TOP; HomePage adds
                        // NEW_TASK, without which CLEAR_TASK is ignored.
                        case "INITIATE_PROFILE":
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls = AskAstro.class;
                            break;
                        case "CREATE_NEW_CALROLIX":
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls = HomePage.class;
                            break;
                        // EDIT_PROFILE_DILALOG reassigns the same CLEAR_TOP | CLEAR_TASK value
                        // that flags already holds, so only the HomePage target sets it apart from
                        // the default destinations.
                        case "EDIT_PROFILE_DILALOG":
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls = HomePage.class;
                            break;
                        // Any action not listed closes the form with no navigation, after the
                        // profile was saved.
                        default:
                            addProfileForm.finish();
                            return;
                    }
                    // Only reached through a break above, with cls set and flags holding either
                    // the default or a CLEAR_TASK value set above.
                    UiHelpers.startActivityWithFlags(addProfileForm, cls, flags);
                    return;
                }
                // A resource that is neither loading, success nor failure leaves the progress bar
                // and the button as they are.
                if (!(resource instanceof FetchFailureState)) {
                    FancyButton button = AddProfileForm.dateButton;
                    return;
                } else {
                    // Failure reverses the loading state's changes so the form can be submitted
                    // again. resource.message is concatenated into the log line, so a null message
                    // logs as "Error: null".
                    addProfileForm.progressBar.setVisibility(View.GONE);
                    addProfileForm.submitButton.setEnabled(true);
                    Log.e("NEW_PROFILE_SYNC", "Error: " + resource.message);
                    return;
                }
            // Every kind other than 0 lands here. Loading and failure handling are the same as
            // kind 0; only the success path differs.
            default:
                Resource resource2 = (Resource) obj;
                FancyButton button2 = AddProfileForm.dateButton;
                AddProfileForm addProfileForm2 = this.form;
                if (resource2 instanceof LoadingState) {
                    addProfileForm2.progressBar.setVisibility(View.VISIBLE);
                    addProfileForm2.submitButton.setEnabled(false);
                    Log.d("NEW_PROFILE_SYNC", "Loading...");
                    return;
                }
                if (resource2 instanceof SuccessState) {
                    addProfileForm2.progressBar.setVisibility(View.GONE);
                    addProfileForm2.submitButton.setEnabled(true);
                    AddUpdateProfileApiResponse addUpdateProfileApiResponse2 = (AddUpdateProfileApiResponse) resource2.data;
                    // The profile is saved only when its id equals the form's profileId. Example:
                    // with profileId 12, a returned id of 12 is saved, while 13 skips saving but
                    // still navigates. getId().intValue() unboxes, so a null profile or id throws
                    // NullPointerException.
                    if (addProfileForm2.profileId == addUpdateProfileApiResponse2.getProfile().getId().intValue()) {
                        Profile profile2 = addUpdateProfileApiResponse2.getProfile();
                        Objects.requireNonNull(profile2);
                        CommonFunction.Companion.saveProfileToPrefs(addProfileForm2, profile2);
                    }
                    // From here the routing repeats kind 0 case by case, so a change to one switch
                    // has to be made in the other to keep the two kinds navigating alike.
                    String formAction2 = addProfileForm2.formAction;
                    Class cls2 = null;
                    int flags2 = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    switch (formAction2) {
                        case "PROFILEFRAG":
                            CallbackRouter.getInstance().selectTab(1);
                            addProfileForm2.finish();
                            return;
                        case "EDIT_PROFILE":
                            CallbackRouter.getInstance().selectTab(1);
                            addProfileForm2.finish();
                            return;
                        case "CALROLIX_REPORT":
                            cls2 = ReportsActivityModify.class;
                            break;
                        case "KP_HOROSCOPE":
                            cls2 = KpMainModify.class;
                            break;
                        case "NUMEROLOGY_MAIN":
                            cls2 = NumerologyMainModify.class;
                            break;
                        case "MATCH_PROFILE":
                            addProfileForm2.startActivity(new Intent(addProfileForm2, MatchProfiles.class));
                            addProfileForm2.finish();
                            return;
                        case "ASK_ASTRO":
                            cls2 = AskAstro.class;
                            break;
                        case "HOROSCOPE_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm2, 1, true);
                            addProfileForm2.finish();
                            return;
                        case "MATCH_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm2, 3, true);
                            addProfileForm2.finish();
                            return;
                        case "VARSHPHAL_PDF":
                            CalrolixAppHelper.openLandingPage(addProfileForm2, 2, true);
                            addProfileForm2.finish();
                            return;
                        case "MATCH_MAKING":
                        case "VEDIC_CALROLIX":
                            cls2 = AllScreenModify.class;
                            break;
                        case "CALCULATOR":
                            cls2 = Calculators.class;
                            break;
                        case "VARSHPHAL_ACTIVITY":
                            cls2 = VarshphalActivityModify.class;
                            break;
                        case "DAILY_PREDICATION_MAIN":
                            cls2 = DailyPredictionMainModify.class;
                            break;
                        case "INITIATE_PROFILE":
                            flags2 = Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls2 = AskAstro.class;
                            break;
                        case "CREATE_NEW_CALROLIX":
                            flags2 = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls2 = HomePage.class;
                            break;
                        case "EDIT_PROFILE_DILALOG":
                            flags2 = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                            cls2 = HomePage.class;
                            break;
                        default:
                            addProfileForm2.finish();
                            return;
                    }
                    // This is the single launch point for cls destinations, as in kind 0, with
                    // flags2 holding the default or the case's override.
                    UiHelpers.startActivityWithFlags(addProfileForm2, cls2, flags2);
                    return;
                }
                if (resource2 instanceof FetchFailureState) {
                    addProfileForm2.progressBar.setVisibility(View.GONE);
                    addProfileForm2.submitButton.setEnabled(true);
                    Log.e("NEW_PROFILE_SYNC", "Error: " + resource2.message);
                    return;
                }
                // Other resource types are ignored here, as in kind 0.
                return;
        }
    }
}
