/*
 * Holds a currency string, a currency symbol and a list of DetailsItem entries. Gson maps it from
 * JSON, and it is carried as a Parcelable. No equals or hashCode is declared, so instances compare
 * by identity.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Prices implements Parcelable {
    @SerializedName("curreny")
    private String curreny;

    @SerializedName("currency_symbol")
    private String currencySymbol;

    @SerializedName("details")
    private List<DetailsItem> details;

    public Prices(Parcel in) {
        curreny = in.readString();
        currencySymbol = in.readString();
        // DetailsItem.CREATOR reads each entry in the same field order that DetailsItem writes it.
        details = in.createTypedArrayList(DetailsItem.CREATOR);
    }

    public static final Creator<Prices> CREATOR = new Creator<Prices>() {
        @Override
        public Prices createFromParcel(Parcel in) {
            return new Prices(in);
        }

        @Override
        public Prices[] newArray(int size) {
            return new Prices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurreny() {
        return curreny;
    }

    public List<DetailsItem> getDetails() {
        return details;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curreny);
        dest.writeString(currencySymbol);
        // writeTypedList writes the list size and then each item, matching createTypedArrayList in
        // the constructor. A null list is written as a marker and read back as null.
        dest.writeTypedList(details);
    }
}
