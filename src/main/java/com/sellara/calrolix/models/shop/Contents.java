/*
 * Holds a description string and a features string, which Gson maps from JSON keys. The two
 * strings are parceled in a fixed order. Equality and hashing both cover the two fields, so
 * objects with the same text compare equal and hash alike.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Contents implements Parcelable {

    @SerializedName("description")
    private String description;

    @SerializedName("features")
    private String features;

    /**
     * Reads description before features, mirroring writeToParcel. Swapping the order on either
     * side would exchange the two values after a round trip.
     */
    public Contents(Parcel in) {
        description = in.readString();
        features = in.readString();
    }

    public static final Creator<Contents> CREATOR = new Creator<Contents>() {
        @Override
        public Contents createFromParcel(Parcel in) {
            return new Contents(in);
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contents contents = (Contents) o;
        return description.equals(contents.description) && features.equals(contents.features);
    }

    public String getDescription() {
        return description;
    }

    public String getFeatures() {
        return features;
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, features);
    }

    @Override
    public String toString() {
        return "Contents{" +
                "description='" + description + '\'' +
                ", features='" + features + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(features);
    }
}
