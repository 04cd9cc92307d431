package billing.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

/** Close icon for billing form */
public final class CloseBillingIcon implements Function2 {
   public final DynamicColors colors;

   public CloseBillingIcon(DynamicColors colors) {
      this.colors = colors;
   }

   /**
    * The body is skipped when nothing changed and the composer allows skipping.
    */
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      Number number = (Number)changedObject;
      if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(105575093, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.AddBillingForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserBillingDetails.kt:676)");
         }

         // "Cancel" is the accessibility description. No modifier is passed, so the default size
         // applies.
         IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.INSTANCE.getDefault()), "Cancel", null, this.colors.getContentColor(), composer, 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
