/*
 * Turns seven stored values, a flags word and a mode into a Function2 the Compose runtime can call
 * with a composer and a changed value. invoke casts the slots to the types its target expects.
 * Mode 0 calls VerificationBody.codeInput, 1 ComposableLambdaImpl.c, 2 the payment screen and 3 a
 * dynamic icon card. Any other mode calls ChartTypeDropdown on the first slot. Slot types are not
 * checked when the object is built, so a mismatch only shows up as ClassCastException inside
 * invoke.
 */
package ui.verification;

import Pb.H_2;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.parcel5.ContentModel;
import app.report.ReportUiState;
import app.payment.processing.ReportFooter;
import app.checkout.buybutton.PaymentSheetViewModel;
import app.parcel6.ReportHeader;
import app.parcel6.ResultLauncher;
import app.paymentsheet.PaymentSheetScreens;
import app.pdfreport.components.DynamicIconCard;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ForwardingComposable implements Function2 {

    /**
     * Change flags from the original call, reused unchanged on every invocation.
     */
    public final int flags;
    /**
     * Each slot's meaning depends on mode; the locals in invoke name them per branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * General form for any mode. The caller must fill the slots in the order the chosen branch
     * reads them.
     */
    public ForwardingComposable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int flags, int mode) {

        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    /**
     * Mode 0 form. It stores onUseMagicLinkClicked in sixth and context in seventh, the reverse of
     * the parameter order. The mode 0 branch reads them back in that same arrangement and passes
     * context before onUseMagicLinkClicked to codeInput.
     */
    public ForwardingComposable(VerificationUiState uiState, FocusManager focusManager, SoftwareKeyboardController keyboardController, FocusRequester passwordFocusRequester, Function0 onForgotPasswordClicked, Context context, Function0 onUseMagicLinkClicked, int flags) {

        mode = 0;
        this.first = uiState;
        this.second = focusManager;
        this.third = keyboardController;
        this.fourth = passwordFocusRequester;
        this.fifth = onForgotPasswordClicked;
        this.sixth = onUseMagicLinkClicked;
        this.seventh = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {

        final int currentMode = mode;
        if (currentMode == 0) {
            final Object uiState = first;
            final Object focusManager = second;
            final Object keyboardController = third;
            final Object passwordFocusRequester = fourth;
            final Object onForgotPasswordClicked = fifth;
            final Object onUseMagicLinkClicked = sixth;
            final Object context = seventh;
            final Composer composer = (Composer) $composer;
            ((Integer) $changed).intValue();
            // Example: flags 6 become 7 before updateChangedFlags.
            final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

            VerificationBody.codeInput((VerificationUiState) uiState, (FocusManager) focusManager, (SoftwareKeyboardController) keyboardController, (FocusRequester) passwordFocusRequester, (Function0) onForgotPasswordClicked, (Context) context, (Function0) onUseMagicLinkClicked, composer, changed);
            return Unit.INSTANCE;
        }

        if (currentMode == 1) {
            final ComposableLambdaImpl content = (ComposableLambdaImpl) first;
            final Composer composer = (Composer) $composer;

            // Unlike the other branches, mode 1 passes the raw changed value and the stored flags
            // without setting bit 0. It returns whatever the call returns instead of Unit.
            int changed = (Integer) $changed;
            return ComposableLambdaImpl.c(content, second, third, fourth, fifth, sixth, seventh, flags, composer, changed);
        }

        if (currentMode == 2) {
            final Object stripeContent = first;
            final Object payableAmount = second;
            final Object stripeInfo = third;
            final Object settingFetchData = fourth;
            final Object onPayment = fifth;
            final Object reportStatus = sixth;
            final Object navigateTo = seventh;
            final Composer composer = (Composer) $composer;
            ((Integer) $changed).intValue();
            final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            // Slots go through in order, first to seventh; fifth is cast to ContentModel just like
            // second.
            PaymentSheetScreens.paymentScreen((PaymentSheetViewModel) stripeContent, (ContentModel) payableAmount, (ReportHeader) stripeInfo, (ResultLauncher) settingFetchData, (ContentModel) onPayment, (ReportUiState) reportStatus, (ReportFooter) navigateTo, composer, changed);
            return Unit.INSTANCE;
        }

        if (currentMode == 3) {
            final Object title = first;
            final Object description = second;
            final Object buttonText = third;
            final Object actionUrl = fourth;
            final Object backgroundColorTitle = fifth;
            final Object icons = sixth;
            final Object colors = seventh;
            final Composer composer = (Composer) $composer;
            ((Integer) $changed).getClass();
            final int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            // Every slot is cast to String except sixth, which must be a List.
            DynamicIconCard.renderDynamicIconCard((String) title, (String) description, (String) buttonText, (String) actionUrl, (String) backgroundColorTitle, (List) icons, (String) colors, composer, changed);
            return Unit.INSTANCE;
        }
        final Object content = first;
        final Object payableAmount = second;
        final Object stripeInfo = third;
        final Object settingFetchData = fourth;
        final Object onPayment = fifth;
        final Object reportStatus = sixth;
        final Object navigateTo = seventh;
        final Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        final int stabilityValue = PremiumPdfProfileDetails.stability;
        ((PremiumPdfProfileDetails) content).ChartTypeDropdown((String) payableAmount, (String) stripeInfo, (String) settingFetchData, (Function3) onPayment, (SheetState) reportStatus, (H_2) navigateTo, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Values 0 to 3 select a named target; every other value falls through to the
     * ChartTypeDropdown call.
     */
    public final int mode;
}
