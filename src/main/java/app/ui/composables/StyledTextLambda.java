/*
 * Restart lambda shared by two composables. Kind 0 replays Format.StyledText with a TextStyle and
 * a color, and any other kind hands control to ChattingScreen.recomposeContent. The content field
 * holds either the TextStyle or the screen, so it must match kind, or the cast in invoke throws
 * ClassCastException.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.sellara.calrolix.chatFirestore.astroChat.ChattingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
   // Selects which composable this restart lambda re-invokes
   public final int kind;

   public final long colorValue;

   public final Object content;
   public final int changedFlags;

   public StyledTextLambda(Object content, long colorValue, int changedFlags, int kind) {
      this.kind = kind;
      this.content = content;
      this.colorValue = colorValue;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.kind) {
         case 0: {
            TextStyle textStyle = (TextStyle)this.content;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // As in the other restart lambdas, the low bit is set before the flags are normalized.
            int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Format.StyledText(textStyle, this.colorValue, composer, i);
            return Unit.INSTANCE;
         }
         // Unlike case 0, this path forwards the raw changed flags and the Integer argument,
         // leaving all flag handling to recomposeContent, and returns whatever that call returns.
         default: {
            ChattingScreen screen = (ChattingScreen)this.content;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return ChattingScreen.recomposeContent(screen, this.colorValue, this.changedFlags, composer, changed);
         }
      }
   }
}
