/*
 * Maps one product from a JSON payload through Gson's SerializedName keys and lets it travel
 * between Android components as a Parcelable. A Parcel carries no field names, so the Parcel
 * constructor and writeToParcel must read and write the eight fields in exactly the same order and
 * with matching calls. equals and hashCode cover all eight fields for DiffUtil and hashed
 * collections.
 */
package com.sellara.calrolix.models.shop;

import obnovex.ProductsItemDiffCallback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ProductsItem implements Parcelable {

	@SerializedName("imgs")
	private List<String> imgs;

	@SerializedName("newimgs")
	private List<String> newimgs;

	@SerializedName("category_id")
	private int categoryId;

	@SerializedName("contents")
	private Contents contents;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("name")
	private String name;

	@SerializedName("prices")
	private Prices prices;

	@SerializedName("newcontents")
	private NewContents newContents;

	public static DiffUtil.ItemCallback<ProductsItem> itemCallback = new ProductsItemDiffCallback();

	/**
	 * Reads the fields back in the order writeToParcel wrote them; each nested object is read with
	 * its own class's loader so that its CREATOR can be found.
	 */
	public ProductsItem(Parcel in) {
		imgs = in.createStringArrayList();
		newimgs = in.createStringArrayList();
		categoryId = in.readInt();
		contents = in.readParcelable(Contents.class.getClassLoader());
		productId = in.readString();
		name = in.readString();
		prices = in.readParcelable(Prices.class.getClassLoader());
		newContents = in.readParcelable(NewContents.class.getClassLoader());
	}

	/**
	 * Required by the Parcelable contract: Android looks up this public static field by name to
	 * rebuild single instances and arrays.
	 */
	public static final Creator<ProductsItem> CREATOR = new Creator<ProductsItem>() {
		@Override
		public ProductsItem createFromParcel(Parcel in) {
			return new ProductsItem(in);
		}

		@Override
		public ProductsItem[] newArray(int size) {
			return new ProductsItem[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ProductsItem that = (ProductsItem) o;
		// Compares categoryId first, then the lists element by element in order, so the same
		// images in a different order count as different; every reference field of this object
		// must be non-null, since each is dereferenced.
		return categoryId == that.categoryId &&
				imgs.equals(that.imgs) &&
				newimgs.equals(that.newimgs) &&
				contents.equals(that.contents) &&
				productId.equals(that.productId) &&
				name.equals(that.name) &&
				prices.equals(that.prices) &&
				newContents.equals(that.newContents);
	}

	public int getCategoryId() {
		return categoryId;
	}

	public Contents getContents() {
		return contents;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public String getName() {
		return name;
	}

	public NewContents getNewContents() {
		return newContents;
	}

	public List<String> getNewimgs() {
		return newimgs;
	}

	public Prices getPrices() {
		return prices;
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(imgs, newimgs, categoryId, contents, productId, name, prices, newContents);
	}

	@Override
	public String toString() {
		return "ProductsItem{" +
				"imgs=" + imgs +
				", newimgs=" + newimgs +
				", categoryId=" + categoryId +
				", contents=" + contents +
				", productId='" + productId + '\'' +
				", name='" + name + '\'' +
				", prices=" + prices +
				", newContents=" + newContents +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a length of -1 and read back as null by createStringArrayList,
		// so null survives the round trip.
		dest.writeStringList(imgs);
		dest.writeStringList(newimgs);
		dest.writeInt(categoryId);
		dest.writeParcelable(contents, flags);
		dest.writeString(productId);
		dest.writeString(name);
		dest.writeParcelable(prices, flags);
		dest.writeParcelable(newContents, flags);
	}
}
