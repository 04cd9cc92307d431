/*
 * Abstract Parcelable item with an int type fixed at construction; subclasses supply its details
 * and a raw, untyped List of items.
 */
package app.chat;

import android.os.Parcelable;

import app.details.ItemDetails;

import java.util.List;

public abstract class PaymentSheetItem implements Parcelable {
    public final int type;

    public PaymentSheetItem(int type) {
        this.type = type;
    }

    public abstract ItemDetails getDetails();
    public abstract List getItems();
}
