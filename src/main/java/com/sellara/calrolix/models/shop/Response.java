/*
 * Wraps a server reply read by Gson, with a status flag, banner strings, category and product
 * lists, and a nested reply of the same type, and carries it across components as a Parcelable. It
 * does not override equals or hashCode, so instances compare by identity.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response implements Parcelable {

	@SerializedName("response")
	private Response response;

	@SerializedName("status")
	private boolean status;

	@SerializedName("banner")
	private List<String> banner;

	@SerializedName("category")
	private List<CategoryItem> category;

	@SerializedName("products")
	private List<ProductsItem> products;

	public Response(Parcel in) {
		// The nested reply is read with this class's own loader and may itself hold another reply,
		// so reading recurses until a null entry is met.
		response = in.readParcelable(Response.class.getClassLoader());
		status = in.readByte() != 0;
		banner = in.createStringArrayList();
		category = in.createTypedArrayList(CategoryItem.CREATOR);
		products = in.createTypedArrayList(ProductsItem.CREATOR);
	}

	public static final Creator<Response> CREATOR = new Creator<Response>() {
		@Override
		public Response createFromParcel(Parcel in) {
			return new Response(in);
		}

		@Override
		public Response[] newArray(int size) {
			return new Response[size];
		}
	};

	public List<String> getBanner() {
		return banner;
	}

	public List<CategoryItem> getCategory() {
		return category;
	}

	public List<ProductsItem> getProducts() {
		return products;
	}

	public Response getResponse() {
		return response;
	}

	public boolean isStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
		// The boolean travels as one byte, 1 for true and 0 for false, which the constructor turns
		// back into a boolean with != 0.
		dest.writeByte((byte) (status ? 1 : 0));
		dest.writeStringList(banner);
		dest.writeTypedList(category);
		dest.writeTypedList(products);
	}
}
