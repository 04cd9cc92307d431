/*
 * Replays one of three composable calls as a (Composer, Integer) function: a dropdown menu item, a
 * route selection view or a stats screen. Each constructor fixes kind and places its two object
 * arguments in first and second, which invoke casts back. A single long and two flags travel with
 * every kind.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.paymentsheet.RouteSelection;

import com.sellara.calrolix.newFlow.naamJapCounter.ui.JaapStatsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import text.ContentModel;
import text.ContentText;

public final class ComposeSlotLambda3 implements Function2 {
    /**
     * 0 is the menu item, 1 the route selection and 2 the stats screen; any unmatched value runs
     * the stats branch.
     */
    public final int kind;
    public final Object first;
    public final long longValue;
    public final boolean flag1;
    public final boolean flag2;
    public final Object second;
    /**
     * Replay flags for kinds 0 and 1. Kind 2 passes it to the stats call as a plain argument.
     */
    public final int changed;

    public ComposeSlotLambda3(ContentText contentText, long longValue, boolean flag1, boolean flag2, Function0 function0, int changed) {
        this.kind = 1;
        this.first = contentText;
        this.longValue = longValue;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.second = function0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                {
                    ContentModel contentModel = (ContentModel) this.first;
                    String str = (String) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Adds the force bit before the replay. The incoming Integer is only checked,
                    // not used.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    DropdownFieldUi.menuItem(contentModel, this.flag1, str, this.longValue, this.flag2, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentText contentText = (ContentText) this.first;
                    Function0 function0 = (Function0) this.second;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Same replay rule as kind 0, with the callback taken from second.
                    RouteSelection.show(contentText, this.longValue, this.flag1, this.flag2, function0, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 firstAction = (Function0) this.first;
                    Function0 secondAction = (Function0) this.second;
                    Composer composer = (Composer) composerObject;
                    int intValue = (Integer) changedObject;
                    // Passes the stored changed value unmodified, and the caller's value as the
                    // last argument. Returns the stats call's result rather than Unit.
                    return JaapStatsScreenKt.statsContent(this.flag1, this.flag2, firstAction, secondAction, this.longValue, this.changed, composer, intValue);
                }
        }
    }

    /**
     * Kind 0: the text goes in second, and the long comes after it.
     */
    public ComposeSlotLambda3(ContentModel contentModel, boolean flag1, String str, long longValue, boolean flag2, int changed) {
        this.kind = 0;
        this.first = contentModel;
        this.flag1 = flag1;
        this.second = str;
        this.longValue = longValue;
        this.flag2 = flag2;
        this.changed = changed;
    }

    /**
     * Kind 2: two callbacks fill first and second.
     */
    public ComposeSlotLambda3(boolean flag1, boolean flag2, Function0 function0, Function0 function02, long longValue, int changed) {
        this.kind = 2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.first = function0;
        this.second = function02;
        this.longValue = longValue;
        this.changed = changed;
    }
}
