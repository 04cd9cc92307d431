/*
 * A Function0 whose invoke() runs one of nine branches chosen by the integer id. Each branch reads
 * its inputs from the five untyped slots f$0 to f$4 and casts them to the types it expects. The
 * six-argument constructor fills the slots in order and takes the id last. The five-argument
 * constructor fixes id 8 and places its arguments where the default branch reads them. Slots that
 * do not match their branch fail with ClassCastException only when invoke() runs, not at
 * construction.
 */
package app.flow;

import app.astro.AstroListFragment;
import app.cardform.CardFormState;
import app.chat.ConfirmLambda;
import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScope;
import app.link.BackAction;
import app.link.Blob;
import app.link.CardInfo;
import app.link.ConfigHolder;
import app.link.SecretHolder;
import app.media.parcel.PaymentMethodSelection;
import app.media.parcel.RowActionState;
import app.media.parcel.SessionConfig;
import app.media.parcel.SessionPhase;
import app.parcel3.PaymentParams;
import app.parcel8.ConfirmActionParams;
import app.parcel8.NavigationContext;
import app.parcel8.PaymentResultParcel;
import app.parcel8.ResultEntry;
import app.parcel8.ResultHandler;
import app.parcel8.SavedArguments;
import app.pdf.compose.SheetVisibilityLambda;
import app.snapshot.SnapshotValue;
import app.theme.ComposeDialogs;
import app.theme.ThemeHolder;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Density;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.sellara.calrolix.chatFirestore.astroChat.AstrologersListScreenKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// $r8$classId selects which of the merged actions invoke() runs.
public final class ActionLambda implements Function0 {
    /**
     * Fixed at construction; ids 0 to 7 each have their own branch and every other id runs the
     * default branch.
     */
    public final int $r8$classId;
    /**
     * The meaning of each slot depends on the branch id: for example, f$0 holds the fragment in
     * branches 0 and 1 and a function in branches 2, 3, 6 and 8.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;

    /**
     * Stores the five arguments in slot order f$0 to f$4 with the id last; nothing is checked
     * until invoke() casts the slots.
     */
    public ActionLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Used only by branch 0, to hold the optional string that goes into SessionConfig.
        String str2;
        switch (this.$r8$classId) {
            case 0:
                // Branch 0 builds a confirm action from a Blob and dispatches on the Blob's
                // concrete type.
                AstroListFragment astroListFragment = (AstroListFragment) this.f$0;
                Blob blob = (Blob) this.f$1;
                PaymentParams paymentParams = (PaymentParams) this.f$2;
                String str4 = (String) this.f$3;
                String str5 = (String) this.f$4;
                // The card form state comes from the fragment rather than from a slot, so both
                // Blob paths use the same state.
                CardFormState cardFormState = (CardFormState) astroListFragment.cardForm;
                // A SecretHolder hands its secret to the fragment's buildAction together with the
                // params and both strings.
                if (blob instanceof SecretHolder) {
                    return astroListFragment.buildAction(((SecretHolder) blob).secret, paymentParams, str4, str5, cardFormState);
                }
                // Only SecretHolder and ConfigHolder are handled, so any other Blob, including
                // null, throws NoWhenBranchMatchedException.
                if (!(blob instanceof ConfigHolder)) {
                    throw new NoWhenBranchMatchedException();
                }
                PaymentMethodSelection paymentMethodSelection = ((ConfigHolder) blob).selection;
                SessionPhase sessionPhase = SessionPhase.OffSession;
                // The f$3 string is kept only when it is non-null and the fragment's card is not
                // hidden; for example, "x" with hidden set to true gives null.
                if (str4 == null || ((CardInfo) astroListFragment.card).hidden) {
                    str2 = null;
                } else {
                    str2 = str4;
                }
                return new NavigationContext(new ConfirmActionParams(paymentMethodSelection, new SessionConfig(2, sessionPhase, str2), 28), cardFormState);
            case 1:
                // Branch 1 passes a RowActionState from f$1 straight to buildAction, with the
                // fragment's own card form state.
                AstroListFragment astroListFragment2 = (AstroListFragment) this.f$0;
                return astroListFragment2.buildAction((RowActionState) this.f$1, (PaymentParams) this.f$2, (String) this.f$3, (String) this.f$4, (CardFormState) astroListFragment2.cardForm);
            case 2:
                Function3 function3 = (Function3) this.f$0;
                CoroutineScope coroutineScope = (CoroutineScope) this.f$1;
                NavController navController = (NavHostController) this.f$2;
                Function1 function1 = (Function1) this.f$3;
                Function1 function12 = (Function1) this.f$4;
                // A non-null Function3 only gates the path: it is not invoked, and instead a
                // ConfirmLambda wrapping f$4 is launched on the scope.
                if (function3 != null) {
                    CoroutineLauncher.launch(coroutineScope, null, null, new ConfirmLambda(1, function12, null), 3);
                } else if (!navController.popBackStack()) {
                    function1.invoke(BackAction.INSTANCE);
                }
                return Unit.INSTANCE;
            case 3:
                // Branch 3 reads all four snapshot values at call time, so the function sees the
                // current state rather than the state at construction.
                return ((Function4) this.f$0).invoke(((SnapshotValue) this.f$1).getValue(), ((SnapshotValue) this.f$2).getValue(), ((SnapshotValue) this.f$3).getValue(), ((SnapshotValue) this.f$4).getValue());
            case 4:
                ThemeHolder themeHolder = (ThemeHolder) this.f$0;
                Function1 function13 = (Function1) this.f$1;
                Function1 function14 = (Function1) this.f$2;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.f$3;
                Function1 function15 = (Function1) this.f$4;
                // With exactly one theme item, that item is chosen at once through f$1; with zero
                // or several items, a composable dialog is handed to f$2, so an empty list also
                // opens the dialog.
                if (themeHolder.items.size() == 1) {
                    function13.invoke(themeHolder.items.get(0));
                } else {
                    function14.invoke(ComposableLambdaKt.composableLambdaInstance(1919072903, true, new ComposeDialogs(themeHolder, function13, coroutineScope2, function15)));
                }
                return Unit.INSTANCE;
            case 5:
                // Branch 5 forwards its five slots unchanged to BackdropScaffoldKt.c and returns
                // its result.
                return BackdropScaffoldKt.c((BackdropValue) this.f$0, (Density) this.f$1, (AnimationSpec) this.f$2, (Function1) this.f$3, (SnackbarHostState) this.f$4);
            case 6:
                // Branch 6 forwards a callback and four mutable states to resetPickerState and
                // returns its result.
                return AstrologersListScreenKt.resetPickerState((Function0) this.f$0, (MutableState) this.f$1, (MutableState) this.f$2, (MutableState) this.f$3, (MutableState) this.f$4);
            case 7:
                ResultHandler resultHandler = (ResultHandler) this.f$0;
                PaymentResultParcel paymentResultParcel = (PaymentResultParcel) this.f$1;
                NavigationContext navigationContext = (NavigationContext) this.f$2;
                ResultEntry resultEntry = (ResultEntry) this.f$3;
                // Branch 7 saves the result, the navigation context and the entry's arguments
                // under the handler's key before storeState receives f$4 and the entry value.
                SavedArguments savedArguments = new SavedArguments(paymentResultParcel, navigationContext, resultEntry.arguments);
                resultHandler.store.set(resultHandler.key, savedArguments);
                resultHandler.handler.storeState(this.f$4, resultEntry.value, paymentResultParcel, navigationContext);
                return Unit.INSTANCE;
            // Id 8 from the five-argument constructor lands here: the callback gets both strings
            // first, and then a coroutine is launched with the sheet state.
            default:
                ((Function2) this.f$0).invoke((String) this.f$3, (String) this.f$4);
                CoroutineLauncher.launch((CoroutineScope) this.f$1, null, null, new SheetVisibilityLambda((SheetState) this.f$2, null, 16), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter order differs from slot order: the strings go to f$3 and f$4, the scope to f$1 and
     * the sheet state to f$2, which matches what the default branch reads.
     */
    public ActionLambda(Function2 function2, String str, String str2, CoroutineScope coroutineScope, SheetState sheetState) {
        this.$r8$classId = 8;
        this.f$0 = function2;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$1 = coroutineScope;
        this.f$2 = sheetState;
    }
}
