/*
 * Runs one of many fixed click actions, chosen by an integer type given at construction, on a
 * target object of the matching class. Each constructor call pairs a target with the type whose
 * branch casts it, so a mismatch only shows up as a ClassCastException when the view is clicked.
 * Branches close screens, open profile or birth-detail dialogs, count onboarding skips, open an
 * external screen, or reopen a screen once the network is back. Only the state that a branch
 * writes into its target outlives a click.
 */
package com.sellara.calrolix.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sellara.calrolix.DailyPrediction.DailyPredictionMain;
import com.sellara.calrolix.NewHomeActivity.AddMoneyActivity;
import com.sellara.calrolix.NewHomeActivity.HomePage;
import com.sellara.calrolix.NewHomeActivity.NewDashboard.SeeAllActivity;
import com.sellara.calrolix.NewPremiumLanding.SuccessActivity;
import com.sellara.calrolix.NewSlideScreen.NewSliderActivity;
import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.Screens.MatchProfiles;
import com.sellara.calrolix.Screens.PaymentHandler;
import com.sellara.calrolix.Screens.SelectLanguage;
import com.sellara.calrolix.Splash;
import com.sellara.calrolix.askastro.AstroProfile;
import com.sellara.calrolix.newmatching.MatchingMain;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.utils.WebView;
import com.sellara.calrolix.view.activity.calculators.Calculators;
import com.sellara.calrolix.view.activity.chakras.PersonalizedActivity;
import com.sellara.calrolix.view.activity.commonActivity.CommonActivity;
import com.sellara.calrolix.view.activity.constitution.VataPittaKaphaActivity;
import com.sellara.calrolix.view.activity.element.ElementActivity;
import com.sellara.calrolix.view.activity.ishtDev.IshtDevActivity;
import com.sellara.calrolix.view.activity.kp.KpMainModify;
import com.sellara.calrolix.view.activity.calrolixReports.ReportsActivityModify;
import com.sellara.calrolix.view.activity.liveStream.YoutubeStream;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.activity.prediction.DailyPredictionMainModify;
import com.sellara.calrolix.view.activity.varshphal.VarshphalActivityModify;
import com.sellara.calrolix.view.activity.vedicCalrolix.AllScreenModify;


import org.json.JSONException;
import org.json.JSONObject;

import calrolix.daily.MoonBiorhythmFragment;
import app.callback2.CallbackRouter;
import chart2.BirthDetailsDialog;
import app.hora.ChartFragment;
import app.hora.LagnaTableFragment;
import app.hora.MuhurtaFragment;
import app.biorhythm.BiorhythmData;
import app.support3.PostRequestTask;
import app.onboarding.BirthDetailsFragment;
import app.onboarding.BirthDateTimeFragment;
import app.order.OrderStatusDialog;
import profile.dialogs.ProfileSyncDialog;
import app.profile.sync.AccountSyncFragment;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this listener performs on its target.
    public final int type;
    /**
     * Held as Object so that one listener class can serve many unrelated screens. It is cast in
     * onClick, and because it is not final it can be reassigned before a click.
     */
    public Object target;

    /**
     * target must match the type the chosen branch casts to. Any type outside 0 to 28 falls to the
     * default branch, which expects an OrderStatusDialog.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Types 9, 15, 17, 23, 24 and 27 have no case of their own and also reach the default
        // branch, so their target must be an OrderStatusDialog as well.
        switch (this.type) {
            case 0:
                ((WebViewForDialog) this.target).finish();
                return;
            case 1:
                DailyPredictionMain dailyPredictionMain = (DailyPredictionMain) this.target;
                int i = DailyPredictionMain.DEFAULT_INDEX;
                // Opens the profile picker under the tag SELECT_PROFILE on the activity's fragment
                // manager. Cases 13, 14, 16, 20, 22 and 25 do the same for other activities.
                ProfileSyncDialog.newInstance().show(dailyPredictionMain.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 2:
                MoonBiorhythmFragment moonBiorhythmFragment = (MoonBiorhythmFragment) this.target;
                // The transaction is begun before the null check so that both branches can hand it
                // to show(), which commits it.
                FragmentTransaction beginTransaction2 = moonBiorhythmFragment.getChildFragmentManager().beginTransaction();
                // The biorhythm dialog is created once and cached on the fragment. Later clicks
                // reuse it and show it only when it is not already added, so repeated taps never
                // stack copies.
                Fragment fragment = moonBiorhythmFragment.biorhythmData;
                if (fragment == null) {
                    // The two string resources become the dialog's param1 and param2 arguments.
                    // They are read only when the dialog is first created, and the cached dialog
                    // keeps them on later clicks.
                    String string = moonBiorhythmFragment.activity.getResources().getString(2132019604);
                    String string2 = moonBiorhythmFragment.activity.getResources().getString(2132018356);
                    BiorhythmData biorhythmData = new BiorhythmData();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", string);
                    bundle.putString("param2", string2);
                    biorhythmData.setArguments(bundle);
                    moonBiorhythmFragment.biorhythmData = biorhythmData;
                    biorhythmData.show(beginTransaction2, "Tag");
                    // Running the pending commit at once makes isAdded() true straight away, so a
                    // quick second tap takes neither branch.
                    moonBiorhythmFragment.getChildFragmentManager().executePendingTransactions();
                } else if (!fragment.isAdded()) {
                    moonBiorhythmFragment.biorhythmData.show(beginTransaction2, "Tag");
                    moonBiorhythmFragment.getChildFragmentManager().executePendingTransactions();
                }
                return;
            case 3:
                MuhurtaFragment muhurtaFragment = (MuhurtaFragment) this.target;
                NewPanchang panchang = muhurtaFragment.panchang;
                // Cases 3, 4 and 5 open the same birth-details dialog from three host fragments.
                // Each is seeded from the fragment's panchang field, passing month before day and
                // then year, coordinates, time zone and place name.
                BirthDetailsDialog.newInstance(panchang.month, panchang.day, panchang.year, panchang.latitude, panchang.longitude, panchang.timeZone, panchang.placeName).show(muhurtaFragment.getChildFragmentManager(), "dialog");
                return;
            case 4:
                LagnaTableFragment lagnaTableFragment = (LagnaTableFragment) this.target;
                NewPanchang newPanchang = lagnaTableFragment.panchang;
                BirthDetailsDialog.newInstance(newPanchang.month, newPanchang.day, newPanchang.year, newPanchang.latitude, newPanchang.longitude, newPanchang.timeZone, newPanchang.placeName).show(lagnaTableFragment.getChildFragmentManager(), "dialog");
                return;
            case 5:
                ChartFragment chartFragment = (ChartFragment) this.target;
                NewPanchang newPanchang2 = chartFragment.panchang;
                BirthDetailsDialog.newInstance(newPanchang2.month, newPanchang2.day, newPanchang2.year, newPanchang2.latitude, newPanchang2.longitude, newPanchang2.timeZone, newPanchang2.placeName).show(chartFragment.getChildFragmentManager(), "dialog");
                return;
            case 6:
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) this.target;
                // The keyboard is toggled only while it is visible, so this button can hide the
                // keyboard but never opens it.
                if (addMoneyActivity.isKeyboardVisible()) {
                    addMoneyActivity.toggleKeyboard();
                    return;
                }
                return;
            case 7:
                ((SeeAllActivity) this.target).finish();
                return;
            case 8:
                ((SuccessActivity) this.target).finish();
                return;
            case 10:
                BirthDetailsFragment birthDetailsFragment = (BirthDetailsFragment) this.target;
                // Skip count in db_helper. The first skip inserts "1", and later ones parse the
                // value and add one, so "2" becomes "3". A stored value that is not an integer
                // makes parseInt throw.
                if (birthDetailsFragment.db_helper.hasAnalyticsKey("SELECT BIRTH PLACE FRAG SKIP")) {
                    int parseInt = Integer.parseInt(birthDetailsFragment.db_helper.queryByKey("SELECT BIRTH PLACE FRAG SKIP").value);
                    birthDetailsFragment.db_helper.updateKeyValue("SELECT BIRTH PLACE FRAG SKIP", String.valueOf(parseInt + 1));
                } else {
                    birthDetailsFragment.db_helper.insertKeyValue("SELECT BIRTH PLACE FRAG SKIP", "1");
                }
                // A missing PROFILE_SLIDER_SKIP_BTN reads as 0, so the first skip stores 1. Case
                // 11 bumps the same key name in its own preferences object.
                birthDetailsFragment.sharedPreferences.edit().putInt("PROFILE_SLIDER_SKIP_BTN", birthDetailsFragment.sharedPreferences.getInt("PROFILE_SLIDER_SKIP_BTN", 0) + 1).apply();
                // Case 11 logs the same three-key select_content bundle, so both skip buttons
                // report as one event.
                Bundle bundle2 = new Bundle();
                bundle2.putString("item_id", "SKIP");
                bundle2.putString("item_name", "SKIP_PROFILE_SLIDER");
                bundle2.putString("content_type", "SKIP_BTN");
                birthDetailsFragment.mFirebaseAnalytics.logEvent("select_content", bundle2);
                // HomePage is started from the host activity, and then that host is finished so
                // the onboarding screen leaves the back stack.
                birthDetailsFragment.startActivity(new Intent(birthDetailsFragment.hostActivity, HomePage.class));
                birthDetailsFragment.hostActivity.finish();
                return;
            case 11:
                BirthDateTimeFragment dateFragment = (BirthDateTimeFragment) this.target;
                dateFragment.appPrefs.edit().putInt("PROFILE_SLIDER_SKIP_BTN", dateFragment.appPrefs.getInt("PROFILE_SLIDER_SKIP_BTN", 0) + 1).apply();
                // Unlike case 10, this path also records firstdob_skip and keeps no db_helper
                // count.
                dateFragment.defaultPrefs.edit().putBoolean("firstdob_skip", true).apply();
                Bundle bundle3 = new Bundle();
                bundle3.putString("item_id", "SKIP");
                bundle3.putString("item_name", "SKIP_PROFILE_SLIDER");
                bundle3.putString("content_type", "SKIP_BTN");
                dateFragment.analytics.logEvent("select_content", bundle3);
                // getActivity() is called twice here, and both calls need the fragment still
                // attached: the first starts HomePage and the second finishes the host.
                dateFragment.startActivity(new Intent(dateFragment.getActivity(), HomePage.class));
                dateFragment.getActivity().finish();
                return;
            case 12:
                // Retry button on the no-connection screen. When the network is up, the intent's
                // action names the screen to reopen. Otherwise only a toast appears and the screen
                // stays open.
                final InternetConnectionLost internetConnectionLost = (InternetConnectionLost) this.target;
                if (AnalyticsApplication.isNetworkConnected(internetConnectionLost)) {
                    String action = internetConnectionLost.getIntent().getAction();
                    // A null action leaves the screen open and sends no request, even though the
                    // network is up.
                    if (action != null) {
                        switch (action) {
                            // HOME, TalkAstro and PLACESELECTION only finish this screen. Every
                            // other listed action starts its screen first and then finishes.
                            case "HOME":
                                internetConnectionLost.finish();
                                break;
                            case "MATCH_PDF":
                                // The three PDF actions share one landing screen and differ only
                                // in LANDING_FOR. MATCH_PDF maps to LOVEPDF, while PHPDF and VYPDF
                                // pass their own names.
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, CommonPdfLandingModifyActivity.class).putExtra("LANDING_FOR", "LOVEPDF"));
                                internetConnectionLost.finish();
                                break;
                            case "PHPDF":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, CommonPdfLandingModifyActivity.class).putExtra("LANDING_FOR", "PHPDF"));
                                internetConnectionLost.finish();
                                break;
                            case "VYPDF":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, CommonPdfLandingModifyActivity.class).putExtra("LANDING_FOR", "VYPDF"));
                                internetConnectionLost.finish();
                                break;
                            case "vedicAstro":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, AllScreenModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "panchang":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, NewPanchang.class));
                                internetConnectionLost.finish();
                                break;
                            case "numerology":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, NumerologyMainModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "varshphal":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, VarshphalActivityModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "kpMain":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, KpMainModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "matchProfile":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, MatchProfiles.class));
                                internetConnectionLost.finish();
                                break;
                            case "matchingMain":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, MatchingMain.class));
                                internetConnectionLost.finish();
                                break;
                            case "askAstro":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, AskAstro.class));
                                internetConnectionLost.finish();
                                break;
                            case "dailyPredication":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, DailyPredictionMainModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "reports":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, ReportsActivityModify.class));
                                internetConnectionLost.finish();
                                break;
                            case "TalkAstro":
                                internetConnectionLost.finish();
                                break;
                            case "PLACESELECTION":
                                internetConnectionLost.finish();
                                break;
                            case "splash":
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, Splash.class));
                                internetConnectionLost.finish();
                                break;
                            default:
                                // Any non-null action not listed here goes to HomePage.
                                internetConnectionLost.startActivity(new Intent(internetConnectionLost, HomePage.class));
                                internetConnectionLost.finish();
                                break;
                        }
                        // After any non-null action the screen posts a fixed one-field JSON body.
                        // The response is routed to CallbackRouter type 13, whose target is this
                        // same activity, already finishing.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("SomeData", "SomeData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new PostRequestTask("https://astro-app.example/app-services/services_keys.php", new CallbackRouter(internetConnectionLost, 13)).execute(new JSONObject[]{jSONObject});
                        return;
                    }
                    return;
                }
                Toast.makeText(internetConnectionLost, "No Internet Found", Toast.LENGTH_SHORT).show();
                return;
            case 13:
                Calculators calculators = (Calculators) this.target;
                ProfileSyncDialog.newInstance().show(calculators.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 14:
                PersonalizedActivity personalizedActivity = (PersonalizedActivity) this.target;
                ProfileSyncDialog.newInstance().show(personalizedActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 16:
                CommonActivity commonActivity = (CommonActivity) this.target;
                ProfileSyncDialog.newInstance().show(commonActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 18:
                PaymentHandler paymentHandler = (PaymentHandler) this.target;
                // Opens the sample PDF through the app's WebView screen with type set to pdf, then
                // finishes the payment screen so Back does not return to it.
                Intent intent2 = new Intent(paymentHandler, WebView.class);
                intent2.putExtra("samplePdfUrl", paymentHandler.pdfUrl);
                intent2.putExtra("type", "pdf");
                paymentHandler.startActivity(intent2);
                paymentHandler.finish();
                return;
            case 19:
                SelectLanguage selectLanguage = (SelectLanguage) this.target;
                // After the language choice, moves on to the slider and removes SelectLanguage
                // from the back stack.
                selectLanguage.startActivity(new Intent(selectLanguage, NewSliderActivity.class));
                selectLanguage.finish();
                return;
            case 20:
                VataPittaKaphaActivity vataPittaKaphaActivity = (VataPittaKaphaActivity) this.target;
                ProfileSyncDialog.newInstance().show(vataPittaKaphaActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 21:
                AccountSyncFragment accountSyncFragment = (AccountSyncFragment) this.target;
                // Launches the sign-in intent from the fragment. The result comes back to the
                // fragment's onActivityResult with request code 101.
                accountSyncFragment.startActivityForResult(accountSyncFragment.mGoogleSignInClient.getSignInIntent(), 101);
                return;
            case 22:
                ElementActivity elementActivity = (ElementActivity) this.target;
                ProfileSyncDialog.newInstance().show(elementActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 25:
                IshtDevActivity ishtDevActivity = (IshtDevActivity) this.target;
                ProfileSyncDialog.newInstance().show(ishtDevActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            case 26:
                YoutubeStream youtubeStream = (YoutubeStream) this.target;
                Intent intent4 = new Intent(youtubeStream.getApplicationContext(), HomePage.class);
                // CLEAR_TOP closes any activities above an existing HomePage in the task and
                // brings it forward, so leaving the stream lands on one home screen.
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                youtubeStream.startActivity(intent4);
                youtubeStream.finish();
                return;
            case 28:
                ((AstroProfile) this.target).finish();
                return;
            default:
                // Dismisses the dialog and then finishes the activity stored on it, so both close
                // on one tap.
                OrderStatusDialog orderStatusDialog = (OrderStatusDialog) this.target;
                orderStatusDialog.dismiss();
                orderStatusDialog.activity.finish();
                return;
        }
    }
}
