package com.sellara.calrolix.models.shop;

import obnovex.ProductDeliveryAddressDiffCallback;

import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class ProductDeliveryAddress {
    /**
     * A long key. While it is 0, Room generates a new value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The stored column names come from the ColumnInfo names, not the Java field names. Renaming a
     * field keeps its column, but changing a name value maps the field to a different column.
     */
    @ColumnInfo(name = "user_name")
    private String userName;

    @ColumnInfo(name = "user_email_id")
    private String user_email_id;

    @ColumnInfo(name = "user_mobile_number")
    private String user_mobile_number;

    @ColumnInfo(name = "user_address_line_1")
    private String user_address_line_1;

    @ColumnInfo(name = "user_address_line_2")
    private String user_address_line_2;

    @ColumnInfo(name = "user_city")
    private String user_city;

    @ColumnInfo(name = "user_zipcode")
    private String user_zipcode;

    @ColumnInfo(name = "user_country")
    private String user_country;

    @ColumnInfo(name = "user_state")
    private String user_state;

    /**
     * Static, so Room does not map it to a column. One instance is created when the class loads
     * and is shared by every user of the class.
     */
    public static DiffUtil.ItemCallback<ProductDeliveryAddress> itemCallback = new ProductDeliveryAddressDiffCallback();

    /**
     * Room needs this constructor to create an object before it sets the columns.
     */
    public ProductDeliveryAddress() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductDeliveryAddress that = (ProductDeliveryAddress) o;
        // Every text field goes through Objects.equals, so two addresses whose matching fields are
        // both null are equal. The ids must also match, so two rows with the same address text but
        // different keys are not equal.
        return id == that.id && Objects.equals(userName, that.userName) && Objects.equals(user_email_id, that.user_email_id) && Objects.equals(user_mobile_number, that.user_mobile_number) && Objects.equals(user_address_line_1, that.user_address_line_1) && Objects.equals(user_address_line_2, that.user_address_line_2) && Objects.equals(user_city, that.user_city) && Objects.equals(user_zipcode, that.user_zipcode) && Objects.equals(user_country, that.user_country) && Objects.equals(user_state, that.user_state);
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_address_line_1() {
        return user_address_line_1;
    }

    public String getUser_address_line_2() {
        return user_address_line_2;
    }

    public String getUser_city() {
        return user_city;
    }

    public String getUser_country() {
        return user_country;
    }

    public String getUser_email_id() {
        return user_email_id;
    }

    public String getUser_mobile_number() {
        return user_mobile_number;
    }

    public String getUser_state() {
        return user_state;
    }

    public String getUser_zipcode() {
        return user_zipcode;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares. Objects.hash gives null a hash of 0, so
        // unset fields do not throw here.
        return Objects.hash(id, userName, user_email_id, user_mobile_number, user_address_line_1, user_address_line_2, user_city, user_zipcode, user_country, user_state);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_address_line_1(String user_address_line_1) {
        this.user_address_line_1 = user_address_line_1;
    }

    public void setUser_address_line_2(String user_address_line_2) {
        this.user_address_line_2 = user_address_line_2;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public void setUser_email_id(String user_email_id) {
        this.user_email_id = user_email_id;
    }

    public void setUser_mobile_number(String user_mobile_number) {
        this.user_mobile_number = user_mobile_number;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public void setUser_zipcode(String user_zipcode) {
        this.user_zipcode = user_zipcode;
    }

    @Override
    public String toString() {
        return "ProductDeliveryAddress{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", user_email_id='" + user_email_id + '\'' +
                ", user_mobile_number='" + user_mobile_number + '\'' +
                ", user_address_line_1='" + user_address_line_1 + '\'' +
                ", user_address_line_2='" + user_address_line_2 + '\'' +
                ", user_city='" + user_city + '\'' +
                ", user_zipcode='" + user_zipcode + '\'' +
                ", user_country='" + user_country + '\'' +
                ", user_state='" + user_state + '\'' +
                '}';
    }
}
