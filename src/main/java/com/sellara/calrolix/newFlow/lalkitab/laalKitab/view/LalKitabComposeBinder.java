/*
 * Acts as a two-argument function object that calls one of five content functions chosen by kind.
 * It passes its captured view model, content state and index, plus the Composer and Integer it is
 * invoked with. kind 0 selects the chart, 1 debts, 2 house, 3 planet, and any other value the
 * remedies content.
 */
package com.sellara.calrolix.newFlow.lalkitab.laalKitab.view;

import androidx.compose.runtime.Composer;

import com.sellara.calrolix.newFlow.lalkitab.laalKitab.LalKitabViewModel;

import kotlin.jvm.functions.Function2;

import ui.ContentState;

public final class LalKitabComposeBinder implements Function2 {
   public final LalKitabViewModel viewModel;
   public final ContentState content;
   public final int index;
   public final int kind;

   public LalKitabComposeBinder(LalKitabViewModel viewModel, ContentState content, int index, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.content = content;
      this.index = index;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a Composer and p2 an Integer; any other argument type throws ClassCastException
      // at these casts.
      switch (this.kind) {
         case 0:
            return LalKitabChartKt.rerenderLalKitabChart(this.viewModel, this.content, this.index, (Composer) p1, (Integer) p2);
         case 1:
            return LalKitabDebtsContentKt.delegateLalKitabDebtsContent(this.viewModel, this.content, this.index, (Composer) p1, (Integer) p2);
         case 2:
            return LalKitabHouseContentKt.recomposeContent(this.viewModel, this.content, this.index, (Composer) p1, (Integer) p2);
         case 3:
            return LalKitabPlanetContentKt.recomposeLalKitabPlanetContent(this.viewModel, this.content, this.index, (Composer) p1, (Integer) p2);
         default:
            return LalKitabRemediesContentKt.invokeLalKitabRemediesContent(this.viewModel, this.content, this.index, (Composer) p1, (Integer) p2);
      }
   }
}
