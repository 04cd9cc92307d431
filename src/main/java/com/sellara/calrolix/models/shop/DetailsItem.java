/*
 * Describes one priced variant: amount and strikeAmount as ints, a variant id and name, and an
 * in-stock flag. Gson reads it from JSON, and it is carried as a Parcelable. No equals or hashCode
 * is declared, so two instances compare by identity only.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailsItem implements Parcelable {

    @SerializedName("amount")
    private int amount;

    @SerializedName("variant_id")
    private String variantId;

    @SerializedName("strike_amount")
    private int strikeAmount;

    @SerializedName("variant_name")
    private String variantName;

    @SerializedName("instock")
    private boolean instock;

    public DetailsItem(Parcel in) {
        amount = in.readInt();
        variantId = in.readString();
        strikeAmount = in.readInt();
        variantName = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        instock = in.readByte() != 0;
    }

    public static final Creator<DetailsItem> CREATOR = new Creator<DetailsItem>() {
        @Override
        public DetailsItem createFromParcel(Parcel in) {
            return new DetailsItem(in);
        }

        @Override
        public DetailsItem[] newArray(int size) {
            return new DetailsItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAmount() {
        return amount;
    }

    public int getStrikeAmount() {
        return strikeAmount;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public boolean isInstock() {
        return instock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (amount, variantId, strikeAmount, variantName, instock) must match the
        // constructor, because a Parcel stores no field names.
        dest.writeInt(amount);
        dest.writeString(variantId);
        dest.writeInt(strikeAmount);
        dest.writeString(variantName);
        dest.writeByte((byte) (instock ? 1 : 0));
    }
}
