/*
 * Stores one order as a Room table row: order id, timestamp, product list, delivery and billing
 * addresses, status, total and discount amounts, coupon, payment mode, tracking code and summary.
 * Room builds a row through the public no-arg constructor and the setters, and reads it through
 * the getters. Each field therefore needs a get and set pair named after the field. The class is
 * Serializable rather than Parcelable, and it carries a shared DiffUtil callback.
 */
package com.sellara.calrolix.models.shop;

import obnovex.OrderHistoryDiffCallback;

import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

/**
 * No tableName is given, so Room names the table after the class.
 */
@Entity
public class OrderHistoryModel implements Serializable {
    /**
     * On insert, Room treats an id of 0 as unset and generates a key. Any other id is inserted as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "order_id")
    private String orderId;

    /**
     * Because the field is named getTimeStamp, its accessors are getGetTimeStamp and
     * setGetTimeStamp. The ColumnInfo name alone sets the stored column, time_stamp.
     */
    @ColumnInfo(name = "time_stamp")
    private String getTimeStamp;

    @ColumnInfo(name = "product_list")
    private String productList;

    @ColumnInfo(name = "delivery_address")
    private String deliveryAddress;

    @ColumnInfo(name = "billing_address")
    private String billingAddress;

    @ColumnInfo(name = "order_status")
    private String orderStatus;

    /**
     * Amounts are stored as floats, so a value such as 19.99f is kept as the nearest float rather
     * than the exact decimal.
     */
    @ColumnInfo(name = "order_amount_total")
    private float orderAmountTotal;

    @ColumnInfo(name = "order_discount_amount")
    private float orderDiscountAmount;

    @ColumnInfo(name = "coupon_code")
    private String couponCode;

    @ColumnInfo(name = "payment_mode")
    private String paymentMode;

    @ColumnInfo(name = "tracking_code")
    private String tracking_code;

    @ColumnInfo(name = "order_summary")
    private String order_summary;

    /**
     * Room ignores static fields, so this is not a column. One instance is created when the class
     * loads and is shared by all users.
     */
    public static DiffUtil.ItemCallback<OrderHistoryModel> itemCallback = new OrderHistoryDiffCallback();


    /**
     * Room calls this constructor and then the setter for each column.
     */
    public OrderHistoryModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderHistoryModel that = (OrderHistoryModel) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. For example,
        // a discount of 0.0f does not equal one of -0.0f.
        return id == that.id && Float.compare(that.orderAmountTotal, orderAmountTotal) == 0 && Float.compare(that.orderDiscountAmount, orderDiscountAmount) == 0 && orderId.equals(that.orderId) && getTimeStamp.equals(that.getTimeStamp) && productList.equals(that.productList) && deliveryAddress.equals(that.deliveryAddress) && billingAddress.equals(that.billingAddress) && orderStatus.equals(that.orderStatus) && couponCode.equals(that.couponCode) && paymentMode.equals(that.paymentMode) && tracking_code.equals(that.tracking_code) && order_summary.equals(that.order_summary);
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getGetTimeStamp() {
        return getTimeStamp;
    }

    public int getId() {
        return id;
    }

    public float getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public float getOrderDiscountAmount() {
        return orderDiscountAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrder_summary() {
        return order_summary;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getProductList() {
        return productList;
    }

    public String getTracking_code() {
        return tracking_code;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals checks. The boxed Float hash agrees with
        // Float.compare on NaN and signed zero, so equal objects hash alike.
        return Objects.hash(id, orderId, getTimeStamp, productList, deliveryAddress, billingAddress, orderStatus, orderAmountTotal, orderDiscountAmount, couponCode, paymentMode, tracking_code, order_summary);
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setGetTimeStamp(String getTimeStamp) {
        this.getTimeStamp = getTimeStamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderAmountTotal(float orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public void setOrderDiscountAmount(float orderDiscountAmount) {
        this.orderDiscountAmount = orderDiscountAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrder_summary(String order_summary) {
        this.order_summary = order_summary;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public void setTracking_code(String tracking_code) {
        this.tracking_code = tracking_code;
    }

    @Override
    public String toString() {
        return "OrderHistoryModel{" +
                "id=" + id +
                ", orderId='" + orderId + '\'' +
                ", getTimeStamp='" + getTimeStamp + '\'' +
                ", productList='" + productList + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", billingAddress='" + billingAddress + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderAmountTotal=" + orderAmountTotal +
                ", orderDiscountAmount=" + orderDiscountAmount +
                ", couponCode='" + couponCode + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", tracking_code='" + tracking_code + '\'' +
                ", order_summary='" + order_summary + '\'' +
                '}';
    }
}
