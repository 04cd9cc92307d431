/*
 * The composer and changed value are cast once before the switch, so a wrong type fails for every
 * case. Four cases set bit 0 on the stored flags, pass them through updateChangedFlags and return
 * Unit. Case 2 instead hands the raw flags to recomposeTutorialContent and returns its result.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.billing.BillingActions;
import app.ui.compose.CallbackScreens;
import app.util.PaymentUtils;

import com.sellara.calrolix.newFlow.widgets.panchang.PanchangTutorialDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts one of several composables that take a single callback; caseIndex picks which.
public final class SwitchContentLambda implements Function2 {

    public final int caseIndex;
    /**
     * The same callback goes to whichever composable caseIndex picks; it is not invoked here.
     */
    public final Function0 onAction;
    public final int changedFlags;

    public SwitchContentLambda(final int changedFlags, final int caseIndex, final Function0 onAction) {
        this.caseIndex = caseIndex;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int caseIndex = this.caseIndex;
        final Composer composer = (Composer) composerArg;
        // This cast is done once for all cases. A null changed value passes the cast and only
        // throws when a case unboxes it or calls getClass.
        final Integer changed = (Integer) changedArg;
        switch (caseIndex) {
            // Any caseIndex other than 0 to 3 reaches secondaryAction, for example 4 or -1.
            default: {
                changed.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                BillingActions.secondaryAction(this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                BillingActions.primaryAction(this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // The Integer is auto-unboxed to int. The flags stay raw here, so stored 6 reaches
                // recomposeTutorialContent as 6, not 7.
                final int intValue = changed;
                return PanchangTutorialDialogKt.recomposeTutorialContent(this.onAction, this.changedFlags, composer, intValue);
            }
            case 1: {
                changed.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                CallbackScreens.callbackScreen(this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                changed.intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                PaymentUtils.labelUi(this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
