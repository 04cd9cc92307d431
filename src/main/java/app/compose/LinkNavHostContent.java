/*
 * Composable body that wraps a navigation host. It remembers a size-change listener and three
 * TransitionLambda callbacks once in their composition slots, then calls NavHost with the stored
 * controller, start route and back callback. The hideBack flag decides whether a remembered back
 * lambda or null is passed.
 */
package app.compose;

import app.ui.compose.StateSetterLambda;
import app.compose.node.UiHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkNavHostContent implements Function2 {
    public final Modifier modifier;
    /**
     * When true, no back lambda is remembered and null is passed to NavHost in its place.
     */
    public final boolean hideBack;
    public final NavHostController navController;
    public final String startRoute;
    public final Function1 onBack;
    public final MutableState sizeState;

    public LinkNavHostContent(
            Modifier modifier,
            boolean hideBack,
            NavHostController navController,
            String startRoute,
            Function1 onBack,
            MutableState sizeState
    ) {
        this.modifier = modifier;
        this.hideBack = hideBack;
        this.navController = navController;
        this.startRoute = startRoute;
        this.onBack = onBack;
        this.sizeState = sizeState;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        final Composer composer = (Composer) o;
        final int changed = ((Number) o2).intValue();
        // Skips only when the low two bits are exactly 0b10 and the composer allows skipping. For
        // example, changed = 6 gives 6 & 3 = 2 and may skip, while changed = 3 or 1 always
        // recomposes.
        if ((changed & 0b11) == 0b10 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is running, and the start and end calls
            // must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1551798703, changed, -1, "com.stripe.android.link.ui.LinkNavHost.<anonymous> (LinkNavHost.kt:43)");
            }
            // Each remembered value sits in its own replace group with a fixed key, so its slot
            // position stays stable across recompositions.
            composer.startReplaceGroup(1647448970);
            Object sizeListener = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (sizeListener == companion.getEmpty()) {
                // Created only when the slot is empty. The listener built on the first
                // composition, with that composition's sizeState, is reused afterwards.
                sizeListener = new StateSetterLambda(this.sizeState, 2);
                composer.updateRememberedValue(sizeListener);
            }
            Function1 onSizeChanged = (Function1) sizeListener;
            composer.endReplaceGroup();
            Modifier modifier = OnRemeasuredModifierKt.onSizeChanged(this.modifier, onSizeChanged);
            // This outer group wraps the hideBack branch, so the inner group can appear or vanish
            // inside it without shifting the slots of later groups when hideBack changes.
            composer.startReplaceGroup(1647472411);
            // Local back lambda for NavHost. It is distinct from the onBack field, which is passed
            // separately as onBack2.
            final Function1 onBack;
            if (this.hideBack) {
                onBack = null;
            } else {
                composer.startReplaceGroup(1647474877);
                Object backValue = composer.rememberedValue();
                if (backValue == companion.getEmpty()) {
                    backValue = new TransitionLambda(1);
                    composer.updateRememberedValue(backValue);
                }
                onBack = (Function1) backValue;
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1647453570);
            Object doneValue = composer.rememberedValue();
            if (doneValue == companion.getEmpty()) {
                doneValue = new TransitionLambda(2);
                composer.updateRememberedValue(doneValue);
            }
            Function1 onDone = (Function1) doneValue;
            // closes the current replace group and reads the next group's remembered value
            Object errorValue = UiHelpers.nextGroupRememberedValue(composer, 1647455938);
            if (errorValue == companion.getEmpty()) {
                errorValue = new TransitionLambda(3);
                composer.updateRememberedValue(errorValue);
            }
            Function1 onError = (Function1) errorValue;
            // Closes the group the helper opened for the error callback.
            composer.endReplaceGroup();
            Function1 onBack2 = this.onBack;
            // The arguments are positional, so the remembered lambdas must stay in these slots.
            // The trailing integers are fixed masks passed as given.
            NavHostKt.NavHost(this.navController, this.startRoute, modifier, null, null, onDone, onError, null, null, onBack, onBack2, composer, 1769472, 0, 408);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
