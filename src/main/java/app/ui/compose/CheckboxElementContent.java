/*
 * Composable lambda that draws one checkbox with the checked and enabled values captured at
 * construction. Both values are final, so showing a different state needs a new instance.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.checkbox.CheckboxComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckboxElementContent implements Function2 {
    public final boolean checked;
    public final boolean enabled;

    public CheckboxElementContent(boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flags).intValue();
        // When the low two flag bits equal 2 (inputs unchanged) and the composer allows skipping,
        // the previous output is kept and the checkbox is not drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1147868861, intValue, -1, "com.stripe.android.uicore.elements.CheckboxElementUI.<anonymous> (CheckboxElementUI.kt:37)");
            }
            // The null and the two int constants are passed through as given.
            CheckboxComponent.Checkbox(this.checked, null, this.enabled, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
