/*
 * Holds the arguments of one of four composable calls and replays it as a (Composer, Integer)
 * function: a dropdown field, a profile overlay, an animated label or a sheet button. kind is set
 * by the constructor used, and first and second are cast back according to kind. Every branch
 * replays with the stored changed flags plus the force bit. The value passed in is ignored, apart
 * from having to be a non-null Integer.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.paymentsheet.SheetButtons;
import app.paymentsheet.SheetTransitions;
import app.compose.components.ProfileFieldsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda2 implements Function2 {
    /**
     * 0 is the dropdown, 1 the overlay, 2 the label and 3 the button; any value outside 0-2 runs
     * the button branch.
     */
    public final int kind;
    public final Object first;
    public final boolean flag1;
    public final Object second;
    public final boolean flag2;
    /**
     * The only int kept, so none of these targets receives a default-parameter mask.
     */
    public final int changed;

    public ComposeSlotLambda2(DropdownFieldController controller, boolean flag1, Modifier modifier, boolean flag2, int changed) {
        this.kind = 0;
        this.first = controller;
        this.flag1 = flag1;
        this.second = modifier;
        this.flag2 = flag2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    DropdownFieldController controller = (DropdownFieldController) this.first;
                    Modifier modifier = (Modifier) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Bit 0 is the force flag in Compose's changed bitmask. With changed = 4 the
                    // replay uses 4 | 1 = 5.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DropdownFieldUi.dropdownField(controller, this.flag1, modifier, this.flag2, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BoxScope boxScope = (BoxScope) this.first;
                    Function0 function0 = (Function0) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // The unboxing above only checks the argument; its value is not used.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The argument order differs from the constructor's: the callback, stored in
                    // second, goes after both flags.
                    ProfileFieldsKt.profileOverlay(boxScope, this.flag1, this.flag2, function0, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    BoxScope boxScope = (BoxScope) this.first;
                    String str = (String) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // The string goes second and both flags follow it, matching the order of the
                    // kind 2 constructor.
                    SheetTransitions.animatedLabel(boxScope, str, this.flag1, this.flag2, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 function0 = (Function0) this.first;
                    String str = (String) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Reached for kind 3. Here first holds the callback, whereas in kinds 1 and 2
                    // it holds the BoxScope.
                    SheetButtons.button(this.flag1, this.flag2, function0, str, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ComposeSlotLambda2(BoxScope boxScope, String str, boolean flag1, boolean flag2, int changed) {
        this.kind = 2;
        this.first = boxScope;
        this.second = str;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changed = changed;
    }

    /**
     * Kind 1, the overlay: the callback is stored in second.
     */
    public ComposeSlotLambda2(BoxScope boxScope, boolean flag1, boolean flag2, Function0 function0, int changed) {
        this.kind = 1;
        this.first = boxScope;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.second = function0;
        this.changed = changed;
    }

    /**
     * Kind 3, the button: the callback goes in first and the text in second.
     */
    public ComposeSlotLambda2(boolean flag1, boolean flag2, Function0 function0, String str, int changed) {
        this.kind = 3;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.first = function0;
        this.second = str;
        this.changed = changed;
    }
}
