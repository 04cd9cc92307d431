/*
 * Holds the arguments of one composable call so the call can be replayed when Compose invokes it
 * with a Composer and an int. The variant code, fixed at construction, picks one of fourteen
 * targets in invoke. First and second are cast to whatever that target expects, flag is passed as
 * its boolean, and flags carries the captured changed mask. Most branches restart the call with a
 * recomputed mask and return Unit, while three pass the incoming int through and return the
 * target's own result.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import app.paymentsheet.PaymentSheetScreens;
import app.paymentsheet.ProfileUiState;
import app.paymentsheet.SettingsComposables;
import paymentsheet.SheetScreen;
import app.paymentsheet.SheetTransitions;
import app.parcel6.ReportConfig;
import com.sellara.calrolix.newFlow.naamJapCounter.NaamJaapTutorialDialogKt;
import form.FieldComposables;
import form.FieldState;
import form.FormComposables;
import form.FormState;
import form.SectionComposables;
import form.SectionState;
import ui.verification.VerificationBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableActionLambda implements Function2 {
    /**
     * Selects the invoke branch: 0 to 12 have their own case, and every other value runs the
     * SectionComposables branch.
     */
    public final /* synthetic */ int variant;
    /**
     * Boolean handed to every target; its position in the argument list varies by branch.
     */
    public final /* synthetic */ boolean flag;
    /**
     * Changed bitmask captured from the original call; depending on the branch it is either
     * recomputed before use or passed through as its own argument.
     */
    public final /* synthetic */ int flags;
    /**
     * First and second are stored untyped, so their runtime types must match the branch chosen by
     * variant, otherwise the casts in invoke throw ClassCastException.
     */
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    /**
     * The four constructors differ only in parameter order and all fill the same five fields; here
     * the Modifier lands in first.
     */
    public /* synthetic */ ComposableActionLambda(Modifier modifier, Object second, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.first = modifier;
        this.second = second;
        this.flag = flag;
        this.flags = changed;
    }

    public /* synthetic */ ComposableActionLambda(Object first, boolean flag, Object second, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.flags = changed;
    }

    /**
     * The Modifier goes to first and the ActionState to second, the reverse of their parameter
     * order.
     */
    public /* synthetic */ ComposableActionLambda(boolean flag, ActionState state, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.second = state;
        this.first = modifier;
        this.flags = changed;
    }
    
    public /* synthetic */ ComposableActionLambda(boolean flag, Object first, Object second, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.flags = changed;
    }

    /**
     * The second argument must be a non-null Number: every branch casts it, and a null or any
     * other type fails before the target runs, even where its value is discarded.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (variant) {
            case 0: // ToastComposables.a
                Modifier modifier = (Modifier) first;
                StringProvider stringProvider = (StringProvider) second;
                Composer composer1 = (Composer) composer;
                ((Number) flags).getClass();
                // Bit 0 is set on the captured mask before it is passed to updateChangedFlags, so
                // a stored mask of 6 reaches it as 7; the incoming int plays no part in this kind
                // of branch.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ToastComposables.a(modifier, stringProvider, flag, composer1, changed);
                return Unit.INSTANCE;
            case 1: // FocusComposables.b
                TextFieldState textField = (TextFieldState) first;
                Function1 onSave = (Function1) second;
                Composer composer2 = (Composer) composer;
                ((Number) flags).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FocusComposables.b(textField, flag, onSave, composer2, changed2);
                return Unit.INSTANCE;
            case 2: // FocusComposables.g
                DropdownState dropdown = (DropdownState) first;
                Function1 onAction = (Function1) second;
                Composer composer3 = (Composer) composer;
                ((Number) flags).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FocusComposables.g(dropdown, flag, onAction, composer3, changed3);
                return Unit.INSTANCE;
            case 3: // VerificationBody.g
                Function0 onBack = (Function0) first;
                Function3 content = (Function3) second;
                Composer composer4 = (Composer) composer;
                ((Number) flags).intValue();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Unlike the neighbouring branches, the boolean is passed first, ahead of both
                // stored objects.
                VerificationBody.g(flag, onBack, content, composer4, changed4);
                return Unit.INSTANCE;
            case 4: // VerificationBody.a
                String url = (String) first;
                Function0 onResult = (Function0) second;
                Composer composer5 = (Composer) composer;
                ((Number) flags).intValue();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VerificationBody.a(url, flag, onResult, composer5, changed5);
                return Unit.INSTANCE;
            case 5: // AndroidSelectionHandles_androidKt.d
                Modifier modifier2 = (Modifier) first;
                Function0 onHover = (Function0) second;
                Composer composer6 = (Composer) composer;
                // In this branch the incoming int is the changed value itself, and the captured
                // flags travel as a separate argument, so no bit is set and nothing is recomputed.
                int changed6 = ((Number) flags).intValue();
                // The target's return value is handed back instead of Unit.
                return AndroidSelectionHandles_androidKt.d(modifier2, onHover, flag, this.flags, composer6, changed6);
            case 6: // TextFieldSelectionManagerKt.c
                ResolvedTextDirection direction = (ResolvedTextDirection) first;
                TextFieldSelectionManager selectionManager = (TextFieldSelectionManager) second;
                Composer composer7 = (Composer) composer;
                int changed7 = ((Number) flags).intValue();
                // Same pass-through shape as the previous branch, but the boolean is the first
                // argument.
                return TextFieldSelectionManagerKt.c(flag, direction, selectionManager, this.flags, composer7, changed7);
            case 7: // PaymentSheetScreens.i
                BoxScope scope = (BoxScope) first;
                ReportConfig config = (ReportConfig) second;
                Composer composer8 = (Composer) composer;
                ((Number) flags).intValue();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PaymentSheetScreens.i(scope, flag, config, composer8, changed8);
                return Unit.INSTANCE;
            case 8: // SheetTransitions.c
                SheetScreen screen = (SheetScreen) first;
                Function3 screenContent = (Function3) second;
                Composer composer9 = (Composer) composer;
                ((Number) flags).intValue();
                int changed9 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SheetTransitions.c(screen, flag, screenContent, composer9, changed9);
                return Unit.INSTANCE;
            case 9: // SettingsComposables.e
                ProfileUiState uiState = (ProfileUiState) first;
                Context context = (Context) second;
                Composer composer10 = (Composer) composer;
                ((Number) flags).getClass();
                int changed10 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The stored Context is passed after the boolean, as the third of the target's
                // value arguments.
                SettingsComposables.e(uiState, flag, context, composer10, changed10);
                return Unit.INSTANCE;
            case 10: // NaamJaapTutorialDialogKt.updateTutorialDialog
                Function0 onScrollDown = (Function0) first;
                Function0 onDismiss = (Function0) second;
                Composer composer11 = (Composer) composer;
                int changed11 = ((Number) flags).intValue();
                // Third pass-through branch, returning updateTutorialDialog's result; the captured
                // flags again precede the Composer.
                return NaamJaapTutorialDialogKt.updateTutorialDialog(flag, onScrollDown, onDismiss, this.flags, composer11, changed11);
            case 11: // FormComposables.a
                Modifier modifierForm = (Modifier) first;
                FormState formState = (FormState) second;
                Composer composerForm = (Composer) composer;
                ((Number) flags).getClass();
                int changedForm = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // From here on the stored second object is passed before first, so the Modifier
                // held in first arrives third, after the boolean and the state.
                FormComposables.a(flag, formState, modifierForm, composerForm, changedForm);
                return Unit.INSTANCE;
            case 12: // FieldComposables.a
                Modifier modifierField = (Modifier) first;
                FieldState fieldState = (FieldState) second;
                Composer composerField = (Composer) composer;
                ((Number) flags).getClass();
                int changedField = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FieldComposables.a(flag, fieldState, modifierField, composerField, changedField);
                return Unit.INSTANCE;
            // Also runs for any unlisted variant code, provided first and second cast to Modifier
            // and SectionState.
            default: // SectionComposables.a
                Modifier modifierSection = (Modifier) first;
                SectionState sectionState = (SectionState) second;
                Composer composerSection = (Composer) composer;
                ((Number) flags).getClass();
                int changedSection = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SectionComposables.a(flag, sectionState, modifierSection, composerSection, changedSection);
                return Unit.INSTANCE;
        }
    }
}
