/*
 * Parcelable flow result that exposes a FlowState and a refresh operation defined by subclasses.
 */
package app.parcel6;

import android.os.Parcelable;

import sheet.FlowState;

public abstract class PaymentFlowResult implements Parcelable {
   public abstract FlowState getState();

   public abstract void refresh();
}
