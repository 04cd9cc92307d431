/*
 * Two-level composable entry for the billing screen, chosen by kind. Any kind other than 0 is the
 * outer level: it wraps content in AppTheme, and that content is a second BillingScreenHost of
 * kind 0 sharing the same ViewModelLazy. Kind 0 is the inner level: it obtains the
 * BillingDetailsViewModel and renders billingScreen with it. Both levels skip when the changed
 * flags and the composer allow it.
 */
package billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

public final class BillingScreenHost implements Function2 {
   public final int kind;
   public final ViewModelLazy viewModel;

   public BillingScreenHost(ViewModelLazy viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerObject;
            Number number = (Number)changedObject;
            // Same skip rule as the outer level: low bits of the changed flags equal to 2, plus a
            // skipping composer, means nothing below runs.
            if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-938445976, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.UserBillingDetails.onCreate.<anonymous>.<anonymous> (UserBillingDetails.kt:98)");
               }

               // ViewModelLazy.getValue creates the view model on first access and returns the
               // stored instance afterwards. It is therefore first resolved when the inner level
               // composes, not when the outer one does.
               BillingDetailsViewModel model = (BillingDetailsViewModel)this.viewModel.getValue();
               UserBillingDetailsKt.billingScreen(model, composer, 8);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         // Default branch is the outer level. It remembers the kind-0 host under -938445976, the
         // same key the inner level uses in its own traceEventStart.
         default: {
            Composer composer = (Composer)composerObject;
            Number number = (Number)changedObject;
            if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(566209139, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.UserBillingDetails.onCreate.<anonymous> (UserBillingDetails.kt:97)");
               }

               // wraps the billing screen content in the app's color theme
               ThemeKt.AppTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(-938445976, true, new BillingScreenHost(this.viewModel, 0), composer, 54), composer, 3072, 7);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
