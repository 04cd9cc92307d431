/*
 * Supplies the body of a composable lambda that renders FullScreenScaffold with its fourteen
 * captured values plus two callbacks remembered in the composition. invoke skips when the runtime
 * reports nothing to redo. Otherwise it reads the current Function3 out of $pendingContent,
 * remembers a StateSetterLambda over that state and a ClickHandler over $settingsUiState, and
 * passes them all to FullScreenScaffold. The Function3 is read from MutableState inside the body,
 * so a new value in that state makes this lambda recompose.
 */
package app.compose;

import app.ui.compose.StateSetterLambda;

import app.link.AddressSubmitCallback;
import app.link.ClickHandler;
import app.screen.ScreenArgs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FullScreenContentSlot implements Function2 {
    public final Function1 $onNavigate;
    public final Function0 $onNavigateToProfile;
    public final ScreenArgs $NavController;
    /**
     * Holds the Function3 passed to FullScreenScaffold as its current content, and is also the
     * state wrapped by the remembered StateSetterLambda.
     */
    public final MutableState $pendingContent;
    public final AddressSubmitCallback $settingsUiState;
    public final Modifier $showEditor;
    public final Function1 $showMessageBox;
    public final NavHostController $stringResource;
    public final ModelState $toolsContentRes;
    public final Function0 $viewModel;
    public final Function0 $writeMessage;
    public final Function2 $AppRoutes;
    public final Function1 $onOpenEditor;
    public final Function0 $previewPic;

    public FullScreenContentSlot(Modifier modifier, NavHostController navHostController, ModelState modelState, AddressSubmitCallback addressSubmitCallback, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function0 function03, Function0 function04, ScreenArgs screenArgs, MutableState mutableState) {
        this.$showEditor = modifier;
        this.$stringResource = navHostController;
        this.$toolsContentRes = modelState;
        this.$settingsUiState = addressSubmitCallback;
        this.$showMessageBox = function1;
        this.$AppRoutes = function2;
        this.$onNavigate = function12;
        this.$onNavigateToProfile = function0;
        this.$viewModel = function02;
        this.$onOpenEditor = function13;
        this.$writeMessage = function03;
        this.$previewPic = function04;
        this.$NavController = screenArgs;
        this.$pendingContent = mutableState;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return invoke((Composer) arg0, ((Number) arg1).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer is skipping. For example,
        // i = 2 or 6 can skip, while i = 3 always runs the body.
        if (!((i & 3) != 2 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls are paired: one starts here and one ends after the scaffold call,
            // and both happen only while a trace is running.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-585057695, i, -1, "com.stripe.android.link.ui.FullScreenContent.<anonymous>.<anonymous> (FullScreenContent.kt:76)");
            }
            MutableState mutableState = this.$pendingContent;
            Function3 value = (Function3) mutableState.getValue();
            // Each remember sits in its own replace group, so its slot keeps a fixed position
            // across recompositions.
            composer.startReplaceGroup(-645239907);
            Object it = composer.rememberedValue();
            // Built once, on the first composition when the slot is empty, and reused as it is
            // afterwards.
            if (it == Composer.Companion.getEmpty()) {
                it = new StateSetterLambda(mutableState, 1);
                composer.updateRememberedValue(it);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-645235667);
            AddressSubmitCallback addressSubmitCallback = this.$settingsUiState;
            boolean invalid$iv = composer.changedInstance(addressSubmitCallback);
            Object it2 = composer.rememberedValue();
            // Rebuilt when changedInstance sees a callback instance different from last time, or
            // on the first composition, so the handler follows the current callback.
            if (invalid$iv || it2 == Composer.Companion.getEmpty()) {
                it2 = new ClickHandler(addressSubmitCallback, null, 2);
                composer.updateRememberedValue(it2);
            }
            composer.endReplaceGroup();
            // The two remembered objects go in as the fifth and sixth arguments, after the state
            // value and before $showMessageBox. Field names do not match roles: $showEditor is the
            // Modifier passed first.
            FullScreenScaffoldKt.FullScreenScaffold(this.$showEditor, this.$stringResource, this.$toolsContentRes, value, (Function1) it, (Function1) it2, this.$showMessageBox, this.$AppRoutes, this.$onNavigate, this.$onNavigateToProfile, this.$viewModel, this.$onOpenEditor, this.$writeMessage, this.$previewPic, this.$NavController, composer, 24576, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
