/*
 * Acts as a two-argument function object that renders an expandable section from its label,
 * expanded flag, click action, body content and changed-bits value. It calls the debts version
 * when kind is 0 and the remedies version otherwise.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LalKitabComposeWrapper implements Function2 {
   public final boolean expanded;
   public final int changedBits;
   public final String label;
   public final int kind;
   public final Function0 action;
   public final Function2 bodyContent;

   public LalKitabComposeWrapper(String label, boolean expanded, Function0 action, Function2 bodyContent, int changedBits, int kind) {
      this.kind = kind;
      this.label = label;
      this.expanded = expanded;
      this.action = action;
      this.bodyContent = bodyContent;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // kind 0 returns from inside the switch; every other value falls out of the empty default to
      // the remedies call below.
      switch (this.kind) {
         case 0:
            return LalKitabDebtsContentKt.delegateExpandableSection(this.label, this.expanded, this.action, this.bodyContent, this.changedBits, (Composer) p1, (Integer) p2);
         default:
      }
      return LalKitabRemediesContentKt.invokeExpandableRemediesSection(this.label, this.expanded, this.action, this.bodyContent, this.changedBits, (Composer) p1, (Integer) p2);
   }
}
