/*
 * Supplies Room's delete-or-update adapter with SQL and parameter binding for the three shop
 * tables, switching both on the kind set at construction. For a given kind, createQuery and bind
 * must agree: the base adapter's handle prepares the statement from createQuery and then calls
 * bind with the entity. Each bind branch therefore fills exactly the placeholders of its query, in
 * order. Kinds 0 and 1 serve ProductDeliveryAddress, 2 ProductDetailsCart, and 3 and every other
 * value OrderHistoryModel. The entity passed in must be of the type that matches the kind.
 */
package app.component;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

public final class ShopDeleteOrUpdateAdapter extends EntityDeleteOrUpdateAdapter {
  // Selects the table and the delete or update statement this adapter serves.
  public final int kind;

  public ShopDeleteOrUpdateAdapter(int i) {
    this.kind = i;
  }

  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "DELETE FROM `ProductDeliveryAddress` WHERE `id` = ?";
      case 1:
        // Eleven placeholders: the first ten set every column, including id, and the eleventh is
        // the WHERE id. OR ABORT makes a constraint violation abort just this statement.
        return "UPDATE OR ABORT `ProductDeliveryAddress` SET `id` = ?,`user_name` = ?,`user_email_id` = ?,`user_mobile_number` = ?,`user_address_line_1` = ?,`user_address_line_2` = ?,`user_city` = ?,`user_zipcode` = ?,`user_country` = ?,`user_state` = ? WHERE `id` = ?";
      case 2:
        return "DELETE FROM `ProductDetailsCart` WHERE `id` = ?";
      case 3:
        return "DELETE FROM `OrderHistoryModel` WHERE `id` = ?";
      default:
        // Fourteen placeholders: thirteen SET values, then the WHERE id as the fourteenth.
        return "UPDATE OR ABORT `OrderHistoryModel` SET `id` = ?,`order_id` = ?,`time_stamp` = ?,`product_list` = ?,`delivery_address` = ?,`billing_address` = ?,`order_status` = ?,`order_amount_total` = ?,`order_discount_amount` = ?,`coupon_code` = ?,`payment_mode` = ?,`tracking_code` = ?,`order_summary` = ? WHERE `id` = ?";
    }
  }

  @Override
  public final void bind(SQLiteStatement statement, Object entity) {
    switch (this.kind) {
      case 0:
        ProductDeliveryAddress productDeliveryAddress = (ProductDeliveryAddress) entity;
        // Deletes match on id alone, so each delete branch binds only parameter 1.
        statement.bindLong(1, productDeliveryAddress.getId());
        return;
      case 1:
        ProductDeliveryAddress productDeliveryAddress2 = (ProductDeliveryAddress) entity;
        statement.bindLong(1, productDeliveryAddress2.getId());
        // Nullable text fields go through bindNull rather than bindText, because the column
        // accepts NULL and the text bind needs a value.
        if (productDeliveryAddress2.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, productDeliveryAddress2.getUserName());
        }
        if (productDeliveryAddress2.getUser_email_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, productDeliveryAddress2.getUser_email_id());
        }
        if (productDeliveryAddress2.getUser_mobile_number() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, productDeliveryAddress2.getUser_mobile_number());
        }
        if (productDeliveryAddress2.getUser_address_line_1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, productDeliveryAddress2.getUser_address_line_1());
        }
        if (productDeliveryAddress2.getUser_address_line_2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, productDeliveryAddress2.getUser_address_line_2());
        }
        if (productDeliveryAddress2.getUser_city() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, productDeliveryAddress2.getUser_city());
        }
        if (productDeliveryAddress2.getUser_zipcode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, productDeliveryAddress2.getUser_zipcode());
        }
        if (productDeliveryAddress2.getUser_country() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, productDeliveryAddress2.getUser_country());
        }
        if (productDeliveryAddress2.getUser_state() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, productDeliveryAddress2.getUser_state());
        }
        // The WHERE id is bound to the same id as the SET id in parameter 1, so the row keeps its
        // key. An id with no row updates nothing.
        statement.bindLong(11, productDeliveryAddress2.getId());
        return;
      case 2:
        ProductDetailsCart productDetailsCart = (ProductDetailsCart) entity;
        // Cart deletion binds only the id; the other cart fields play no part.
        statement.bindLong(1, productDetailsCart.getId());
        return;
      case 3:
        OrderHistoryModel historyModel = (OrderHistoryModel) entity;
        // Order deletion likewise binds only the id into the single placeholder.
        statement.bindLong(1, historyModel.getId());
        return;
      default:
        OrderHistoryModel orderHistoryModel = (OrderHistoryModel) entity;
        // Parameters 1 to 13 follow the SET list order in createQuery; moving a column in the
        // query means renumbering every bind after it.
        statement.bindLong(1, orderHistoryModel.getId());
        if (orderHistoryModel.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, orderHistoryModel.getOrderId());
        }
        if (orderHistoryModel.getGetTimeStamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, orderHistoryModel.getGetTimeStamp());
        }
        if (orderHistoryModel.getProductList() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, orderHistoryModel.getProductList());
        }
        if (orderHistoryModel.getDeliveryAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, orderHistoryModel.getDeliveryAddress());
        }
        if (orderHistoryModel.getBillingAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, orderHistoryModel.getBillingAddress());
        }
        if (orderHistoryModel.getOrderStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, orderHistoryModel.getOrderStatus());
        }
        // Both amounts are bound as doubles without a null check, matching their NOT NULL REAL
        // columns.
        statement.bindDouble(8, orderHistoryModel.getOrderAmountTotal());
        statement.bindDouble(9, orderHistoryModel.getOrderDiscountAmount());
        if (orderHistoryModel.getCouponCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, orderHistoryModel.getCouponCode());
        }
        if (orderHistoryModel.getPaymentMode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, orderHistoryModel.getPaymentMode());
        }
        if (orderHistoryModel.getTracking_code() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, orderHistoryModel.getTracking_code());
        }
        if (orderHistoryModel.getOrder_summary() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, orderHistoryModel.getOrder_summary());
        }
        // Parameter 14 is the WHERE id; it is the same value as parameter 1, so the row's key does
        // not change.
        statement.bindLong(14, orderHistoryModel.getId());
        return;
    }
  }
}
