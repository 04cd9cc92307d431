/*
 * Builds the content of the full wallet payment screen in two layers of one class. Any non-zero
 * kind wraps a kind-0 instance in AppTheme through rememberComposableLambda. Kind 0 then remembers
 * a back callback, replaces some null payment fields with defaults and calls
 * FullWalletPaymentScreen. Both layers skip their body when the flags and the composer allow it.
 * Both open and close a trace section only while tracing is active.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import actions.ComposeActionLambda;

import theme.ThemeKt;

import com.sellara.calrolix.chatFirestore.astroChat.Profile;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WalletPaymentScreen implements Function2 {
    // 0 draws the payment screen itself, any other value wraps it in the theme
    public final int kind;
    /**
     * Source of every screen value; its fields are read at each composition, not copied at
     * construction.
     */
    public final FullWalletPayment payment;
    public final Profile profile;
    public final Profile selectedProfile;
    
    public WalletPaymentScreen(final FullWalletPayment payment, final Profile profile, final Profile selectedProfile, final int kind) {
        this.kind = kind;
        this.payment = payment;
        this.profile = profile;
        this.selectedProfile = selectedProfile;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer)o;
                final int intValue = ((Number)o2).intValue();
                // The body is skipped only when the two lowest flag bits equal binary 10 and the
                // composer says skipping is allowed. Flags 6 (binary 110) give 2 and can skip;
                // flags 7 give 3 and always run.
                if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    // Start and end are each guarded by isTraceInProgress, so a section is opened
                    // and closed only while tracing is on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-492432491, intValue, -1, "com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment.onCreate.<anonymous>.<anonymous> (FullWalletPayment.kt:120)");
                    }
                    // This replace group must be closed by endReplaceGroup before any further
                    // content is emitted, or the composer's groups no longer balance.
                    composer.startReplaceGroup(418301933);
                    final FullWalletPayment payment = this.payment;
                    final boolean changedInstance = composer.changedInstance(payment);
                    Object value = composer.rememberedValue();
                    // A new ComposeActionLambda with code 9 is built and stored only when the
                    // payment instance changed or nothing has been remembered yet. Otherwise the
                    // stored callback is reused, so onBack keeps its identity across
                    // recompositions.
                    if (changedInstance || value == Composer.Companion.getEmpty()) {
                        value = new ComposeActionLambda(payment, 9);
                        composer.updateRememberedValue(value);
                    }
                    final Function0 onBack = (Function0)value;
                    composer.endReplaceGroup();
                    final String walletAmount = payment.walletAmount;
                    String s;
                    // Null wallet amount becomes "0", null product type becomes "UNKNOWN", and
                    // null email becomes an empty string. The fields read after userEmail pass
                    // through even when null.
                    if (walletAmount == null) {
                        s = "0";
                    }
                    else {
                        s = walletAmount;
                    }
                    final String productType = payment.productType;
                    String s2;
                    if (productType == null) {
                        s2 = "UNKNOWN";
                    }
                    else {
                        s2 = productType;
                    }
                    final String userEmail = payment.userEmail;
                    String s3;
                    if (userEmail == null) {
                        s3 = "";
                    }
                    else {
                        s3 = userEmail;
                    }
                    // userInIndia fills the screen's enabled slot, the same place
                    // WalletPaymentContent passes isEnabled.
                    final boolean userInIndia = payment.userInIndia;
                    final String mobileNumber = payment.mobileNumber;
                    final String varshphalYear = payment.varshphalYear;
                    final String language = payment.language;
                    final String chartType = payment.chartType;
                    final String astaKoot = payment.astaKoot;
                    final Boolean dashKoot = payment.dashKoot;
                    final String papasamyam = payment.papasamyam;
                    final List focusAreas = (List)payment.focusAreas;
                    final String couponCode = payment.couponCode;
                    // Both flag words are 0 here, so the call carries no change information from
                    // this layer.
                    payment.FullWalletPaymentScreen(onBack, s, s2, s3, userInIndia, this.profile, this.selectedProfile, mobileNumber, varshphalYear, language, chartType, astaKoot, dashKoot, papasamyam, focusAreas, couponCode, composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any non-zero kind, for example 1, lands here and draws the themed wrapper instead of
            // the screen itself.
            default: {
                final Composer composer2 = (Composer)o;
                final int intValue2 = ((Number)o2).intValue();
                if ((intValue2 & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-165259488, intValue2, -1, "com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.FullWalletPayment.onCreate.<anonymous> (FullWalletPayment.kt:119)");
                    }
                    final Profile profile = this.profile;
                    final Profile selectedProfile = this.selectedProfile;
                    // The inner instance is built with kind 0, which makes it draw the screen
                    // rather than wrap again. Its key -492432491 is the same number used in the
                    // kind-0 trace start. rememberComposableLambda with tracking on keeps one
                    // lambda across recompositions. AppTheme receives false, false, null, the
                    // lambda, the composer and the values 3072 and 7 as written.
                    ThemeKt.AppTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(-492432491, true, (Function2)new WalletPaymentScreen(this.payment, profile, selectedProfile, 0), composer2, 54), composer2, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
