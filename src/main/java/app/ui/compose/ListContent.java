/*
 * Replays a field-list composable with a captured item list and enabled flag when its recompose
 * scope restarts. Both variant branches make the same FieldList call.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final int variant;
    public final List items;
    public final boolean enabled;
    public final int changed;

    /**
     * The argument order is changed first and variant second, which differs from the field order.
     */
    public ListContent(int changed, int variant, List items, boolean enabled) {
        this.variant = variant;
        this.items = items;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                ((Number) flags).intValue();
                // Setting bit 0 forces the replayed FieldList call.
                TextFieldUiKt.FieldList(this.items, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                TextFieldUiKt.FieldList(this.items, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
