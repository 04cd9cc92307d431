/*
 * Compose restart lambda that replays Format.Checkbox with the label, state flags, elevation and
 * click callback captured at construction. When the recomposer restarts this scope, it invokes the
 * lambda with a new Composer, and the lambda passes along the stored changed flags after
 * normalizing them.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CheckboxLambda implements Function2 {
   public final boolean checked;

   public final boolean enabled;

   public final float elevation;

   public final boolean isError;

   public final String label;

   public final Function0 onClick;

   public final boolean selected;
   public final int changedFlags;

   public CheckboxLambda(String label, boolean enabled, boolean checked, float elevation, boolean selected, Function0 onClick, boolean isError, int changedFlags) {
      this.label = label;
      this.enabled = enabled;
      this.checked = checked;
      this.elevation = elevation;
      this.selected = selected;
      this.onClick = onClick;
      this.isError = isError;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer) p2).intValue();
      // ORing in 1 sets the low flag bit before updateChangedFlags recomputes the flags for the
      // restarted call; for example, a stored 4 becomes 5 first.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      Format.Checkbox(label, enabled, checked, elevation, selected, onClick, isError, composer, updateChangedFlags);
      return Unit.INSTANCE;
   }
}
