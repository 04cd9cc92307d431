/*
 * Holds a selector and the change flags captured when a composable first ran. On invoke it re-runs
 * the matching parameterless composable with the Composer it is handed. Cases 0 through 6 unbox
 * and discard the changed argument, set bit 0 on the stored flags, pass them through
 * updateChangedFlags and return Unit. Any other selector passes the raw flags and the boxed
 * changed value to greetingContent and returns whatever that returns.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import billing.ui.UserBillingDetailsKt;
import app.chat.ChatMode;
import app.checkout.paymentsheet.ButtonComposables;
import app.checkout.paymentsheet.PaymentCardComposables;
import app.compose.layout.RowComposables;
import app.ui2.AppBarComposables;

import com.sellara.calrolix.newFlow.new_sync_profile.NewSyncProfileKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts one of several parameterless composables; caseIndex picks which.
public final class IndexedContentLambda implements Function2 {

    /**
     * Values 0 to 6 each have their own case in invoke, and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Flags recorded by the creator; the restart uses these instead of the changed argument passed
     * to invoke.
     */
    public final int changedFlags;

    /**
     * The single-argument form fixes caseIndex to 0, so invoke re-runs renderSignificator.
     */
    public IndexedContentLambda(final int changedFlags) {
        this.caseIndex = 0;
        ChatMode mode = ChatMode.DEFAULT;
        this.changedFlags = changedFlags;
    }

    public IndexedContentLambda(final int changedFlags, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (this.caseIndex) {
            default: {
                // Unlike the numbered cases, this branch leaves flag handling to greetingContent
                // and passes the Integer still boxed.
                return NewSyncProfileKt.greetingContent(this.changedFlags, (Composer) composerArg, (Integer) changedArg);
            }
            case 6: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Setting bit 0 before updateChangedFlags turns stored flags of 4 into 5; the
                // numbered cases all repeat this step.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                PaymentCardComposables.renderCard(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ButtonComposables.renderButton(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                UserBillingDetailsKt.loadingIndicator(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                AppBarComposables.renderVerification(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                RowComposables.renderRow(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                ContentCard.render(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                ChatMode mode = ChatMode.DEFAULT;
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                HouseSignificatorDialogListener.renderSignificator(composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
