/*
 * Click handler for a payment screen that picks one checkout activity, fills an Intent with the
 * report order and starts it. If the pay amount, cut to an int, is zero, it opens
 * FullWalletPayment. Otherwise the checked mode decides: 1, 2 and 4 open RazorpayPG, 3 opens
 * StripePG only when Stripe is available, 6 opens PaytmPG, and any other mode does nothing. Every
 * Intent gets the same report fields, the discounted price, the focus areas, the coupon and a
 * wallet amount string. The state holders are read only when the click runs, so each Intent
 * reflects the latest screen state.
 */
package app.pdf.compose;

import android.content.Intent;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG;
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.RazorpayPG;
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.StripePG;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.models.PremiumPdfUserReportData;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PaymentModes;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class PaymentClickAction implements Function0<Unit> {
    /**
     * Only logged and forwarded as the DISCOUNTED_PRICE extra; no branch depends on it.
     */
    public final int $discountedPrice;
    /**
     * Only its int part matters: it is truncated before the zero test that picks the full-wallet
     * path.
     */
    public final double $payAmount;
    public final android.content.Context $context;
    /**
     * May be null; each extra taken from it then becomes null, and the focus areas become an empty
     * list.
     */
    public final PremiumPdfUserReportData $reportData;
    /**
     * The user's current wallet balance, used to cap the wallet amount sent to the card gateways.
     */
    public final int $currentlyWalletAmount;
    /**
     * Gates mode 3 only; when false, selecting mode 3 raises the not-available flag instead of
     * opening a screen.
     */
    public final boolean $isStripeAvailable;
    public final MutableState<String> $coupon$delegate;
    public final MutableState<Boolean> $addToWallet$delegate;
    /**
     * Read only on the full-wallet path, where its int part is subtracted from the report's
     * discounted price.
     */
    public final MutableState<Double> $discount$delegate;
    /**
     * The selected payment mode; its int value chooses the gateway branch.
     */
    public final MutableIntState $checkedStateMode$delegate;
    public final MutableState<Integer> $walletAmount$delegate;
    /**
     * Used only for its intStateValue call, which gives the value compared with the wallet
     * balance.
     */
    public final PaymentModes $mainParent;
    /**
     * Set to true when Stripe is chosen but not available, so the screen can react; this class
     * never resets it.
     */
    public final MutableState<Boolean> $showPaymentNotAvailable$delegate;

    /**
     * Captures plain values at construction but keeps the state holders themselves, so their
     * values are read later, when invoke runs.
     */
    public PaymentClickAction(int $discountedPrice, double $payAmount, android.content.Context $context, PremiumPdfUserReportData $reportData, int $currentlyWalletAmount, boolean $isStripeAvailable, MutableState<String> $coupon$delegate, MutableState<Boolean> $addToWallet$delegate, MutableState<Double> $discount$delegate, MutableIntState $checkedStateMode$delegate, MutableState<Integer> $walletAmount$delegate, PaymentModes $mainParent, MutableState<Boolean> $showPaymentNotAvailable$delegate) {
        this.$discountedPrice = $discountedPrice;
        this.$payAmount = $payAmount;
        this.$context = $context;
        this.$reportData = $reportData;
        this.$currentlyWalletAmount = $currentlyWalletAmount;
        this.$isStripeAvailable = $isStripeAvailable;
        this.$coupon$delegate = $coupon$delegate;
        this.$addToWallet$delegate = $addToWallet$delegate;
        this.$discount$delegate = $discount$delegate;
        this.$checkedStateMode$delegate = $checkedStateMode$delegate;
        this.$walletAmount$delegate = $walletAmount$delegate;
        this.$mainParent = $mainParent;
        this.$showPaymentNotAvailable$delegate = $showPaymentNotAvailable$delegate;
    }

    @Override
    public final Unit invoke() {
        // Extra names shared by all four Intents; the receiving activities must read the same
        // keys.
        java.lang.String walletAmountKey = "ADD_WALLET_AMOUNT";
        java.lang.String focusAreasKey = "FOCUS_AREAS";
        java.lang.String requestTypeKey = "REQUEST_TYPE";
        java.lang.String reportNameKey = "REPORT_NAME";
        java.lang.String secondProfileKey = "SECOND_PROFILE_DETAILS";
        java.lang.String firstProfileKey = "FIRST_PROFILE_DETAILS";
        java.lang.String languageKey = "LANGUAGE";
        java.lang.String varshphalYearKey = "VARSHPHAL_YEAR";
        java.lang.String papasamyamKey = "PAPASAMYAM";
        java.lang.String dashKootKey = "DASH_KOOT";
        java.lang.String astaKootKey = "ASTA_KOOT";
        java.lang.String chartTypeKey = "CHART_TYPE";
        java.lang.String mobileNumberKey = "MOBILE_NUMBER";
        java.lang.String userEmailKey = "USER_EMAIL";
        java.lang.String productTypeKey = "PRODUCT_TYPE";
        java.lang.String couponKey = "COUPON_CODE";
        int discountedPrice = $discountedPrice;
        Log.d("PaymentModesWallet_FINAL_LOG", "onClick: " + discountedPrice);
        // The cast truncates toward zero, so any amount above -1 and below 1, for example 0.99,
        // counts as nothing left to pay.
        int payAmount = (int) $payAmount;
        if (payAmount == 0) {
            // Nothing left to pay: the wallet covers the whole price
            Intent intent = new Intent($context, FullWalletPayment.class);
            // Each report extra falls back to null when no report data was given, so receivers
            // must handle missing values.
            intent.putExtra(productTypeKey, $reportData != null ? $reportData.getProductType() : null);
            intent.putExtra(userEmailKey, $reportData != null ? $reportData.getEmail() : null);
            intent.putExtra(mobileNumberKey, $reportData != null ? $reportData.getPhoneNumber() : null);
            intent.putExtra(chartTypeKey, $reportData != null ? $reportData.getChartType() : null);
            // The ternary yields a boxed Boolean so that a missing report stores null rather than
            // false.
            intent.putExtra(astaKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getAstaKoot()) : null);
            intent.putExtra(dashKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getDashKoot()) : null);
            intent.putExtra(papasamyamKey, $reportData != null ? $reportData.getPapasamyam() : null);
            intent.putExtra(varshphalYearKey, $reportData != null ? $reportData.getVarshphalYear() : null);
            intent.putExtra(languageKey, $reportData != null ? $reportData.getLanguage() : null);
            intent.putExtra(firstProfileKey, $reportData != null ? $reportData.getFirstProfile() : null);
            intent.putExtra(secondProfileKey, $reportData != null ? $reportData.getSecondProfile() : null);
            intent.putExtra(reportNameKey, $reportData != null ? $reportData.getReportName() : null);
            intent.putExtra(requestTypeKey, $reportData != null ? $reportData.getRequestType() : null);
            intent.putExtra("DISCOUNTED_PRICE", discountedPrice);
            Collection focusArea;
            // A missing report or a null focus list both become an empty list, so the extra is
            // never null.
            if ($reportData == null || (focusArea = $reportData.getFocusArea()) == null) {
                focusArea = EmptyList.INSTANCE;
            }
            // Copied into a new ArrayList so the extra always holds the same list type, whatever
            // collection the report returns.
            intent.putExtra(focusAreasKey, new ArrayList(focusArea));
            // Whatever the coupon state holds is sent as is, including null.
            intent.putExtra(couponKey, (String) $coupon$delegate.getValue());
            // On the full-wallet path the wallet amount is the report's discounted price minus the
            // int part of the discount, clamped at 0. For example, price 500 and discount 120.7
            // send "380", while a discount of 600 gives -100 and sends "0". Both branches below
            // compute it the same way.
            if (((Boolean) $addToWallet$delegate.getValue()).booleanValue()) {
                int walletAmount = 0;
                // With no report data the price counts as 0, so the wallet amount sent is "0"
                // unless the discount is negative.
                int reportPrice = $reportData != null ? $reportData.getDicountedPrice() : 0;
                int remaining;
                if (this.$currentlyWalletAmount >= reportPrice) {
                    remaining = ($reportData != null ? $reportData.getDicountedPrice() : 0) - (int) ((Number) $discount$delegate.getValue()).doubleValue();
                    if (remaining >= 0) {
                        walletAmount = remaining;
                    }
                } else {
                    remaining = ($reportData != null ? $reportData.getDicountedPrice() : 0) - (int) ((Number) $discount$delegate.getValue()).doubleValue();
                    if (remaining >= 0) {
                        walletAmount = remaining;
                    }
                }
                // Sent as a String, not an int, like the wallet amount on every other path.
                intent.putExtra(walletAmountKey, String.valueOf(walletAmount));
            } else {
                // When wallet use is off, "0" is sent so the key is always present.
                intent.putExtra(walletAmountKey, "0");
            }
            $context.startActivity(intent);
        } else {
            if ($reportData != null) {
                $reportData.getFirstProfile();
            }
            // Read when the click runs, so the mode the user chose last is the one used.
            int intStateValue = $checkedStateMode$delegate.getIntValue();
            // Modes 1 and 2 skip the whole chain and fall through to the Razorpay block at the
            // end.
            if (intStateValue != 1 && intStateValue != 2) {
                if (intStateValue == 3) {
                    // Stripe is opened only when it is available; otherwise the code falls to the
                    // not-available flag below.
                    if (this.$isStripeAvailable) {
                        Intent stripeIntent = new Intent($context, StripePG.class);
                        stripeIntent.putExtra(productTypeKey, $reportData != null ? $reportData.getProductType() : null);
                        stripeIntent.putExtra(userEmailKey, $reportData != null ? $reportData.getEmail() : null);
                        stripeIntent.putExtra(mobileNumberKey, $reportData != null ? $reportData.getPhoneNumber() : null);
                        stripeIntent.putExtra(chartTypeKey, $reportData != null ? $reportData.getChartType() : null);
                        stripeIntent.putExtra(astaKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getAstaKoot()) : null);
                        stripeIntent.putExtra(dashKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getDashKoot()) : null);
                        stripeIntent.putExtra(papasamyamKey, $reportData != null ? $reportData.getPapasamyam() : null);
                        stripeIntent.putExtra(varshphalYearKey, $reportData != null ? $reportData.getVarshphalYear() : null);
                        stripeIntent.putExtra(languageKey, $reportData != null ? $reportData.getLanguage() : null);
                        stripeIntent.putExtra(firstProfileKey, $reportData != null ? $reportData.getFirstProfile() : null);
                        stripeIntent.putExtra(secondProfileKey, $reportData != null ? $reportData.getSecondProfile() : null);
                        stripeIntent.putExtra(reportNameKey, $reportData != null ? $reportData.getReportName() : null);
                        stripeIntent.putExtra(requestTypeKey, $reportData != null ? $reportData.getRequestType() : null);
                        stripeIntent.putExtra("DISCOUNTED_PRICE", discountedPrice);
                        Collection focusArea;
                        if ($reportData == null || (focusArea = $reportData.getFocusArea()) == null) {
                            focusArea = EmptyList.INSTANCE;
                        }
                        stripeIntent.putExtra(focusAreasKey, new ArrayList(focusArea));
                        stripeIntent.putExtra(couponKey, (String) $coupon$delegate.getValue());
                        java.lang.String walletAmount;
                        if (((Boolean) $addToWallet$delegate.getValue()).booleanValue()) {
                            // Sends the wallet state's amount when the balance covers the value
                            // from mainParent.intStateValue, otherwise the whole balance. For
                            // example, a balance of 300 against 200 sends the state's amount,
                            // while a balance of 100 against 200 sends "100".
                            walletAmount = this.$currentlyWalletAmount >= $mainParent.intStateValue($walletAmount$delegate)
                                    ? String.valueOf(((Number) $walletAmount$delegate.getValue()).intValue())
                                    : String.valueOf(this.$currentlyWalletAmount);
                        } else {
                            walletAmount = "0";
                        }
                        stripeIntent.putExtra(walletAmountKey, walletAmount);
                        $context.startActivity(stripeIntent);
                        // Returns at once so the shared Razorpay block at the end is not reached.
                        return Unit.INSTANCE;
                    }
                    // No activity starts in this case; the screen only gets the flag to show that
                    // this payment mode is not available.
                    $showPaymentNotAvailable$delegate.setValue(java.lang.Boolean.valueOf(true));
                    return Unit.INSTANCE;
                }
                // Mode 4 skips this block and falls to Razorpay; any mode other than 4 or 6, such
                // as 0 or 5, ends the click with no effect.
                if (intStateValue != 4) {
                    if (intStateValue != 6) {
                        return Unit.INSTANCE;
                    }
                    Intent paytmIntent = new Intent($context, PaytmPG.class);
                    paytmIntent.putExtra(productTypeKey, $reportData != null ? $reportData.getProductType() : null);
                    paytmIntent.putExtra(userEmailKey, $reportData != null ? $reportData.getEmail() : null);
                    paytmIntent.putExtra(mobileNumberKey, $reportData != null ? $reportData.getPhoneNumber() : null);
                    paytmIntent.putExtra(chartTypeKey, $reportData != null ? $reportData.getChartType() : null);
                    paytmIntent.putExtra(astaKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getAstaKoot()) : null);
                    paytmIntent.putExtra(dashKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getDashKoot()) : null);
                    paytmIntent.putExtra(papasamyamKey, $reportData != null ? $reportData.getPapasamyam() : null);
                    paytmIntent.putExtra(varshphalYearKey, $reportData != null ? $reportData.getVarshphalYear() : null);
                    paytmIntent.putExtra(languageKey, $reportData != null ? $reportData.getLanguage() : null);
                    paytmIntent.putExtra(firstProfileKey, $reportData != null ? $reportData.getFirstProfile() : null);
                    paytmIntent.putExtra(secondProfileKey, $reportData != null ? $reportData.getSecondProfile() : null);
                    paytmIntent.putExtra(reportNameKey, $reportData != null ? $reportData.getReportName() : null);
                    paytmIntent.putExtra(requestTypeKey, $reportData != null ? $reportData.getRequestType() : null);
                    paytmIntent.putExtra("DISCOUNTED_PRICE", discountedPrice);
                    Collection focusArea;
                    if ($reportData == null || (focusArea = $reportData.getFocusArea()) == null) {
                        focusArea = EmptyList.INSTANCE;
                    }
                    paytmIntent.putExtra(focusAreasKey, new ArrayList(focusArea));
                    paytmIntent.putExtra(couponKey, (String) $coupon$delegate.getValue());
                    // Uses the same wallet cap rule as the Stripe branch: the state's amount if
                    // the balance covers it, otherwise the whole balance.
                    if (((Boolean) $addToWallet$delegate.getValue()).booleanValue()) {
                        paytmIntent.putExtra(walletAmountKey,
                                this.$currentlyWalletAmount >= $mainParent.intStateValue($walletAmount$delegate)
                                        ? String.valueOf(((Number) $walletAmount$delegate.getValue()).intValue())
                                        : String.valueOf(this.$currentlyWalletAmount));
                    } else {
                        paytmIntent.putExtra(walletAmountKey, "0");
                    }
                    $context.startActivity(paytmIntent);
                    // Returns so the Razorpay Intent below is not also built.
                    return Unit.INSTANCE;
                }
            }
            // Modes 1, 2 and 4 all go through Razorpay
            Intent razorpayIntent = new Intent($context, RazorpayPG.class);
            // Logs the product type before the extras are filled, even when it is null.
            Log.d("PAYMENT_PRODUCT_DATA", "PaymentModesPage: " + ($reportData != null ? $reportData.getProductType() : null));
            razorpayIntent.putExtra(productTypeKey, $reportData != null ? $reportData.getProductType() : null);
            razorpayIntent.putExtra(userEmailKey, $reportData != null ? $reportData.getEmail() : null);
            razorpayIntent.putExtra(mobileNumberKey, $reportData != null ? $reportData.getPhoneNumber() : null);
            razorpayIntent.putExtra(chartTypeKey, $reportData != null ? $reportData.getChartType() : null);
            razorpayIntent.putExtra(astaKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getAstaKoot()) : null);
            razorpayIntent.putExtra(dashKootKey, $reportData != null ? java.lang.Boolean.valueOf($reportData.getDashKoot()) : null);
            razorpayIntent.putExtra(papasamyamKey, $reportData != null ? $reportData.getPapasamyam() : null);
            razorpayIntent.putExtra(varshphalYearKey, $reportData != null ? $reportData.getVarshphalYear() : null);
            razorpayIntent.putExtra(languageKey, $reportData != null ? $reportData.getLanguage() : null);
            razorpayIntent.putExtra(firstProfileKey, $reportData != null ? $reportData.getFirstProfile() : null);
            razorpayIntent.putExtra(secondProfileKey, $reportData != null ? $reportData.getSecondProfile() : null);
            razorpayIntent.putExtra(reportNameKey, $reportData != null ? $reportData.getReportName() : null);
            razorpayIntent.putExtra(requestTypeKey, $reportData != null ? $reportData.getRequestType() : null);
            razorpayIntent.putExtra("DISCOUNTED_PRICE", discountedPrice);
            Collection focusArea;
            if ($reportData == null || (focusArea = $reportData.getFocusArea()) == null) {
                focusArea = EmptyList.INSTANCE;
            }
            razorpayIntent.putExtra(focusAreasKey, new ArrayList(focusArea));
            razorpayIntent.putExtra(couponKey, (String) $coupon$delegate.getValue());
            // Same wallet cap as the other gateways; when wallet use is off, the string "0" is
            // sent.
            if (((Boolean) $addToWallet$delegate.getValue()).booleanValue()) {
                razorpayIntent.putExtra(walletAmountKey,
                        this.$currentlyWalletAmount >= $mainParent.intStateValue($walletAmount$delegate)
                                ? String.valueOf(((Number) $walletAmount$delegate.getValue()).intValue())
                                : String.valueOf(this.$currentlyWalletAmount));
            } else {
                razorpayIntent.putExtra(walletAmountKey, "0");
            }
            $context.startActivity(razorpayIntent);
        }
        // Every path, including the unknown modes, returns Unit after at most one activity start.
        return Unit.INSTANCE;
    }
}
