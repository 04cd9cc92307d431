/*
 * Compose restart lambda that stores all eighteen constructor arguments for one
 * Format.TextFieldContent call and replays that call with a fresh Composer when its scope
 * restarts. Every field is final and written only in the constructor, so each replay uses the
 * original text, callbacks, modifier and styling. The changed and default flag words are
 * normalized separately just before the call.
 */
package app.ui.composables;

import app.flow.viewmodel.ValueChangeHandler;
import app.ui.compose.DataHolder;
import app.ui.compose.FieldColors;
import app.ui.compose.SectionModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
   public final boolean alwaysVisible;

   public final FieldColors colors;

   public final boolean enabled;

   public final boolean expanded;

   public final DataHolder interaction;

   public final boolean isError;

   public final Function0 onLeadingClick;

   public final ValueChangeHandler onValueChange;

   public final Function0 onTrailingClick;

   public final String placeholder;

   public final boolean readOnly;

   public final SectionModel shape;

   public final boolean singleLine;

   public final String text;

   public final DataHolder textStyle;

   public final Modifier modifier;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * The parameter order differs from FocusedTextFieldLambda's, so callers must follow this
    * signature, not that one.
    */
   public TextFieldContentLambda(String text, FieldColors colors, DataHolder textStyle, SectionModel shape, DataHolder interaction, ValueChangeHandler onValueChange, boolean enabled, boolean singleLine, boolean readOnly, boolean isError, boolean alwaysVisible, boolean expanded, String placeholder, Function0 onLeadingClick, Function0 onTrailingClick, Modifier modifier, int changedFlags, int defaultFlags) {
      this.text = text;
      this.colors = colors;
      this.textStyle = textStyle;
      this.shape = shape;
      this.interaction = interaction;
      this.onValueChange = onValueChange;
      this.enabled = enabled;
      this.singleLine = singleLine;
      this.readOnly = readOnly;
      this.isError = isError;
      this.alwaysVisible = alwaysVisible;
      this.expanded = expanded;
      this.placeholder = placeholder;
      this.onLeadingClick = onLeadingClick;
      this.onTrailingClick = onTrailingClick;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer) p2).getClass();
      // Only the changed flags get the low bit; for example, a stored 0 becomes 1 before
      // updateChangedFlags.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      // The default flags are normalized without any added bit.
      int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
      // Arguments go in constructor order, with the composer and the two normalized flag words
      // appended; reordering any of them would send values to the wrong parameters.
      Format.TextFieldContent(text, colors, this.textStyle, shape, interaction, onValueChange, enabled, singleLine, readOnly, isError, alwaysVisible, expanded, placeholder, onLeadingClick, onTrailingClick, modifier, composer, updateChangedFlags, updateChangedFlags1);
      return Unit.INSTANCE;
   }
}
