/*
 * Composable body that lays out the billing screen as a Scaffold. It gives the scaffold's content
 * slot a BillingContent built from the seven captured values: colors, context, state, coroutine
 * scope, bottom-sheet state, view model and selected-item state. invoke follows the Compose
 * convention of a composer plus a changed-flags integer. It skips when allowed and emits trace
 * events only while tracing is on.
 */
package billing.ui;

import android.content.Context;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import async.TaskScope;
import theme.DynamicColors;

public final class BillingScreenContent2 implements Function2 {
   public final DynamicColors colors;
   public final Context context;
   public final BillingState navigation;
   public final TaskScope scope;
   public final ModalBottomSheetState sheetState;
   public final BillingDetailsViewModel viewModel;
   public final MutableState selectedItem;

   public BillingScreenContent2(DynamicColors colors, Context context, BillingState state, TaskScope scope, ModalBottomSheetState sheetState, BillingDetailsViewModel viewModel, MutableState selectedItem) {
      this.colors = colors;
      this.context = context;
      this.navigation = state;
      this.scope = scope;
      this.sheetState = sheetState;
      this.viewModel = viewModel;
      this.selectedItem = selectedItem;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      Number number = (Number)changedObject;
      // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
      // previous output is kept and nothing below runs. For example, flags 6 (binary 110) have low
      // bits 2, so a skipping composer skips.
      if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end are each guarded by the same isTraceInProgress check so they always
         // pair; the key and label are passed as given.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1055026368, number.intValue(), -1, "com.lorbelia.vedicrishii.payment.billing.BillingScreen.<anonymous> (UserBillingDetails.kt:146)");
         }

         // Only the Scaffold's content slot is supplied; the other arguments are null or zero and
         // the trailing integers are passed as given. rememberComposableLambda keeps one lambda
         // under its key across recompositions. The BillingContent built here becomes that
         // remembered lambda's block instead of occupying a new slot.
         ScaffoldKt.Scaffold_TvnljyQ(null, null, null, null, null, 0, 0L, 0L, null, (Function3)ComposableLambdaKt.rememberComposableLambda(-1381775921, true, new BillingContent(this.colors, this.context, this.navigation, this.scope, this.sheetState, this.viewModel, this.selectedItem), composer, 54), composer, 805306368, 511);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
