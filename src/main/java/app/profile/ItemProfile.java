/*
 * A serializable record of a profile with public mutable fields: date and time parts, a dst value,
 * name, place, contact details, server id, sync value and coordinates. equals compares all twenty
 * stored fields, and hashCode hashes the same fields plus fixed placeholders, so equal profiles
 * always hash alike. toString prints the stored fields and also lists columns that have no field
 * here as fixed text. Loading the class creates an ItemProfileDiffCallback, which uses equals for
 * contents and id for identity.
 */
package app.profile;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("serial")
public final class ItemProfile implements Serializable {

    /**
     * The diff callback matches list items by this field alone.
     */
    public int id;

    public int gender;

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int dst;

    public String profileName;

    public String address;

    public String city;

    public String countryCode;

    public String email;

    public String mobile;

    public int serverId;

    public int sync;

    public String relationship;

    /**
     * Compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 are not equal.
     */
    public double latitude;

    public double longitude;

    public double timezone;

    // The diff callback is created when this class is first loaded.
    static {
        new ItemProfileDiffCallback();
    }

    @Override
    public String toString() {
        // Names such as date, time, ayanamsha and image have no field and always print as the same
        // text; an unset String field prints as null.
        return "ItemProfile{" +
                "id=" + id +
                ", gender=" + gender +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", dst=" + dst +
                ", profileName='" + profileName + '\'' +
                ", date='null'" +
                ", time='null'" +
                ", dateTime='null'" +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", ayanamsha='null'" +
                ", serverId=" + serverId +
                ", sync=" + sync +
                ", column_1='null'" +
                ", column_2='null'" +
                ", column_3='null'" +
                ", relationship='" + relationship + '\'' +
                ", isSelected=false" +
                ", image=null" +
                ", selectedImagePath='null'" +
                ", isMale=false" +
                ", isViewDetail=false" +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", timezone=" + timezone +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() with the other object's class means only an exact ItemProfile can
        // be equal, and a null argument returns false.
        if (o == null || getClass() != o.getClass()) return false;
        ItemProfile that = (ItemProfile) o;
        // Strings are compared with Objects.equals, so two null values match; any single field
        // that differs, such as city, makes the profiles unequal.
        return id == that.id && gender == that.gender && year == that.year && month == that.month && day == that.day && hour == that.hour && minute == that.minute && dst == that.dst && serverId == that.serverId && sync == that.sync && Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0 && Double.compare(that.timezone, timezone) == 0 && Objects.equals(profileName, that.profileName) && Objects.equals(address, that.address) && Objects.equals(city, that.city) && Objects.equals(countryCode, that.countryCode) && Objects.equals(email, that.email) && Objects.equals(mobile, that.mobile) && Objects.equals(relationship, that.relationship);
    }

    /**
     * Uses every field that equals compares, and Double hashing agrees with Double.compare, so the
     * rule that equal profiles get equal hashes holds.
     */
    @Override
    public int hashCode() {
        // Columns that are always false or null still take their fixed slots in the hash.
        return Objects.hash(id, gender, year, month, day, hour, minute, dst, serverId, sync, false, false, false, latitude, longitude, timezone, profileName, null, null, null, address, city, countryCode, email, mobile, null, null, null, null, relationship, null, null);
    }
}
