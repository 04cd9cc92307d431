/*
 * Click action for one billing item. It hands either the item's id or the item itself to a
 * callback and then sets the expanded state to false. Kind 1 passes the item; kind 0 and every
 * other value pass the id as an Integer.
 */
package billing.ui;

import androidx.compose.runtime.MutableState;

import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.billing.BillingModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BillingItemClickAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final BillingModel.BillingItemModel item;
   public final MutableState expanded;

   public BillingItemClickAction(Function1 callback, BillingModel.BillingItemModel item, MutableState expanded, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.item = item;
      this.expanded = expanded;
   }

   @Override
   public final Object invoke() {
      // Every branch runs the callback before clearing expanded, so if the callback throws,
      // expanded stays true. Kind 0 and the default are identical, so kind 5 behaves exactly like
      // kind 0.
      switch (this.kind) {
         case 0: {
            Integer id = this.item.getId();
            this.callback.invoke(id);
            this.expanded.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
         case 1: {
            // passes the whole item instead of its id
            this.callback.invoke(this.item);
            this.expanded.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
         default: {
            Integer id = this.item.getId();
            this.callback.invoke(id);
            this.expanded.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         }
      }
   }
}
