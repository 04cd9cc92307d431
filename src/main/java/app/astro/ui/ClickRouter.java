/*
 * Routes a click to one of many small UI actions, chosen by an integer code that is fixed at
 * construction together with the object the action works on. onClick switches on that code and
 * casts the stored target to the type that case expects. The case then dismisses a dialog,
 * finishes an activity, shows a dialog or fragment, toggles a row, or starts another activity. The
 * longest paths validate a matching order, passing profile data from the matching screen to the
 * coupon payment screen and then to the payment activity. The code and the target must agree,
 * since each case casts without checking the type first.
 */
package app.astro.ui;


import app.astro.handlers.MenuDialogFragment;
import app.astro.handlers.ChartSelectionFragment;

import app.sollanix.PlanetDegreeViewHolder;
import app.sollanix.RudrakshaDetailFragment;
import app.sollanix.NakshatraDetailsFragment;
import app.sollanix.CalrolixDetailFragment;
import app.sollanix.AstroChartFragment;
import app.sollanix.ReportFragment;

import app.biorhythm.BiorhythmData;
import app.ui.flow.ProfileAskFragment;
import app.sync.ui.ProfileSyncDialogFragment;
import app.callback2.CallbackRouter;
import app.astrology.ui.PanchangFragment;
import profile.dialogs.MessageDialog;
import profile.dialogs.DismissWarningDialog;
import profile.dialogs.ProfileSyncDialog;
import ui.fragments.ButtonFragment;
import app.dialog2.RuleDialogFragment;
import app.daltetix.MatchingLoadingFragment;
import app.matching.MatchingFragment;
import app.matching.CouponPaymentFragment;
import app.network2.ApiClients;
import app.network2.AstroApi;
import app.support2.LibraryTaskHelper;
import app.dasha.DashaFragment;
import app.support3.DatePickerDialogFragment;
import chart2.ChartDialog;
import util.EditTextUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.sellara.calrolix.R;
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity;
import com.sellara.calrolix.forms.AddProfileForm;
import com.sellara.calrolix.newFlow.widgets.panchang.PanchangTutorialDialog;
import com.sellara.calrolix.newastrology.AstroParentActivity;
import com.sellara.calrolix.newastrology.AstroMenuDialog;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.InternetConnectionLost;
import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;
import com.sellara.calrolix.view.order.PaymentMode;


import easypay.appinvoke.widget.OtpEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Copies both fields into locals and switches on the code. Every case ends in return, so no
     * case falls through to the next. The clicked view is passed on only in case 25; all other
     * cases ignore it.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 1:
                ProfileAskFragment profileAskFragment = (ProfileAskFragment) target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromFragment", true);
                ProfileSyncDialogFragment profileSyncDialogFragment = new ProfileSyncDialogFragment();
                profileSyncDialogFragment.setArguments(bundle);
                // Shown through the child fragment manager, so the dialog's lifetime follows
                // profileAskFragment rather than the whole activity; fromFragment travels to the
                // dialog in its arguments.
                profileSyncDialogFragment.show(profileAskFragment.getChildFragmentManager(), "profile_list_dialog_fragment");
                return;
            case 2:
                // Selects tab 3 on the shared CallbackRouter before closing the host activity;
                // case 10 runs the same two steps for a different fragment type.
                CallbackRouter.getInstance().selectTab(3);
                ((PanchangFragment) target).activity.finish();
                return;
            case 3:
                ((MessageDialog) target).dismiss();
                return;
            case 4:
                DismissWarningDialog dismissWarningDialog = (DismissWarningDialog) target;
                // The flag is raised before dismiss() is called, and the new-profile form is
                // started with action NEW_PROFILE while the dialog's activity is still reachable
                // through getActivity().
                dismissWarningDialog.dismissAllowed = true;
                Intent intent = new Intent(dismissWarningDialog.getActivity(), AddProfileForm.class);
                intent.setAction("NEW_PROFILE");
                dismissWarningDialog.startActivity(intent);
                dismissWarningDialog.dismiss();
                return;
            case 5:
                ((FireBaseStoryActivity) target).finish();
                return;
            case 7:
                ((MenuDialogFragment) target).dismiss();
                return;
            case 8:
                ((ChartSelectionFragment) target).chartSpinner.performClick();
                return;
            case 9:
                NakshatraDetailsFragment nakshatraDetailsFragment = (NakshatraDetailsFragment) target;
                new Throwable();
                // Shows the retrograde and direct explanation through the fragment's static
                // showDialog, passing three strings from the fragment activity's resources and the
                // value 1.
                NakshatraDetailsFragment.showDialog(nakshatraDetailsFragment, nakshatraDetailsFragment.activity.getResources().getString(R.string.txt_nakshatra_details_title5), nakshatraDetailsFragment.activity.getResources().getString(R.string.retrograde), nakshatraDetailsFragment.activity.getResources().getString(R.string.direct), 1);
                return;
            case 10:
                CallbackRouter.getInstance().selectTab(3);
                ((CalrolixDetailFragment) target).activity.finish();
                return;
            case 11:
                ((Spinner) ((AstroChartFragment) target).binding.caption).performClick();
                return;
            case 12:
                ReportFragment reportFragment = (ReportFragment) target;
                // The transaction is begun before the branch so that either show() call commits
                // through it.
                FragmentTransaction beginTransaction = reportFragment.getChildFragmentManager().beginTransaction();
                // The biorhythm dialog is built once and cached on reportFragment. Later clicks
                // reuse it and show it only while it is not already added.
                if (reportFragment.helper == null) {
                    String title = reportFragment.activity.getResources().getString(R.string.txt_dashadetails_Biorhythm);
                    String subTitle = reportFragment.activity.getResources().getString(R.string.txt_biorhythm_subHeading);
                    BiorhythmData infoDialog = new BiorhythmData();
                    Bundle biorhythmArgs = new Bundle();
                    biorhythmArgs.putString("param1", title);
                    biorhythmArgs.putString("param2", subTitle);
                    infoDialog.setArguments(biorhythmArgs);
                    reportFragment.helper = infoDialog;
                    infoDialog.show(beginTransaction, "Tag");
                    // executePendingTransactions runs the show at once, so isAdded() is already
                    // true if the button is tapped again right away, and the cached dialog is not
                    // added a second time.
                    reportFragment.getChildFragmentManager().executePendingTransactions();
                    return;
                } else if (!reportFragment.helper.isAdded()) {
                    reportFragment.helper.show(beginTransaction, "Tag");
                    reportFragment.getChildFragmentManager().executePendingTransactions();
                    return;
                } else {
                    return;
                }
            case 13:
                PlanetDegreeViewHolder planetDegreeViewHolder = (PlanetDegreeViewHolder) target;
                // The arrow icon turns 180° while the details are open.
                if (planetDegreeViewHolder.detailsLayout.getVisibility() == View.GONE) {
                    planetDegreeViewHolder.detailsLayout.setVisibility(View.VISIBLE);
                    planetDegreeViewHolder.iconImage.setRotation(180.0f);
                    return;
                }
                planetDegreeViewHolder.detailsLayout.setVisibility(View.GONE);
                planetDegreeViewHolder.iconImage.setRotation(0.0f);
                return;
            case 14:
                RudrakshaDetailFragment rudrakshaDetailFragment = (RudrakshaDetailFragment) target;
                // Starts the shop with the fragment's stored activity as the intent's context.
                rudrakshaDetailFragment.startActivity(new Intent(rudrakshaDetailFragment.activity, ShopActivity.class));
                return;
            case 16:
                ((ButtonFragment) target).dismiss();
                return;
            case 17:
                ((ProfileSyncDialogFragment) target).dismiss();
                return;
            case 18:
                MatchingFragment matchingFragment = (MatchingFragment) target;
                HashMap partnerParams = matchingFragment.partnerParams;
                ArrayList profiles = matchingFragment.extraList;
                // The checks run in order: no network first, then the same profile chosen twice,
                // and only after both pass is the order built. Without network the offline screen
                // opens with action MATCH_PDF and the matching host activity is finished.
                if (!AnalyticsApplication.isNetworkConnected(matchingFragment.hostActivity)) {
                    matchingFragment.startActivity(new Intent(matchingFragment.getActivity(), InternetConnectionLost.class).setAction("MATCH_PDF"));
                    matchingFragment.hostActivity.finish();
                    return;
                } else if (matchingFragment.primarySelected == matchingFragment.partnerSelected) {
                    Toast.makeText(matchingFragment.hostActivity, "Please select different profile", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // extraList is cleared and refilled, so it holds exactly two maps: the primary
                    // profile at index 0 and the partner at index 1. The payment screen receives
                    // this list as profileData, and case 19 reads the m_ keys from entry 0 and the
                    // f_ keys from entry 1 of its profileEntries list.
                    profiles.clear();
                    profiles.add(0, matchingFragment.primaryParams);
                    profiles.add(1, partnerParams);
                    // Counts confirmations under the key MATCHING CONFIRM AND PROCEED. An existing
                    // value is parsed and raised by one, so 4 becomes 5, and an absent key is
                    // inserted as 1. A stored value that is not a whole number makes parseInt
                    // throw before any navigation happens.
                    if (matchingFragment.locationHelper.hasAnalyticsKey("MATCHING CONFIRM AND PROCEED")) {
                        int parseInt = Integer.parseInt(matchingFragment.locationHelper.queryByKey("MATCHING CONFIRM AND PROCEED").value) + 1;
                        matchingFragment.locationHelper.updateKeyValue("MATCHING CONFIRM AND PROCEED", String.valueOf(parseInt));
                    } else {
                        matchingFragment.locationHelper.insertKeyValue("MATCHING CONFIRM AND PROCEED", String.valueOf(1));
                    }
                    CouponPaymentFragment couponPaymentFragment = new CouponPaymentFragment();
                    Bundle couponArgs = new Bundle();
                    couponArgs.putSerializable("profileData", profiles);
                    couponPaymentFragment.setArguments(couponArgs);
                    FragmentTransaction pdfTransaction = matchingFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // The coupon payment fragment replaces the content of the host activity's
                    // slide_menu_frame and goes on the back stack as PDF_MATCH_PROFILE, so Back
                    // returns to the matching screen.
                    pdfTransaction.replace(matchingFragment.getActivity().findViewById(R.id.slide_menu_frame).getId(), couponPaymentFragment);
                    pdfTransaction.addToBackStack("PDF_MATCH_PROFILE");
                    pdfTransaction.commit();
                    return;
                }
            case 19:
                CouponPaymentFragment paymentFragment = (CouponPaymentFragment) target;
                // Validation runs from top to bottom and stops at the first failure with a toast:
                // network, empty email, email format against Patterns.EMAIL_ADDRESS, then empty
                // phone. Without network the offline screen opens but, unlike case 18, the host
                // activity stays open.
                if (!AnalyticsApplication.isNetworkConnected(paymentFragment.hostActivity)) {
                    paymentFragment.startActivity(new Intent(paymentFragment.hostActivity, InternetConnectionLost.class).setAction("MATCH_PDF"));
                    return;
                } else if (TextUtils.isEmpty(paymentFragment.emailField.getText()) || EditTextUtils.textEquals(paymentFragment.emailField, "")) {
                    Toast.makeText(paymentFragment.hostActivity, paymentFragment.hostActivity.getResources().getString(R.string.txt_email_cannot_be_empty), Toast.LENGTH_LONG).show();
                    return;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(paymentFragment.emailField.getText().toString()).matches()) {
                    Toast.makeText(paymentFragment.hostActivity, paymentFragment.hostActivity.getResources().getString(R.string.txt_validemaildata), Toast.LENGTH_LONG).show();
                    return;
                } else if (TextUtils.isEmpty(paymentFragment.phoneField.getText()) || EditTextUtils.textEquals(paymentFragment.phoneField, "")) {
                    Toast.makeText(paymentFragment.getActivity(), paymentFragment.hostActivity.getResources().getString(R.string.txt_mobile_cannot_be_empty), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // The subscription request uses the first name from entry 0 and the typed
                    // email. It is sent asynchronously with enqueue, and LibraryTaskHelper(6)
                    // handles the response. A JSONException while building it is only printed, so
                    // the payment step below still runs.
                    try {
                        JSONObject subscribeRequest = new JSONObject();
                        subscribeRequest.put("mode", "SANDY");
                        subscribeRequest.put("id", "YOUR_SENDY_LIST_ID");
                        subscribeRequest.put("operation", "SUBSCRIBE");
                        JSONObject entry = new JSONObject();
                        entry.put("name", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_first_name"));
                        entry.put("email", paymentFragment.emailField.getText().toString());
                        subscribeRequest.put("entry", entry);
                        Log.d("SENDY_DATA", subscribeRequest.toString());
                        ((AstroApi) ApiClients.createSecondaryService()).callVR(subscribeRequest.toString()).enqueue(new LibraryTaskHelper(6));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The order JSON is built apart from the subscription request. If a put
                    // throws, the keys added before it are still sent, because the catch only
                    // prints the trace.
                    Intent paymentIntent = new Intent(paymentFragment.hostActivity, PaymentMode.class);
                    JSONObject orderData = new JSONObject();
                    try {
                        ArrayList options = paymentFragment.selectedOptions;
                        ArrayList scoreList = paymentFragment.scores;
                        // Each of the first three scores becomes a flag: exactly 1 gives true and
                        // any other value gives false. For example, scores [1, 0, 1] give
                        // ashtakoot true, dashakoot false and papasamyam true. The list needs at
                        // least three Integer entries, or the get or the cast throws.
                        if (((Integer) scoreList.get(0)).intValue() == 1) {
                            orderData.put("ashtakoot", true);
                        } else {
                            orderData.put("ashtakoot", false);
                        }
                        if (((Integer) scoreList.get(1)).intValue() == 1) {
                            orderData.put("dashakoot", true);
                        } else {
                            orderData.put("dashakoot", false);
                        }
                        if (((Integer) scoreList.get(2)).intValue() == 1) {
                            orderData.put("papasamyam", true);
                        } else {
                            orderData.put("papasamyam", false);
                        }
                        orderData.put("name", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_first_name"));
                        orderData.put("m_first_name", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_first_name"));
                        orderData.put("m_last_name", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_last_name"));
                        // The day is read from m_day but sent as m_date; the partner's day is
                        // handled the same way, read from f_day and sent as f_date.
                        orderData.put("m_date", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_day"));
                        orderData.put("m_month", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_month"));
                        orderData.put("m_year", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_year"));
                        orderData.put("m_hour", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_hour"));
                        orderData.put("m_min", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_min"));
                        orderData.put("m_place", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_place"));
                        orderData.put("m_lat", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_lat"));
                        orderData.put("m_lon", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_lon"));
                        orderData.put("m_tz", ((HashMap) paymentFragment.profileEntries.get(0)).get("m_tz"));
                        orderData.put("f_first_name", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_first_name"));
                        orderData.put("f_last_name", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_last_name"));
                        orderData.put("f_date", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_day"));
                        orderData.put("f_month", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_month"));
                        orderData.put("f_year", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_year"));
                        orderData.put("f_hour", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_hour"));
                        orderData.put("f_min", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_min"));
                        orderData.put("f_place", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_place"));
                        orderData.put("f_lat", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_lat"));
                        orderData.put("f_lon", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_lon"));
                        orderData.put("f_tz", ((HashMap) paymentFragment.profileEntries.get(1)).get("f_tz"));
                        // selectedOptions supplies the language at index 0 and the chart type at
                        // index 1.
                        orderData.put("lang", options.get(0));
                        orderData.put("charttype", options.get(1));
                        orderData.put("email", paymentFragment.emailField.getText().toString());
                        orderData.put("phone", paymentFragment.phoneField.getText().toString());
                        orderData.put("orderfor", "MATCHING_PDF");
                        orderData.put("price", paymentFragment.price);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The order goes to PaymentMode as one JSON string under the extra data, and
                    // the host activity is finished once PaymentMode has been started.
                    paymentFragment.startActivity(paymentIntent.putExtra("data", orderData.toString()));
                    paymentFragment.hostActivity.finish();
                    return;
                }
            case 20:
                // Reads the static DashaFragment.today calendar, so the picker opens on whatever
                // date that shared field holds at click time.
                Calendar today = DashaFragment.today;
                Bundle dateArgs = new Bundle();
                // The month is passed on still zero-based (January is 0).
                int day = today.get(Calendar.DAY_OF_MONTH);
                int month = today.get(Calendar.MONTH);
                int year = today.get(Calendar.YEAR);
                dateArgs.putInt("day", day);
                dateArgs.putInt("month", month);
                dateArgs.putInt("year", year);
                dateArgs.putBoolean("isFragment", true);
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                dialogFragment.setArguments(dateArgs);
                // The picker is shown as a child of the Dasha fragment under the tag DATE_PICKER2,
                // with isFragment set to true in its arguments.
                dialogFragment.show(((DashaFragment) target).getChildFragmentManager(), "DATE_PICKER2");
                return;
            case 21:
                ((RuleDialogFragment) target).dismiss();
                return;
            case 22:
                MatchingLoadingFragment matchingLoadingFragment = (MatchingLoadingFragment) target;
                // Opens the premium PDF profile details screen with report_data set to
                // PREMIUM_MATCH_MAKING; the loading fragment itself stays in place.
                Intent reportIntent = new Intent(matchingLoadingFragment.matchingActivity, PremiumPdfProfileDetails.class);
                reportIntent.putExtra("report_data", "PREMIUM_MATCH_MAKING");
                matchingLoadingFragment.startActivity(reportIntent);
                return;
            case 23:
                NewPanchang newPanchang = (NewPanchang) target;
                // A new tutorial dialog is created on every click and shown on the activity's
                // fragment manager.
                new PanchangTutorialDialog().show(newPanchang.getSupportFragmentManager(), "PanchangTutorial");
                return;
            case 24:
                ((ChartDialog) target).chartSpinner.performClick();
                return;
            case 25:
                OtpEditText otpEditText = (OtpEditText) target;
                // Moves the cursor to the end of the current text, then passes the clicked view on
                // to the OtpEditText's own listener when one is set. With no listener, only the
                // cursor moves.
                otpEditText.setSelection(otpEditText.getText().length());
                View.OnClickListener onClickListener = otpEditText.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 28:
                AstroParentActivity astroParentActivity = (AstroParentActivity) target;
                // Shows a new profile selection dialog on the activity's fragment manager under
                // the tag SELECT_PROFILE.
                ProfileSyncDialog.newInstance().show(astroParentActivity.getSupportFragmentManager(), "SELECT_PROFILE");
                return;
            // Every code without its own case, including 0, 6, 15, 26, 27 and anything above 28,
            // dismisses an AstroMenuDialog; a target of any other type fails the cast.
            default:
                ((AstroMenuDialog) target).dismiss();
                return;
        }
    }

    /**
     * Chooses the switch case in onClick; it is final, so one listener always runs the same
     * action.
     */
    public final int action;
    /**
     * The object the chosen case acts on; its runtime type must match the cast in that case.
     */
    public final Object target;

    /**
     * The arguments come in this order: the target first, then the action code.
     */
    public ClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
