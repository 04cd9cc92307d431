/*
 * A parcelable pair of nullable strings, title and text, that also compares by value. The parcel
 * constructor reads the strings in the same order writeToParcel writes them, name then desc, so a
 * round trip through a Parcel restores both. CREATOR is how Android rebuilds instances from a
 * parcel.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The "wear" section of a product's contents: a title and one text, built by Gson from the keys
 * "name" and "desc".
 */
public class Wear implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;

    /**
     * The reads must stay in writeToParcel's order; swapping them would put each value in the
     * other field.
     */
    public Wear(Parcel in) {
        name = in.readString();
        desc = in.readString();
    }

    public static final Creator<Wear> CREATOR = new Creator<Wear>() {
        @Override
        public Wear createFromParcel(Parcel in) {
            return new Wear(in);
        }

        @Override
        public Wear[] newArray(int size) {
            return new Wear[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes exactly means an instance of a subclass never equals a Wear.
        if (o == null || getClass() != o.getClass()) return false;
        Wear wear = (Wear) o;
        // Objects.equals treats two nulls as equal, so two entries with both fields missing are
        // equal.
        return Objects.equals(name, wear.name) && Objects.equals(desc, wear.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, desc);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
    }
}
