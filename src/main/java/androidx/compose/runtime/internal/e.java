/*
 * Adapts a Compose Function2 call (composer, changed int) into one of four eight-argument calls,
 * using values captured at construction. The constructor keeps the selector in a, the captures in
 * c through v, and the captured changed flags in b. invoke copies these into locals, casts them to
 * the selected target's types and calls the target. Ids 0 and 2 forward b and the runtime int as
 * two separate arguments and return the target's result. Id 1 and the default call their targets
 * for effect and return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import Pb.H_2;

import uistate.ReportUiState;

import content.ContentModel;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.parcel6.ReportHeader;
import widgets.ResultLauncher;

import buttons.ButtonComposables;

import app.payment.processing.ReportFooter;

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaymentReportSuccessScreen;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda holder with eight captured values; the id in a selects the target
public final class e implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object i;
    public final Object r;
    public final Object v;
    /**
     * Captured changed flags. Ids 0 and 2 forward this value as is, while id 1 and the default
     * forward only a value derived from it.
     */
    public final int b;

    public e(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int changed, int id) {
        this.a = id;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.i = sixth;
        this.r = seventh;
        this.v = eighth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.a;
        int changed = this.b;
        Object eighth = this.v;
        Object seventh = this.r;
        Object sixth = this.i;
        Object fifth = this.g;
        Object fourth = this.f;
        Object third = this.e;
        Object second = this.d;
        Object first = this.c;
        switch (id) {
            // Id 0 reads the fields directly rather than the locals. Both hold the same values
            // because the fields are final.
            case 0: {
                ComposableLambdaImpl impl = (ComposableLambdaImpl) first;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return ComposableLambdaImpl.q(impl, this.d, this.e, this.f, this.g, this.i, this.r, this.v, this.b, composer, intValue);
            }
            case 1: {
                f8.b_2 paymentSheetViewModel = (f8.b_2) first;
                ContentModel contentModel = (ContentModel) second;
                ReportHeader reportHeader = (ReportHeader) third;
                ResultLauncher resultLauncher = (ResultLauncher) fourth;
                ContentModel otherContentModel = (ContentModel) fifth;
                ReportUiState reportUiState = (ReportUiState) sixth;
                ReportFooter reportFooter = (ReportFooter) seventh;
                Modifier modifier = (Modifier) eighth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changed | 1 forces bit 0 on before updateChangedFlags. With changed = 6 the
                // value passed in is 7, and with changed = 7 it stays 7. The composer's own int is
                // not used.
                ButtonComposables.AppPaymentScreen(paymentSheetViewModel, contentModel, reportHeader, resultLauncher, otherContentModel, reportUiState, reportFooter, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The six String casts let a null capture through as null, since casting null never
            // throws.
            case 2: {
                PaymentReportSuccessScreen paymentReportSuccessScreen = (PaymentReportSuccessScreen) first;
                String firstText = (String) second;
                String secondText = (String) third;
                String thirdText = (String) fourth;
                String fourthText = (String) fifth;
                String fifthText = (String) sixth;
                String sixthText = (String) seventh;
                Function0 action = (Function0) eighth;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return PaymentReportSuccessScreen.showPaymentReportSuccessScreen(paymentReportSuccessScreen, firstText, secondText, thirdText, fourthText, fifthText, sixthText, action, this.b, composer, intValue);
            }
            // Catches every id other than 0, 1 and 2. It calls VarshaphalDropdown on the captured
            // PremiumPdfProfileDetails instance with the other seven captures, using the same
            // changed | 1 derivation as id 1.
            default: {
                PremiumPdfProfileDetails premiumPdfProfileDetails = (PremiumPdfProfileDetails) first;
                List firstList = (List) second;
                List secondList = (List) third;
                String firstText = (String) fourth;
                String secondText = (String) fifth;
                Function2 callback = (Function2) sixth;
                SheetState sheetState = (SheetState) seventh;
                H_2 coroutineScope = (H_2) eighth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stability = PremiumPdfProfileDetails.stability;
                premiumPdfProfileDetails.VarshaphalDropdown(firstList, secondList, firstText, secondText, callback, sheetState, coroutineScope, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
