/*
 * Holds a named benefit with a description and a list of strings. Gson fills it from JSON using
 * the SerializedName keys, and it moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle name, desc and list in the same order, or values land
 * in the wrong field.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Benefit implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("list")
    private List<String> list;

    public Benefit(Parcel in) {
        name = in.readString();
        desc = in.readString();
        // createStringArrayList rebuilds the list from the count and the strings that
        // writeStringList wrote in writeToParcel.
        list = in.createStringArrayList();
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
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
        Benefit benefit = (Benefit) o;
        // Compares all three fields by value, so two separate objects parsed from the same JSON
        // are equal.
        return name.equals(benefit.name) && desc.equals(benefit.desc) && list.equals(benefit.list);
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hash(name, desc, list);
    }

    @Override
    public String toString() {
        return "Benefit{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeStringList(list);
    }
}
