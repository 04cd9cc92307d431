/*
 * Captures every argument of one TextFieldUi call so the text field can be drawn again when its
 * recompose scope restarts. The constructor stores the seventeen UI arguments and two change-flag
 * words in final fields. invoke passes them back in the same order with the current composer.
 */
package app.ui.compose;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean readOnly;
    public final String label;
    public final String placeholder;
    public final TextFieldDecoration decoration;
    public final boolean showOptional;
    public final boolean singleLine;
    public final ResultSource resultSource;
    public final boolean hasFocus;
    public final Modifier modifier;
    public final VisualTransformation visualTransformation;
    public final LayoutDirection layoutDirection;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    /**
     * First change-flag word. Compose packs flags for at most ten parameters into one int, so
     * seventeen arguments need two words.
     */
    public final int changed;
    /**
     * Second change-flag word, for the parameters that do not fit in changed.
     */
    public final int changedHigh;

    /**
     * The argument order matches the TextFieldUi call in invoke exactly. Adding a parameter means
     * updating the fields, this constructor and that call together.
     */
    public TextFieldContent(TextFieldValue value, boolean enabled, boolean readOnly, String label, String placeholder, TextFieldDecoration decoration, boolean showOptional, boolean singleLine, ResultSource resultSource, boolean hasFocus, Modifier modifier, VisualTransformation visualTransformation, LayoutDirection layoutDirection, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Function1 onValueChange, Function1 onFocusChange, int changed, int changedHigh) {
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.placeholder = placeholder;
        this.decoration = decoration;
        this.showOptional = showOptional;
        this.singleLine = singleLine;
        this.resultSource = resultSource;
        this.hasFocus = hasFocus;
        this.modifier = modifier;
        this.visualTransformation = visualTransformation;
        this.layoutDirection = layoutDirection;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        ((Number) flags).intValue();
        // Bit 0, which marks the replay as forced, is set on the first word only. The second word
        // goes through updateChangedFlags as stored.
        TextFieldUiKt.TextFieldUi(this.value, this.enabled, this.readOnly, this.label, this.placeholder, this.decoration, this.showOptional, this.singleLine, this.resultSource, this.hasFocus, this.modifier, this.visualTransformation, this.layoutDirection, this.keyboardOptions, this.keyboardActions, this.onValueChange, this.onFocusChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh));
        return Unit.INSTANCE;
    }
}
