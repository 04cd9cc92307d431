/*
 * Callback that takes an item id and starts a BillingItemCoroutine for it in the view model's
 * coroutine scope, so the work is tied to the view model's lifetime. kind picks the coroutine's
 * mode: 0 gives mode 0, and any other value gives mode 1. invoke returns at once while the work
 * runs in the launched coroutine.
 */
package billing.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import async.CoroutineLauncher;

public final class BillingViewModelAction implements Function1 {
   public final int kind;
   public final BillingDetailsViewModel viewModel;

   public BillingViewModelAction(BillingDetailsViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object idObject) {
      // Unboxes the argument to int, so a null or non-Integer argument throws here before anything
      // is launched.
      int id = (Integer)idObject;
      switch (this.kind) {
         case 0: {
            BillingDetailsViewModel viewModel = this.viewModel;
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new BillingItemCoroutine(viewModel, id, null, 0), 3);
            return Unit.INSTANCE;
         }
         default: {
            BillingDetailsViewModel viewModel = this.viewModel;
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new BillingItemCoroutine(viewModel, id, null, 1), 3);
            return Unit.INSTANCE;
         }
      }
   }
}
