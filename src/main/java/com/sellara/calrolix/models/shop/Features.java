/*
 * Pairs a name with a list of description strings, both mapped from JSON by Gson, and parcels them
 * as name then list. It also exposes setters, so either field can change after parsing. Because
 * equals and hashCode read the current values, an object changed while it sits in a hash-based set
 * or map may no longer be found there.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class Features implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private ArrayList<String> desc;

    public Features(Parcel in) {
        name = in.readString();
        // createStringArrayList returns an ArrayList, which fits the field type directly.
        desc = in.createStringArrayList();
    }

    public static final Creator<Features> CREATOR = new Creator<Features>() {
        @Override
        public Features createFromParcel(Parcel in) {
            return new Features(in);
        }

        @Override
        public Features[] newArray(int size) {
            return new Features[size];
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
        Features features = (Features) o;
        return name.equals(features.name) && desc.equals(features.desc);
    }

    public ArrayList<String> getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, desc);
    }

    public void setDesc(ArrayList<String> desc) {
        // Stores the caller's list object itself, so later changes the caller makes to that list
        // show up here too.
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Features{" +
                "name='" + name + '\'' +
                ", desc=" + desc +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(desc);
    }
}
