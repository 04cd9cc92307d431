package billing.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.DynamicColors;

/** Add icon shown in the billing list */
public final class AddBillingIcon implements Function2 {
   public final DynamicColors colors;

   public AddBillingIcon(DynamicColors colors) {
      this.colors = colors;
   }

   /**
    * The body is skipped when the low bits of the changed flags are 2 and the composer allows
    * skipping.
    */
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      Number number = (Number)changedObject;
      if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842569676, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.SingleCardBillingList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserBillingDetails.kt:271)");
         }

         // "Add Billing" is read by accessibility services. No modifier is passed, so the default
         // icon size applies.
         IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), "Add Billing", null, this.colors.getContentColor(), composer, 48, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
