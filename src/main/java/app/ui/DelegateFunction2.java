/*
 * Single Function2 class that dispatches, by caseIndex, to one of five composable calls, using a
 * target, one argument and two int flag words captured at construction. Calling invoke with a
 * Composer and a changed value replays that call, matching the (Composer, Int) shape of a Compose
 * restart lambda.
 */
package app.ui;

import app.content.ContentScope;

import app.compose.ComposeItemData;
import app.compose.ComposeItemRow;
import app.compose.ComposeSpacing;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.navigation.NavHostController;

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel;
import com.sellara.calrolix.newFlow.lalkitab.laalKitab.view.LalKitabKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegateFunction2 implements Function2 {
    /**
     * The two flag words; which one gets bit 0 and normalization, and which one passes through
     * unchanged, differs from case to case in invoke.
     */
    public final int changedFlags2;
    public final int changedFlags;
    public final Object argument;
    public final Object target;
    /**
     * Selects the branch in invoke; any value other than 0 to 3 falls to the default branch.
     */
    public final int caseIndex;

    public DelegateFunction2(Object target, Object argument, int changedFlags, int changedFlags2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;

        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Fixes caseIndex at 3; in this parameter list argument comes after changedFlags, unlike the
     * general constructor.
     */
    public DelegateFunction2(PagerLazyLayoutItemProvider target, int changedFlags,  Object argument, int changedFlags2) {
        this.caseIndex = 3;
        this.target = target;
        this.argument = argument;

        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases 0 to 2 ignore changedArg and always return Unit; case 3 and the default forward
        // changedArg, unboxed to int, and return whatever the callee returns.
        switch (caseIndex) {
            case 0:
                ContentScope contentScope = (ContentScope) target;
                Function2 content = (Function2) argument;
                Composer composer = (Composer) composerArg;
                // Sets bit 0 of changedFlags before normalizing it with updateChangedFlags, while
                // changedFlags2 is passed through unchanged.
                DebtsContentRecompose.Content(contentScope, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) target;
                Dp verticalSpacing = (Dp) argument;
                Composer composer1 = (Composer) composerArg;
                ComposeSpacing.Spacing(modifier, verticalSpacing, composer1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 2:
                ComposeItemData composeItemData = (ComposeItemData) target;
                Modifier modifier1 = (Modifier) argument;
                Composer composer2 = (Composer) composerArg;
                // The roles swap here: changedFlags2 gets bit 0 and normalization, and
                // changedFlags is passed as a plain argument ahead of the composer.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
                ComposeItemRow.ItemRow(composeItemData, modifier1, this.changedFlags, composer2, updatedChangedFlags);
                return Unit.INSTANCE;
            case 3:
                PagerLazyLayoutItemProvider screen = (PagerLazyLayoutItemProvider) target;
                // (int) changedArg unboxes an Integer; any other object throws ClassCastException.
                return PagerLazyLayoutItemProvider.b(screen, this.changedFlags, argument, this.changedFlags2, (Composer) composerArg, (int) changedArg);
            default:
                LalKitabViewModel screen01 = (LalKitabViewModel) target;
                NavHostController modifier00 = (NavHostController) argument;
                Composer composer00 = (Composer) composerArg;
                return LalKitabKt.recomposeScreen(screen01, modifier00, this.changedFlags, this.changedFlags2, composer00, (int) changedArg);
        }
    }
}
