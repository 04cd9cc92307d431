/*
 * Reacts to LiveData values for several screens; kind decides both the type target is cast to and
 * how value is read. Kind 0 turns a payment-token ApiResult into a stored client secret or a
 * cancelled result, and kind 1 follows a sign-in Boolean. Kind 2 fills a chart detail view, kind 3
 * fills the shared NavigationState and builds the numerology pager, and other kinds open the cart
 * sheet on a true Boolean. Each branch casts target and value, so a mismatched kind and target
 * fails with ClassCastException once a value arrives. Parse failures are mostly only printed,
 * while API errors end the screen.
 */
package ui.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.analytics.tasks.ActionRunnable;
import app.calrolix.ui2.ChartDetailFragment;
import app.calrolix.ui2.HomeNavigationListener;
import app.shop.address.CartSummaryBottomSheet;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.SignInDialogFragment;
import com.sellara.calrolix.view.activity.numerology.NumerologyMainModify;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;
import com.sellara.calrolix.view.order.CreditCardDetails;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;
import numerology.NavigationState;

public final class ResultObserver extends Object implements Observer {
    /**
     * Fixed at construction; chooses both the cast of target and how value is read in onChanged.
     */
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ApiResult apiResult = (ApiResult) value;
                CreditCardDetails creditCardDetails = (CreditCardDetails) target;
                // The same launch intent carries the error extras back to the caller when the
                // payment fails.
                Intent intent = creditCardDetails.launchIntent;
                Log.d("CreditCardDetails_LOG", "Received Paytm token response");
                // A null result only logs, and the screen stays open with no result set.
                if (apiResult == null) {
                    Log.e("CreditCardDetails_LOG", "Paytm response is null");
                    return;
                }

                String data = apiResult.data;
                Throwable error = apiResult.error;
                // An API error, and below it a result without data, both end the screen with
                // RESULT_CANCELED and "ERROR" in both transaction extras.
                if (error != null) {
                    Log.e("CreditCardDetails_LOG", "Error in Paytm response: " + error);
                    intent.putExtra("transaction_id", "ERROR");
                    intent.putExtra("transaction_data", "ERROR");
                    creditCardDetails.setResult(Activity.RESULT_CANCELED, intent);
                    creditCardDetails.finish();
                    return;
                }

                try {
                    if (data == null) {
                        Log.e("CreditCardDetails_LOG", "No data received in Paytm response");
                        intent.putExtra("transaction_id", "ERROR");
                        intent.putExtra("transaction_data", "ERROR");
                        creditCardDetails.setResult(Activity.RESULT_CANCELED, intent);
                        creditCardDetails.finish();
                        return;
                    }

                    JSONObject paymentJson = new JSONObject(data);
                    // When status is false nothing further happens and the screen stays as it is;
                    // a missing status key falls into the catch below.
                    if (paymentJson.getBoolean("status")) {
                        JSONObject responseJson = paymentJson.getJSONObject("response");
                        creditCardDetails.paymentKey = responseJson.getString("client_secret");
                        // paymentKey is set before the runnable is posted, because the runnable is
                        // handed this observer and runs later on the UI thread.
                        creditCardDetails.runOnUiThread(new ActionRunnable(this, 6));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                Boolean isSuccess = (Boolean) value;
                SignInDialogFragment dialogFragment = (SignInDialogFragment) target;
                // Unboxing means a null value throws NullPointerException here.
                if (isSuccess) {
                    // Success - show toast, notify the listener and dismiss the dialogs
                    Toast.makeText(dialogFragment.activity, R.string.successfully_logged, Toast.LENGTH_LONG).show();
                    // The listener is notified before either dialog is closed.
                    dialogFragment.listener.loginDismiss();
                    dialogFragment.progressDialog.dismiss();
                    dialogFragment.dismiss();
                } else {
                    // A false value shows the progress dialog again instead of closing anything.
                    dialogFragment.progressDialog.show();
                }
                break;
            case 2:
                ApiResult result = (ApiResult) value;
                ChartDetailFragment fragment = (ChartDetailFragment) target;
                // A null result is ignored and the views stay unchanged.
                if (result != null) {
                    if (result.error == null) {
                        // Success case
                        String responseContent = result.data;
                        try {
                            // Stops before touching binding views when the fragment is no longer
                            // attached, so a response that arrives after detach changes nothing.
                            if (!fragment.isAdded()) return;

                            // All five keys are read before any view is changed, so a missing key
                            // leaves the views untouched and finishes the host activity through
                            // the catch.
                            JSONObject jsonResponse = new JSONObject(responseContent);
                            String ascendant = jsonResponse.getString("ascendant");
                            String moonSign = jsonResponse.getString("moon_sign");
                            String sunSign = jsonResponse.getString("sun_sign");
                            String nakshatra = jsonResponse.getString("nakshatra");
                            String personality = jsonResponse.getString("personality");

                            ((LinearLayout) fragment.binding.footerView).setVisibility(View.VISIBLE);
                            ((ProgressBar) fragment.binding.statusView).setVisibility(View.GONE);

                            ((AvenirText) fragment.binding.leadingView).setText(ascendant);
                            ((AvenirText) fragment.binding.actionView).setText(moonSign);
                            ((AvenirText) fragment.binding.lowerView).setText(sunSign);
                            ((AvenirText) fragment.binding.upperView).setText(nakshatra);
                            ((AvenirText) fragment.binding.titleText).setText(personality);

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            // A parse error ends the host activity instead of leaving the chart in
                            // its loading state.
                            fragment.hostActivity.finish();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            fragment.hostActivity.finish();
                        }
                    } else {

                        try {
                            // An API error shows the upgrade dialog only while the fragment is
                            // attached; HomeNavigationListener kind 0 handles the upgrade button
                            // and kind 1 the dismiss button.
                            if (fragment.isAdded()) {
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.hostActivity);
                                    builder.setMessage(fragment.hostActivity.getResources().getString(R.string.action_plan));
                                    builder.setCancelable(true);
                                    builder.setPositiveButton(fragment.hostActivity.getResources().getString(R.string.action_upgrade), new HomeNavigationListener(fragment, 0));
                                    builder.setNegativeButton(fragment.hostActivity.getResources().getString(R.string.action_gotit), new HomeNavigationListener(fragment,1));
                                    builder.create().show();
                                } catch (Resources.NotFoundException notFoundException) {
                                    notFoundException.printStackTrace();
                                    // A missing string resource ends the host activity instead of
                                    // showing a partly built dialog.
                                    fragment.hostActivity.finish();
                                }
                            } else {
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            fragment.hostActivity.finish();
                            return;
                        }
                    }
                }
                break;
            case 3:
                ApiResult apiResult2 = (ApiResult) value;
                NumerologyMainModify numerologyMainModify = (NumerologyMainModify) target;
                if (apiResult2 != null) {
                    // Success case
                    if (apiResult2.error == null) {
                        String response = apiResult2.data;
                        try {
                            // numerologyState points at the shared NavigationState instance, so the
                            // fields below are written into that instance itself.
                            if (NavigationState.instance == null) {
                                // Created lazily on the first successful response, so later
                                // readers of NavigationState.instance see the values written here.
                                NavigationState.instance = new NavigationState();
                            }
                            numerologyMainModify.numerologyState = NavigationState.instance;
                            final JSONObject numerologyJson = new JSONObject(response);

                            final JSONObject numeroTableObj = numerologyJson.getJSONObject("numero_table");
                            // The same key is read twice: once as an object for radical_number,
                            // and once as its JSON text, which is stored whole in numeroTable
                            // below.
                            final String numeroTable = numerologyJson.getString("numero_table");
                            final String radicalNumber = numeroTableObj.getString("radical_number");
                            // Fields are written one by one into the shared instance, so a key
                            // missing partway through leaves the earlier fields updated and the
                            // later ones holding what they had before.
                            numerologyMainModify.numerologyState.radicalNumber = radicalNumber;

                            final JSONObject reportObj = numerologyJson.getJSONObject("numero_report");
                            numerologyMainModify.numerologyState.reportDescription = reportObj.getString("description");

                            final JSONObject favTimeObj = numerologyJson.getJSONObject("numero_fav_time");
                            numerologyMainModify.numerologyState.favTimeDescription = favTimeObj.getString("description");

                            final JSONObject placeVastuObj =  numerologyJson.getJSONObject("numero_place_vastu");
                            numerologyMainModify.numerologyState.placeVastuDescription = placeVastuObj.getString("description");

                            final JSONObject fastsReportObj =  numerologyJson.getJSONObject("numero_fasts_report");
                            numerologyMainModify.numerologyState.fastsDescription = fastsReportObj.getString("description");

                            final JSONObject favLord = numerologyJson.getJSONObject("numero_fav_lord");
                            numerologyMainModify.numerologyState.favLordDescription = favLord.getString("description");

                            final JSONObject favMantraObj = numerologyJson.getJSONObject("numero_fav_mantra");
                            numerologyMainModify.numerologyState.favMantraDescription = favMantraObj.getString("description");

                            //load table
                            numerologyMainModify.numerologyState.numeroTable = numeroTable;
                            // Called last so the pager sees every field filled; a JSONException
                            // above skips this call and the pager is not set up.
                            numerologyMainModify.setupViewPager();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An API error closes the screen, while a null result does nothing.
                        numerologyMainModify.finish();
                    }
                }
                break;
            default:
                // Only a true value opens the cart summary sheet under the tag "SHOP_"; false does
                // nothing, and null throws on unboxing.
                if ((Boolean) value) {
                    (new CartSummaryBottomSheet()).show(((ProductDetailsActivity) target).getSupportFragmentManager(), "SHOP_");
                    return;
                }
                break;
        }
    }
}
