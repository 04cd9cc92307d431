/*
 * Handles activity results for three unrelated owners through one ActivityResultCallback, with the
 * branch chosen by kind at construction. Case 0 closes the ask fragment's plan dialog after a
 * successful confirmation. Case 1 reports a payment outcome to the gateway's view model according
 * to the order type. The default case completes Google sign-in for a sign-in dialog. The target
 * must be the type its kind casts to, or the first result throws ClassCastException.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Intent;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.paypal.android.sdk.payments.PayPalConfiguration;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.model.GoogleLoginRequestBody;
import com.sellara.calrolix.view.SignInDialogFragment;
import com.sellara.calrolix.view.order.PaymentGateway;

public final class ResultHandler implements ActivityResultCallback {
    // Selects the callback: 0 ask fragment, 1 payment gateway, otherwise Google sign-in.
    public final int kind;
    public final Object target;

    public ResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        final Object target = this.target;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                final ProfileAskFragment profileAskFragment = (ProfileAskFragment) target;
                // Non-OK results are ignored. The dialog is dismissed only if it exists and is
                // still visible, so a result that arrives after it was closed does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activityResult.getData();
                    Fragment fragment = profileAskFragment.languageDialog;
                    if (fragment != null && fragment.isVisible()) {
                        profileAskFragment.languageDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityResult activityResult2 = (ActivityResult) obj;
                final PaymentGateway paymentGateway = (PaymentGateway) target;
                // -1 is Activity.RESULT_OK. orderFor is compared ignoring case, so "shop" and
                // "SHOP" take the same branch. Any other code, including a cancel, goes to
                // handleFailure with "Cancel".
                if (activityResult2.getResultCode() == -1) {
                    Intent data = activityResult2.getData();
                    if (paymentGateway.orderFor.equalsIgnoreCase("SHOP")) {
                        paymentGateway.paymentStatus = "success";
                        // Every success path reads transaction_id from the returned intent, so an
                        // OK result must carry data.
                        paymentGateway.viewModel.updateShopOrder(paymentGateway.buildShopOrderJson("success", data.getStringExtra("transaction_id")));
                        return;
                    } else if (paymentGateway.orderFor.equalsIgnoreCase("ASK_ASTRO")) {
                        paymentGateway.askAstroOrder.payment = "Paid";
                        paymentGateway.askAstroOrder.status = "Pending";
                        // orderId must be a decimal integer string, or parseInt throws
                        // NumberFormatException before the update is sent.
                        paymentGateway.askAstroOrder.serverId = Integer.parseInt(paymentGateway.orderId);
                        paymentGateway.viewModel.updatePaymentOrderForAskAstro(paymentGateway.buildOrderUpdateJson(data.getStringExtra("transaction_id"), "Success"));
                        return;
                    } else {
                        paymentGateway.viewModel.updatePaymentOrder(paymentGateway.buildOrderUpdateJson(data.getStringExtra("transaction_id"), "Success"));
                        return;
                    }
                }
                PayPalConfiguration payPalConfig = PaymentGateway.payPalConfig;
                paymentGateway.handleFailure("Cancel");
                return;
            default:
                ActivityResult activityResult3 = (ActivityResult) obj;
                SignInDialogFragment signInDialogFragment = (SignInDialogFragment) target;
                if (activityResult3.getResultCode() == Activity.RESULT_OK) {
                    Intent data3 = activityResult3.getData();
                    signInDialogFragment.getClass();
                    try {
                        // getResult throws ApiException when sign-in failed, which is logged and
                        // shown as a toast. A null account ends here without any message.
                        GoogleSignInAccount getgooglesignintask = GoogleSignIn.getSignedInAccountFromIntent(data3).getResult(ApiException.class);
                        if (getgooglesignintask != null) {
                            // The email, held in google_idToken, goes to the request as its second
                            // argument, after the display name and before the stored FCM token.
                            // The token defaults to an empty string when none is saved.
                            String google_idToken = getgooglesignintask.getEmail().toString();
                            try {
                                String fcmtoken = signInDialogFragment.appPreferences.getString("FCM_TOKEN", "");
                                // Any exception from building or sending the login request is
                                // caught and dropped with no message.
                                signInDialogFragment.profileSyncViewModel.loginWithGoogle(new GoogleLoginRequestBody(getgooglesignintask.getDisplayName(), google_idToken, fcmtoken));
                                return;
                            } catch (Exception unused) {
                                return;
                            }
                        }
                        return;
                    } catch (ApiException exception) {
                        exception.printStackTrace();
                        Toast.makeText(signInDialogFragment.requireContext(), R.string.something_went_wrong_please_try_later, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // A cancelled or failed sign-in activity is ignored without feedback.
                    return;
                }
        }
    }
}
