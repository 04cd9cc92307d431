/*
 * Holds a deferred composable call and replays it when Compose invokes it as a restart lambda with
 * a Composer and an int. The call is stored as two objects, a boolean, a function and two int flag
 * words. invoke() switches on kind. Branches 0 and 3 call app composables with
 * updateChangedFlags(changedFlags | 1) plus stateFlags and return Unit. Branches 1, 2 and the
 * default pass changedFlags, stateFlags and the incoming int to their target and return its
 * result.
 */
package app.ui.compose;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.checkout.buybutton.PaymentSheetViewModel;
import app.paymentsheet.PaymentSheetScreens;

import com.sellara.calrolix.newFlow.dashboard.components.FeatureListKt;
import com.sellara.calrolix.newFlow.dashboard.model.HomeSection;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DeferredComposeCall implements kotlin.jvm.functions.Function2{
    public final int changedFlags;
    public final Object first;
    public final boolean flag;
    public final Function function;
    // Selects which composable call invoke() replays.
    public final int kind;
    public final Object second;
    /**
     * The second flag word, passed on unchanged in every branch right after the changed flags;
     * unlike changedFlags, it never has bit 0 added.
     */
    public final int stateFlags;

    /**
     * Always builds kind 4, which has no case of its own and so runs the default FeatureList
     * branch; the HomeSection goes to first and the Function0 to second.
     */
    public DeferredComposeCall(HomeSection homeSection, boolean z, Function0 function0, Function1 function1, int i, int i2) {
        this.kind = 4;
        this.first = homeSection;
        this.flag = z;
        this.second = function0;
        this.function = function1;
        this.changedFlags = i;
        this.stateFlags = i2;
    }

    /**
     * Objects are stored in argument order, so the caller must put the value expected in the first
     * call position first, for example the view model for branch 3.
     */
    public DeferredComposeCall(Object obj, Object obj2, boolean z, Function2 function2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.function = function2;
        this.changedFlags = i;
        this.stateFlags = i2;
    }

    /**
     * Parameters arrive in a different order from the fields: the Modifier goes to first and obj
     * to second, which matches branches 0 to 2, where first is read as a Modifier.
     */
    public DeferredComposeCall(boolean z, Object obj, Modifier modifier, Function function, int i, int i2, int i3) {
        this.kind = i3;
        this.flag = z;
        this.second = obj;
        this.first = modifier;
        this.function = function;
        this.changedFlags = i;
        this.stateFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                Function2 content = (Function2) this.function;
                ((Number) obj2).intValue();
                // stateFlags follows the rebuilt changed flags unchanged, and the incoming int is
                // not forwarded.
                SectionContainer.SectionContent(modifier, (SectionStyle) this.second, this.flag, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;
            case 1:
                // Branches 1 and 2 hand both flag words and the incoming int to the library method
                // and return its result.
                return BasicTooltipKt.d(this.flag, (BasicTooltipState) this.second, (Modifier) this.first, (Function2) this.function, this.changedFlags, this.stateFlags, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return ExposedDropdownMenu_androidKt.f(this.flag, (Function1) this.second, (Modifier) this.first, (Function3) this.function, this.changedFlags, this.stateFlags, (Composer) obj, ((Number) obj2).intValue());
            case 3:
                ((Number) obj2).intValue();
                PaymentSheetScreens.ScreenContainer((PaymentSheetViewModel) this.first, (ScrollState) this.second, this.flag, (Function2) this.function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.stateFlags);
                return Unit.INSTANCE;

            // Reached for kind 4, which the HomeSection constructor sets, and for any other
            // unlisted kind.
            default:
                return FeatureListKt.recomposeFeaturesList((HomeSection) this.first, this.flag, (Function0) this.second, (Function1) this.function, this.changedFlags, this.stateFlags, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
