/*
 * Declares the read-only accessors of a parcelable account record: country, currency, locale,
 * contact and descriptive strings, lists of items, lines and metadata, and details and options
 * objects.
 */
package app.media.parcel;

import android.os.Parcelable;

import java.util.List;

public interface PaymentAccount extends Parcelable {
    String getCountry();

    String getCurrency();

    String getDescription();

    AccountDetails getDetails();

    String getEmail();

    List getItems();

    List getLines();

    String getLocale();

    List getMetadata();

    String getName();

    AccountOptions getOptions();

    String getPhone();

    String getType();

    String getUrl();
}
