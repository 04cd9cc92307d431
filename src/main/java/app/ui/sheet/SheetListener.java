/*
 * Receives a chosen option number or an add-card request from the sheet.
 */
package app.ui.sheet;

public interface SheetListener {
   void onChartTypeSelected(int optionId);

   void onAddCardRequested();
}
