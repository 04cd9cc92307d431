/*
 * Replays one of two text composables from stored arguments. Kind 0 calls
 * SettingsComposables.labeledText, and any other kind calls NaamJapKt.invokeCounterText with the
 * same three stored values.
 */
package app.paymentsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.sellara.calrolix.newFlow.naamJapCounter.NaamJapKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposeLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public TextComposeLambda(String title, String subtitle, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The stored flags get bit 0 set and pass through updateChangedFlags, and defaults
                // is forwarded as stored.
                SettingsComposables.labeledText(this.title, this.subtitle, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // This branch reuses the title, subtitle and modifier slots for the counter text's
                // arguments. It passes changed without setting bit 0, adds the caller's flags as
                // an int, and returns the callee's result.
                String contentState = this.title;
                String textResId = this.subtitle;
                Modifier errorTextResId = this.modifier;
                return NaamJapKt.invokeCounterText(contentState, textResId, errorTextResId, this.changed, this.defaults, (Composer) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
