/*
 * Restart-style callback that repeats a text-field layout call with the arguments captured at
 * construction whenever Compose invokes it with a Composer. Kind chooses the target:
 * TextFieldLayout.renderTextField, or TextFieldKt.c, which receives the raw captured flags and the
 * incoming int.
 */
package ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldContent implements Function2 {
    // 0 restarts the local text field layout, any other kind the material one
    public final int kind ;
    public final Modifier $modifier;
    public final Function2 $label;
    public final Function3 $leadingIcon;
    public final Function2 $placeholder;
    public final Function2 $trailingIcon;
   public final int changedFlags;
   public final Function2 suffix;
   public final boolean enabled;
   public final float minHeight;
   public final PaddingValues contentPadding;

    /**
     * Every argument is stored as given; kind comes last and only picks the target in invoke.
     */
    public TextFieldContent (Modifier modifier, Function2 label, Function2 placeholder, Function3 leadingIcon, Function2 trailingIcon, Function2 suffix, boolean enabled, float minHeight, PaddingValues contentPadding, int changedFlags, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.suffix = suffix;
        this.enabled = enabled;
        this.minHeight = minHeight;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind){
            case 0:{
               // The int that Compose passes is ignored on this path; the stored flags drive the
               // restarted call.
               Composer composer = (Composer) obj;
               ((Number) obj2).intValue();
               // Setting bit 0 of the stored flags asks Compose to run the body instead of
               // skipping it, and updateChangedFlags adapts them for this restart.
               TextFieldLayout.renderTextField(this.$modifier, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.suffix, this.enabled, this.minHeight, this.contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
               return Unit.INSTANCE;

            }
            default:{
               Composer composer = (Composer) obj;
               int intValue = ((Number) obj2).intValue();
               // Unlike kind 0, this path passes the stored flags unchanged, passes the incoming
               // int along as well, and returns whatever c returns.
               return TextFieldKt.c(this.$modifier, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.suffix, this.enabled, this.minHeight, this.contentPadding, this.changedFlags, composer, intValue);
            }
        }
    }
}
