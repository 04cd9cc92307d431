package billing.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

/**
 * Compose content that draws the vertical more icon at 22 dp in the theme's content color.
 */
public final class MoreOptionsIcon implements Function2 {
   public final DynamicColors colors;

   public MoreOptionsIcon(DynamicColors colors) {
      this.colors = colors;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      Number number = (Number)changedObject;
      // Low bits equal to 2 mean no input changed. The body is skipped only when the composer also
      // allows it.
      if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end run only while a trace is recording, and they must stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(795503569, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.BillingItemRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserBillingDetails.kt:408)");
         }

         // "More options" is the accessibility description.
         IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), "More options", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), this.colors.getContentColor(), composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
