/*
 * Groups product content: a list of Features, one Benefit, one Wear and a list of specification
 * strings. Gson maps it from JSON, and it is carried as a Parcelable. Writing calls into each
 * child's own parcel code, and reading hands the parcel to each child's CREATOR, so this layout
 * also depends on the layouts of Features, Benefit and Wear. Equality compares the two lists by
 * value and uses Objects.equals for benefit and wear, so two null benefits or two null wears still
 * count as equal.
 */
package com.sellara.calrolix.models.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class NewContents implements Parcelable {

    @SerializedName("feature")
    private List<Features> features;

    @SerializedName("benifit")
    private Benefit benefit;

    @SerializedName("wear")
    private Wear wear;

    @SerializedName("specification")
    private List<String> specification;

    public NewContents(Parcel in) {
        // Features are written as a typed list, with no per-item class name, so Features.CREATOR
        // rebuilds each one directly.
        features = in.createTypedArrayList(Features.CREATOR);
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // stored ahead of the object.
        benefit = in.readParcelable(Benefit.class.getClassLoader());
        wear = in.readParcelable(Wear.class.getClassLoader());
        specification = in.createStringArrayList();
    }

    public static final Creator<NewContents> CREATOR = new Creator<NewContents>() {
        @Override
        public NewContents createFromParcel(Parcel in) {
            return new NewContents(in);
        }

        @Override
        public NewContents[] newArray(int size) {
            return new NewContents[size];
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
        NewContents contents = (NewContents) o;
        return features.equals(contents.features) && Objects.equals(benefit, contents.benefit) && Objects.equals(wear, contents.wear) && specification.equals(contents.specification);
    }

    public Benefit getBenefit() {
        return benefit;
    }

    public List<Features> getFeatures() {
        return features;
    }

    public List<String> getSpecification() {
        return specification;
    }

    public Wear getWear() {
        return wear;
    }

    @Override
    public int hashCode() {
        return Objects.hash(features, benefit, wear, specification);
    }

    @Override
    public String toString() {
        return "Contents{" +
                "features=" + features +
                ", benefit=" + benefit +
                ", wear=" + wear +
                ", specification=" + specification +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(features);
        // writeParcelable stores the class name and then the object. For a null benefit it writes
        // a null marker, which readParcelable turns back into null.
        dest.writeParcelable(benefit, flags);
        dest.writeParcelable(wear, flags);
        dest.writeStringList(specification);
    }
}
