/*
 * Holds one product variant as an id and a name, both strings read from JSON by Gson, and supports
 * both Java serialization and Android parceling. The Parcel constructor reads the two strings in
 * the same order that writeToParcel writes them, id first and then name.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class VariantsItem implements Serializable, Parcelable {

	@SerializedName("variant_id")
	private String variantId;

	@SerializedName("variant_name")
	private String variantName;

	public VariantsItem(Parcel in) {
		variantId = in.readString();
		variantName = in.readString();
	}

	public static final Creator<VariantsItem> CREATOR = new Creator<VariantsItem>() {
		@Override
		public VariantsItem createFromParcel(Parcel in) {
			return new VariantsItem(in);
		}

		@Override
		public VariantsItem[] newArray(int size) {
			return new VariantsItem[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		VariantsItem that = (VariantsItem) o;
		// Both strings of this object must be non-null; one variant equals another only when both
		// the id and the name match.
		return variantId.equals(that.variantId) &&
				variantName.equals(that.variantName);
	}

	public String getVariantId() {
		return variantId;
	}

	public String getVariantName() {
		return variantName;
	}

	@Override
	public int hashCode() {
		return Objects.hash(variantId, variantName);
	}

	@Override
	public String toString() {
		return "VariantsItem{" +
				"variantId='" + variantId + '\'' +
				", variantName='" + variantName + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(variantId);
		dest.writeString(variantName);
	}
}
