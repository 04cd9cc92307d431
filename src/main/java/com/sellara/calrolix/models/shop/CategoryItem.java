/*
 * Models a category: image strings, a name, a numeric id and a list of VariantsItem. Gson reads it
 * from JSON, and it is carried between components as a Parcelable. The selection flag has no
 * SerializedName, so it never comes from JSON, but it does travel in the parcel as the last byte.
 * Equality and hashing use only img, name, id and variants, so changing the selection never
 * changes whether two items are equal.
 */
package com.sellara.calrolix.models.shop;

import obnovex.CategoryItemDiffCallback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CategoryItem implements Parcelable {

    @SerializedName("img")
    private List<String> img;

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("variants")
    private List<VariantsItem> variants;

    private boolean isSelected = false;

    public CategoryItem(Parcel in) {
        img = in.createStringArrayList();
        name = in.readString();
        id = in.readInt();
        // Nested variants are rebuilt with VariantsItem.CREATOR, which matches writeTypedList on
        // the write side.
        variants = in.createTypedArrayList(VariantsItem.CREATOR);
        // Any nonzero byte reads as true. writeToParcel stores 1 for true and 0 for false, so a
        // selected item comes back selected after a round trip.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryItem that = (CategoryItem) o;
        return id == that.id && img.equals(that.img) && name.equals(that.name) && variants.equals(that.variants);
    }

    public int getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    /**
     * One DiffUtil callback instance is created when the class loads and is shared by every
     * caller.
     */
    public static DiffUtil.ItemCallback<CategoryItem> itemCallback = new CategoryItemDiffCallback();

    public List<VariantsItem> getVariants() {
        return variants;
    }

    @Override
    public int hashCode() {
        return Objects.hash(img, name, id, variants);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "CategoryItem{" +
                "img=" + img +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", variants=" + variants +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(img);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeTypedList(variants);
        // Written last, to match the read order in the constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
