/*
 * Packages the arguments of one of two composable calls so the call can be replayed later as a
 * (Composer, Integer) function. kind, fixed by whichever constructor ran, picks the call: 0
 * redraws a section card from a shape and a border, and 1 renders a dropdown menu from a dismiss
 * callback and popup properties. The shared fields first, second and content hold different types
 * for each kind, and invoke casts them back to match.
 */
package app.ui.compose;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BorderedMenuSlot implements Function2 {
    /**
     * Set to 0 by the Shape constructor and 1 by the Function0 constructor; invoke treats any
     * value other than 0 as the menu case.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final boolean flag;
    public final long packedValue;
    public final Object second;
    public final Function content;
    public final int firstInt;
    public final int secondInt;

    public BorderedMenuSlot(Modifier modifier, Shape shape, boolean flag, long packedValue, BorderStroke border, Function2 content, int firstInt, int secondInt) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = shape;
        this.flag = flag;
        this.packedValue = packedValue;
        this.second = border;
        this.content = content;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    Shape shape = (Shape) this.first;
                    BorderStroke border = (BorderStroke) this.second;
                    Function2 content = (Function2) this.content;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // ORs in bit 0, the force flag of Compose's changed bitmask, so the replayed
                    // card call recomposes. The Integer handed to invoke is not used in this
                    // branch. It must still be non-null, or the getClass call throws
                    // NullPointerException.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                    SectionUi.sectionCard(this.modifier, shape, this.flag, this.packedValue, border, content, composer, updateChangedFlags, this.secondInt);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 onDismissRequest = (Function0) this.first;
                    PopupProperties properties = (PopupProperties) this.second;
                    Function3 content = (Function3) this.content;
                    Composer composer = (Composer) composerObject;
                    int intValue = (Integer) changedObject;
                    // Unlike the card branch, this one forwards the stored ints unchanged together
                    // with the changed value the caller supplies. It returns whatever the menu
                    // call returns rather than Unit.
                    return AndroidMenu_androidKt.b(this.flag, onDismissRequest, this.modifier, this.packedValue, properties, content, this.firstInt, this.secondInt, composer, intValue);
                }
        }
    }

    /**
     * Kind 1: the dismiss callback goes in first, the popup properties in second and the
     * three-argument content lambda in content.
     */
    public BorderedMenuSlot(boolean flag, Function0 function0, Modifier modifier, long packedValue, PopupProperties popupProperties, Function3 function3, int firstInt, int secondInt) {
        this.kind = 1;
        this.flag = flag;
        this.first = function0;
        this.modifier = modifier;
        this.packedValue = packedValue;
        this.second = popupProperties;
        this.content = function3;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
