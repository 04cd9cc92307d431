/*
 * Draws a Material checkbox with no change handler and themed colours: the checked colour comes
 * from the theme primary, the unchecked colour from ThemeTokens and the checkmark from the theme
 * surface. Each call runs in a restart group. When no argument changed and the composer is
 * skipping, the body is skipped, and the group's scope gets a CheckboxUpdater that can run it
 * again with the same arguments.
 */
package app.checkbox;

import app.theme.ThemeTokens;

import androidx.compose.material.CheckboxDefaults;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class CheckboxComponent {

    public static final void Checkbox(boolean checked, Modifier modifier, boolean enabled, Composer composer, int changedFlags, int defaultFlags) {
        int dirty;
        Modifier currentModifier;
        Composer restartComposer = composer.startRestartGroup(-340640888);
        // Each argument has its own field of bits in changedFlags. A field of 0 means the caller
        // did not know, so the composer compares the value and records 4 for changed or 2 for
        // same, here for checked in bits 1–2.
        if ((changedFlags & 6) == 0) {
            dirty = (restartComposer.changed(checked) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= restartComposer.changedInstance(null) ? 32 : 16;
        }
        int modifierDefault = defaultFlags & 4;
        if (modifierDefault != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changedFlags & 384) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(currentModifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        // With all four arguments unchanged, dirty is 2|16|128|1024 = 1170. The mask 1171 also
        // covers bit 0, so the body is skipped only when that bit is clear and the composer is
        // skipping.
        if ((dirty & 1171) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-340640888, dirty, -1, "com.stripe.android.uicore.elements.menu.Checkbox (Checkbox.kt:16)");
            }
            CheckboxDefaults checkboxDefaults = CheckboxDefaults.INSTANCE;
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeFlags = MaterialTheme.$stable;
            CheckboxKt.Checkbox(checked, null, currentModifier, enabled, null, checkboxDefaults.colors_zjMxDiM(materialTheme.getColors(restartComposer, themeFlags).getPrimary_0d7_KjU(), ThemeTokens.colors(materialTheme, restartComposer, themeFlags).uncheckedColor, materialTheme.getColors(restartComposer, themeFlags).getSurface_0d7_KjU(), 0L, 0L, restartComposer, CheckboxDefaults.$stable << 15, 24), restartComposer, dirty & 8190, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CheckboxUpdater(checked, currentModifier, enabled, changedFlags, defaultFlags));
        }
    }
}
