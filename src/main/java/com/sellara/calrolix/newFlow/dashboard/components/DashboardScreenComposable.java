/*
 * Serves as the composable body for fifteen unrelated screens: it stores two untyped values, a
 * changed value and a variant, and invoke casts the two values to the types the chosen case
 * expects before calling that screen's update with the Composer. Cases 0 to 4 pass the incoming
 * flags along with the stored changed value. Cases 5 onward ignore the incoming flag value and
 * pass only the stored changed value with its lowest bit set. The casts run only when invoke does,
 * so first and second must match the variant given at construction or invoke throws
 * ClassCastException.
 */
package com.sellara.calrolix.newFlow.dashboard.components;

import callbacks.AddressSubmitCallback;

import reporting.EventReporterComposable;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.shoppay.ShopPayActivity;
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem;
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJaapTutorialDialogKt;
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJap;
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapKt;
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapViewModel;
import com.sellara.calrolix.newFlow.naamJapCounter.ui.JaapStatsScreenKt;
import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import ranges.RangeException;

import sheets.SheetStateHolder;
import sheets.SheetStateAction;

import app.drawer.InAppUpdateController;

import debts.DebtsContentRecompose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import signup.SignUpViewModel;
import signup.ScreenContent;

import forms.FormFieldComposable;
import forms.FormFieldModel;
import forms.FormSectionComposable;
import forms.FormSectionModel;
import forms.FormPageComposable;
import forms.FormPageModel;

public final class DashboardScreenComposable implements Function2 {
    /**
     * Its type depends on variant, for example a FeatureItem for variant 0, a JaapViewModel for
     * variant 4 or a SignUpViewModel for variant 11.
     */
    public final Object first;
    /**
     * A Function1 for variant 0, a Function2 for 5, a WebView for 9, an AddressSubmitCallback for
     * 11, a Modifier for 6, 8, 12, 13 and the default, and a Function0 for the rest.
     */
    public final Object second;
    /**
     * Passed unchanged by cases 0 to 4 and as changed | 1 by every later case.
     */
    public final int changed;
    // Selects which composable body invoke runs.
    public final int variant;

    public DashboardScreenComposable(Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    public final Object invoke(Object composerObj, Object flagsObj) {
        int kind = this.variant;
        int changedFlags = this.changed;
        Object argument = this.second;
        Object receiver = this.first;
        switch (kind) {
            // Cases 0 to 4 take the stored changed value and the unboxed incoming flags as
            // separate arguments and return whatever their update function returns.
            case 0:
                return FeatureItemKt.recomposeFeatureItem((FeatureItem) receiver, (Function1) argument, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 1:
                return NaamJaapTutorialDialogKt.updateTutorialContent((List) receiver, (Function0) argument, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 2:
                return NaamJap.invokeChangeNameButton((NaamJap) receiver, (Function0) argument, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 3:
                return NaamJapKt.recomposeTapText((NaamJap.TapText) receiver, (Function0) argument, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 4:
                return JaapStatsScreenKt.invokeJaapStatsScreen((JaapViewModel) receiver, (Function0) argument, changedFlags, (Composer) composerObj, ((Integer) flagsObj).intValue());
            case 5:
                EventReporter eventReporter = (EventReporter) receiver;
                Function2 reporterContent = (Function2) argument;
                Composer reporterComposer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // The incoming flags are unboxed only so that a null or non-Integer value fails
                // here; the update instead gets changed | 1 passed through updateChangedFlags, so
                // a stored changed of 6 goes in as 7. The update's result is not returned; invoke
                // returns Unit.
                EventReporterComposable.updateEventReporter(eventReporter, reporterContent, reporterComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                SheetStateHolder sheetUi = (SheetStateHolder) receiver;
                Modifier sheetModifier = (Modifier) argument;
                Composer sheetComposer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // getClass on the flags only dereferences them, throwing on null; the cast has
                // already rejected anything that is not an Integer.
                SheetStateAction.recomposeSheetState(sheetUi, sheetModifier, sheetComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                InAppUpdateController inAppUpdateController = (InAppUpdateController) receiver;
                Function0 updateCallback = (Function0) argument;
                Composer updateComposer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // The update here is an instance method of the controller, so a null receiver
                // throws NullPointerException.
                inAppUpdateController.updateDialogContent(updateCallback, updateComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                RangeException rangeValue = (RangeException) receiver;
                Modifier rangeModifier = (Modifier) argument;
                Composer rangeComposer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                // The range value is the receiver and the Modifier the argument; both go to the
                // debts content recompose function.
                DebtsContentRecompose.recomposeRangeContent(rangeValue, rangeModifier, rangeComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ShopPayActivity shopPayActivity = (ShopPayActivity) receiver;
                WebView dashboardPdfWebView = (WebView) argument;
                Composer shopPayComposer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                int shopPayField = ShopPayActivity.e;
                // The receiver must be the activity and the argument a WebView; both are cast
                // before x is called, so a mismatch throws ClassCastException first.
                shopPayActivity.x(dashboardPdfWebView, shopPayComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                PremiumPdfProfileDetails premiumPdfProfileDetails = (PremiumPdfProfileDetails) receiver;
                Function0 onProceed = (Function0) argument;
                Composer detailsComposer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                int detailsStability = PremiumPdfProfileDetails.stability;
                // ProceedButton is called on the profile-details object, with the proceed callback
                // as its argument.
                premiumPdfProfileDetails.ProceedButton(onProceed, detailsComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                SignUpViewModel signUpViewModel = (SignUpViewModel) receiver;
                AddressSubmitCallback addressSubmitCallback = (AddressSubmitCallback) argument;
                Composer signUpComposer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                // The sign-up view model and the address submit callback both go to the screen
                // content update.
                ScreenContent.updateScreenContent(signUpViewModel, addressSubmitCallback, signUpComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                // Cases 12, 13 and the default share one shape, a model plus a Modifier, for a
                // form field, a form section and a form page; any variant above 13 or below 0
                // reaches the form page.
                FormFieldModel formField = (FormFieldModel) receiver;
                Modifier fieldModifier = (Modifier) argument;
                Composer fieldComposer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                FormFieldComposable.updateFormField(formField, fieldModifier, fieldComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                FormSectionModel formSection = (FormSectionModel) receiver;
                Modifier sectionModifier = (Modifier) argument;
                Composer sectionComposer = (Composer) composerObj;
                ((Integer) flagsObj).getClass();
                FormSectionComposable.updateFormSection(formSection, sectionModifier, sectionComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                FormPageModel formPage = (FormPageModel) receiver;
                Modifier pageModifier = (Modifier) argument;
                Composer pageComposer = (Composer) composerObj;
                ((Integer) flagsObj).intValue();
                FormPageComposable.updateFormPage(formPage, pageModifier, pageComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
