/*
 * Parcelable selection exposing a raw item list together with its SelectionConfig.
 */
package app.parcel6;

import android.os.Parcelable;

import app.ui.composables.SelectionConfig;

import java.util.List;

public interface PaymentSelection extends Parcelable {
   List getItems();

   SelectionConfig getSelectionConfig();
}
