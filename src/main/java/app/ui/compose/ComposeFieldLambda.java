/*
 * Stores the arguments of one composable call (text, modifier, a boolean flag, a change mask and a
 * defaults mask) and replays that call when Compose invokes it with a Composer. The kind field
 * picks the target: 0 calls TextFieldComposables.TextField, 1 calls
 * PasswordFieldComposables.PasswordField, and every other value calls CardComposables.Label. All
 * three receive the same stored values in the same order.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui4.CardComposables;

public final class ComposeFieldLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final boolean flag;
    /**
     * Change mask from the original call; each replay ORs in bit 0 and passes the result through
     * updateChangedFlags before forwarding it.
     */
    public final int changed;
    public final int defaults;

    public ComposeFieldLambda(String text, Modifier modifier, boolean flag, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit result;
        switch (this.kind) {
            case 0:
                final String text = this.text;
                final Modifier modifier = this.modifier;
                final boolean isRtl = this.flag;
                TextFieldComposables.TextField(text, modifier, isRtl, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                result = Unit.INSTANCE;
                break;
            case 1:
                final String title = this.text;
                final Modifier modifier2 = this.modifier;
                final boolean enabled = this.flag;
                PasswordFieldComposables.PasswordField(title, modifier2, enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed |
                        1), this.defaults);
                result = Unit.INSTANCE;
                break;
            // Any kind other than 0 or 1, negative values included, lands here.
            default:
                final String str = this.text;
                final Modifier modifier3 = this.modifier;
                final boolean checked = this.flag;
                CardComposables.Label(str, modifier3, checked, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
