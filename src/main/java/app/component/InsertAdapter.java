/*
 * Supplies the INSERT SQL and binds one entity's fields for Room's EntityInsertAdapter, with kind
 * choosing the table: 0 for delivery addresses, 1 for cart rows, and any other value for order
 * history. Room prepares the SQL returned by createQuery and calls bind for each entity inserted.
 * bind fills placeholders by position in the column order of the matching INSERT, so createQuery
 * and bind must change together or values shift into the wrong columns.
 */
package app.component;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

public final class InsertAdapter extends EntityInsertAdapter {

    /**
     * Must agree with the entity type passed to bind; kind 0 given an order object, for instance,
     * throws ClassCastException at the cast.
     */
    public final int kind;

    public InsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Each nullable text field goes through bindNull when null, so it is stored as SQL NULL rather
     * than passed to bindText.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object address) {
        switch (this.kind) {
            case 0:
                ProductDeliveryAddress entity = (ProductDeliveryAddress) address;
                // The id fills the nullif(?, 0) slot. An id of 0 is inserted as NULL, leaving the
                // key for the database to assign, while an id of 5 is inserted as 5.
                statement.bindLong(1, entity.getId());
                if (entity.getUserName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserName());
                }
                if (entity.getUser_email_id() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getUser_email_id());
                }
                if (entity.getUser_mobile_number() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getUser_mobile_number());
                }
                if (entity.getUser_address_line_1() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getUser_address_line_1());
                }
                if (entity.getUser_address_line_2() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getUser_address_line_2());
                }
                if (entity.getUser_city() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getUser_city());
                }
                if (entity.getUser_zipcode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getUser_zipcode());
                }
                if (entity.getUser_country() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getUser_country());
                }
                if (entity.getUser_state() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getUser_state());
                }

                // Ten placeholders bound, matching the ten columns in the kind 0 INSERT.
                return;
            case 1:
                ProductDetailsCart entity2 = (ProductDetailsCart) address;
                statement.bindLong(1, entity2.getId());
                if (entity2.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity2.getProductId());
                }
                // The category id is bound directly as a number, with no null path.
                statement.bindLong(3, entity2.getProductCategoryId());
                if (entity2.getProductName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity2.getProductName());
                }
                if (entity2.getProductSizeType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity2.getProductSizeType());
                }
                // The float price is widened to double for bindDouble. The value is unchanged,
                // though its decimal form may gain digits: 12.99f binds as 12.989999771118164.
                statement.bindDouble(6, entity2.getProductSizePrice());
                if (entity2.getProductImgUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity2.getProductImgUrl());
                }
                if (entity2.getProductFor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity2.getProductFor());
                }
                if (entity2.getGotra() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity2.getGotra());
                }
                statement.bindDouble(10, entity2.getProductActualPrice());
               return;
            // Every kind other than 0 and 1 lands here and binds an OrderHistoryModel across 13
            // placeholders.
            default:
                OrderHistoryModel entity3 = (OrderHistoryModel) address;
                statement.bindLong(1, entity3.getId());
                if (entity3.getOrderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity3.getOrderId());
                }
                if (entity3.getGetTimeStamp() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity3.getGetTimeStamp());
                }
                if (entity3.getProductList() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity3.getProductList());
                }
                if (entity3.getDeliveryAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity3.getDeliveryAddress());
                }
                if (entity3.getBillingAddress() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity3.getBillingAddress());
                }
                if (entity3.getOrderStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity3.getOrderStatus());
                }
                // Amounts are bound as doubles, with no null path.
                statement.bindDouble(8, entity3.getOrderAmountTotal());
                statement.bindDouble(9, entity3.getOrderDiscountAmount());
                if (entity3.getCouponCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity3.getCouponCode());
                }
                if (entity3.getPaymentMode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, entity3.getPaymentMode());
                }
                if (entity3.getTracking_code() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity3.getTracking_code());
                }
                if (entity3.getOrder_summary() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity3.getOrder_summary());
                }

        }

    }

    /**
     * The SQL returned must list columns in the same order bind numbers its placeholders.
     */
    @Override
    public final String createQuery() {


        switch (this.kind) {
            case 0:
                // INSERT OR ABORT stops the statement on a constraint conflict, such as a
                // duplicate id, and undoes only that statement's changes.
                String productOrderDetails = "INSERT OR ABORT INTO `ProductDeliveryAddress` (`id`,`user_name`,`user_email_id`,`user_mobile_number`,`user_address_line_1`,`user_address_line_2`,`user_city`,`user_zipcode`,`user_country`,`user_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                return productOrderDetails;

            case 1:

                 // Ten columns, in the order bind's kind 1 branch fills them.
                 productOrderDetails = "INSERT OR ABORT INTO `ProductDetailsCart` (`id`,`product_id`,`product_category_id`,`product_name`,`product_size_type`,`product_size_price`,`product_img_url`,`product_for`,`gotra`,`product_actual_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";


                return productOrderDetails;

            default:
                // Thirteen columns and thirteen placeholders, matching indexes 1 to 13 in bind's
                // default branch.
                productOrderDetails = "INSERT OR ABORT INTO `OrderHistoryModel` (`id`,`order_id`,`time_stamp`,`product_list`,`delivery_address`,`billing_address`,`order_status`,`order_amount_total`,`order_discount_amount`,`coupon_code`,`payment_mode`,`tracking_code`,`order_summary`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";

                return productOrderDetails;
        }


    }
}
