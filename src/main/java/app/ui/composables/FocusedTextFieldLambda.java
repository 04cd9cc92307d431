/*
 * Compose restart lambda that holds every argument of one Format.FocusedTextField call and replays
 * that call when the composer restarts its scope. All fields are final and are set only in the
 * constructor, so each replay sees the same inputs, and only the Composer is new. Two flag words
 * travel with the call, changedFlags and defaultFlags, and each is normalized on its own before
 * being passed on.
 */
package app.ui.composables;

import app.flow.viewmodel.ValueChangeHandler;
import app.ui.compose.DataHolder;
import app.ui.compose.FieldColors;
import app.ui.compose.SectionModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FocusedTextFieldLambda implements Function2 {
   public final boolean alwaysVisible;

   public final FieldColors colors;

   public final boolean enabled;

   public final DataHolder interaction;

   public final boolean isError;

   public final ValueChangeHandler onValueChange;

   public final boolean readOnly;

   public final SectionModel shape;

   public final boolean singleLine;

   public final DataHolder textStyle;

   public final FocusRequester focusRequester;

   public final Function0 onClick;

   public final String placeholder;

   public final Modifier modifier;
   public final int changedFlags;
   public final int defaultFlags;

   public FocusedTextFieldLambda(boolean enabled, boolean readOnly, ValueChangeHandler onValueChange, boolean singleLine, boolean isError, boolean alwaysVisible, String placeholder, FieldColors colors, DataHolder textStyle, SectionModel shape, DataHolder interaction, FocusRequester focusRequester, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.onValueChange = onValueChange;
      this.singleLine = singleLine;
      this.isError = isError;
      this.alwaysVisible = alwaysVisible;
      this.placeholder = placeholder;
      this.colors = colors;
      this.textStyle = textStyle;
      this.shape = shape;
      this.interaction = interaction;
      this.focusRequester = focusRequester;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer) p2).getClass();
      // The low bit is added only to the changed flags; for example, a stored 6 becomes 7 before
      // updateChangedFlags normalizes it.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      // The default flags are normalized as stored, with no extra bit ORed in.
      int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
      // The argument order must match the FocusedTextField parameter list exactly, with the
      // composer and both flag words last; any swap would send values to the wrong parameters.
      Format.FocusedTextField(enabled, readOnly, this.onValueChange, singleLine, isError, alwaysVisible, placeholder, colors, textStyle, shape, interaction, focusRequester, onClick, modifier, composer, updateChangedFlags, updateChangedFlags1);
      return Unit.INSTANCE;
   }
}
