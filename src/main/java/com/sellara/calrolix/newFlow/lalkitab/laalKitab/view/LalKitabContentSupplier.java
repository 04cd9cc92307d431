/*
 * Acts as a no-argument function that passes its block to the debts click handler when kind is 0,
 * and to the remedies click handler for any other kind.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import kotlin.jvm.functions.Function0;

public final class LalKitabContentSupplier implements Function0 {
   public final Function0 block;
   public final int kind;

   public LalKitabContentSupplier(Function0 block, int kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return LalKitabDebtsContentKt.delegateExpandClick(this.block);
         default:
      }
      return LalKitabRemediesContentKt.runOnClick(this.block);
   }
}
