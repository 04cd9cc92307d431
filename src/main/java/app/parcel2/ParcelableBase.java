/*
 * Abstract Parcelable base holding a title and an enabled flag fixed at construction. Subclasses
 * supply the description, label, BankAccountPayload icon and Amount.
 */
package app.parcel2;

import android.os.Parcelable;

import app.model.Amount;
import app.payload.BankAccountPayload;

public abstract class ParcelableBase implements Parcelable {
    /**
     * Final fields set once in the constructor; getEnabled and getTitle return them unless a
     * subclass overrides those getters.
     */
    public final boolean enabled;
    public final String title;

    public ParcelableBase(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    public abstract String getDescription();

    public abstract BankAccountPayload getIcon();

    public abstract String getLabel();

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public abstract Amount getAmount();
}
