/*
 * Captures the arguments of one of six composable calls so the call can be replayed when its
 * recompose scope restarts. Each constructor sets variant and stores its arguments in shared
 * untyped fields, and invoke casts them back according to variant. Each constructor and its invoke
 * case must therefore agree on what every field holds, or the cast throws ClassCastException.
 * Variant 0 draws a toggle field, 1, 2 and 4 go to the checkbox, IconButtonKt and switch helpers,
 * 3 to a radio button, and 5 or any other value to an option list.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.RadioButtonColors;
import androidx.compose.material.RadioButtonKt;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.paymentsheet.OptionGroup;
import app.paymentsheet.OptionListKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper2 implements Function2 {

    // Selects which composable invoke() calls again
    public final int variant;
    /**
     * Holds the Modifier in most variants but the OptionGroup in variant 5.
     */
    public final Object modifier;
    /**
     * Text in variants 0 and 5, the interaction source in 1, 2 and 4, and the click callback in
     * variant 3.
     */
    public final Object source;
    public final boolean checked;
    /**
     * Label text, colors, a content lambda, an interaction source or the item list, depending on
     * variant.
     */
    public final Object extra;
    public final boolean enabled;
    /**
     * Change callback, except in variant 3, where it holds the radio button colors.
     */
    public final Object callback;
    /**
     * Change flags, except in variant 5, where it carries the option list's int argument.
     */
    public final int changed;
    /**
     * Default-argument mask, except in variant 5, where it carries the change flags.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                ((Number) flags).intValue();
                // Setting bit 0 before updateChangedFlags marks the replay as forced, so the
                // toggle field recomposes even when its inputs look unchanged.
                ToggleFieldKt.ToggleField((Modifier) this.modifier, (String) this.source, this.checked, (String) this.extra, this.enabled, (Function1) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 4 hand the raw changed and defaults words to the library helper. In
                // these cases flags must be an Integer, not just any Number.
                return CheckboxKt.a(this.checked, (Function1) this.callback, (Modifier) this.modifier, this.enabled, (MutableInteractionSource) this.source, (CheckboxColors) this.extra, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return IconButtonKt.b(this.checked, (Function1) this.callback, (Modifier) this.modifier, this.enabled, (MutableInteractionSource) this.source, (Function2) this.extra, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                // The radio button reads its click callback from source and its colors from
                // callback, which is swapped relative to the other library cases.
                return RadioButtonKt.a(this.checked, (Function0) this.source, (Modifier) this.modifier, this.enabled, (MutableInteractionSource) this.extra, (RadioButtonColors) this.callback, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return SwitchKt.a(this.checked, (Function1) this.callback, (Modifier) this.modifier, this.enabled, (MutableInteractionSource) this.source, (SwitchColors) this.extra, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                ((Number) flags).intValue();
                // Uses defaults as the change word because the variant-5 constructor stores its
                // changed argument there.
                OptionListKt.OptionList((String) this.source, (OptionGroup) this.modifier, (List) this.extra, this.checked, this.changed, (Function1) this.callback, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposeLambdaWrapper2(Modifier modifier, String text, boolean checked, String label, boolean enabled, Function1 onChange, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.source = text;
        this.checked = checked;
        this.extra = label;
        this.enabled = enabled;
        this.callback = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Value goes into changed and changed goes into defaults, and invoke's default case reads them
     * back in that crossed order.
     */
    public ComposeLambdaWrapper2(String text, OptionGroup group, List items, boolean checked, int value, Function1 onChange, boolean enabled, int changed) {
        this.variant = 5;
        this.source = text;
        this.modifier = group;
        this.extra = items;
        this.checked = checked;
        this.changed = value;
        this.callback = onChange;
        this.enabled = enabled;
        this.defaults = changed;
    }

    public ComposeLambdaWrapper2(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, RadioButtonColors colors, int changed, int defaults) {
        this.variant = 3;
        this.checked = selected;
        this.source = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extra = interactionSource;
        this.callback = colors;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Shared by variants 1, 2 and 4. The caller's variant decides whether extra is later cast to
     * CheckboxColors, a Function2 or SwitchColors.
     */
    public ComposeLambdaWrapper2(boolean checked, Function1 onChange, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Object extra, int changed, int defaults, int variant) {
        this.variant = variant;
        this.checked = checked;
        this.callback = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.source = interactionSource;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }
}
