/*
 * Runs one of six fixed SQL statements against the SQLiteConnection passed as the single argument,
 * chosen by the integer CASE_ID given at construction. Cases 2, 4 and 7 read whole tables into
 * ArrayLists of model objects, cases 3 and 5 return a Float sum of one cart price column, and case
 * 6 empties the cart table and returns null. Because the class implements Function1, one instance
 * can be passed wherever a one-argument function over a connection is expected. Each case prepares
 * its statement, works with it inside try, and closes it in finally, so the statement is released
 * whether mapping succeeds or throws.
 */
package app.checkout.factories


import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.sellara.calrolix.models.shop.OrderHistoryModel
import com.sellara.calrolix.models.shop.ProductDeliveryAddress
import com.sellara.calrolix.models.shop.ProductDetailsCart

import java.util.ArrayList



/**
 * Multi-case function that dispatches based on the CASE_ID.
 */
class MultiCaseFunction(
    @JvmField val CASE_ID: Int
) : Function1<Any?, Any?> {
    /**
     * The argument is only touched inside a matched case, so an unmatched CASE_ID returns null
     * even when p1 is null or not a connection.
     */
    override fun invoke(p1: Any?): Any? {
        // CASE_ID is read on every call and never checked at construction; values other than 2 to
        // 7, such as 0 or 1, fall to the else branch. Case 6 also yields null, so a caller cannot
        // tell a completed delete from an unknown case by the return value alone.
        return when (CASE_ID) {
            2 -> {
                // The unchecked cast throws if p1 is null or is not a SQLiteConnection, before any
                // statement is prepared.
                val _connection = p1 as SQLiteConnection
                // There is no ORDER BY, so rows come back in whatever order SQLite returns them
                // and callers should not rely on insertion order.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM productdeliveryaddress")
                try {
                    // Every column index is looked up once, before the first step, so the row loop
                    // reads by integer position; a missing column throws here and the finally
                    // block still closes the statement.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt,
                            "user_name")
                    val _columnIndexOfUserEmailId: Int = getColumnIndexOrThrow(_stmt,
                            "user_email_id")
                    val _columnIndexOfUserMobileNumber: Int = getColumnIndexOrThrow(_stmt,
                            "user_mobile_number")
                    val _columnIndexOfUserAddressLine1: Int = getColumnIndexOrThrow(_stmt,
                            "user_address_line_1")
                    val _columnIndexOfUserAddressLine2: Int = getColumnIndexOrThrow(_stmt,
                            "user_address_line_2")
                    val _columnIndexOfUserCity: Int = getColumnIndexOrThrow(_stmt,
                            "user_city")
                    val _columnIndexOfUserZipcode: Int = getColumnIndexOrThrow(_stmt,
                            "user_zipcode")
                    val _columnIndexOfUserCountry: Int = getColumnIndexOrThrow(_stmt,
                            "user_country")
                    val _columnIndexOfUserState: Int = getColumnIndexOrThrow(_stmt,
                            "user_state")
                    // An empty table skips the loop and returns this list empty, never null.
                    val _result:
                            ArrayList<com.sellara.calrolix.models.shop.ProductDeliveryAddress>
                            = ArrayList<ProductDeliveryAddress>()
                    // step() moves to the next row and returns false after the last one, which
                    // ends the loop; each pass builds one fresh object, so no row shares an
                    // instance with another.
                    while (_stmt.step()) {
                        val _item: ProductDeliveryAddress
                        _item = ProductDeliveryAddress()
                        // The id is read without a null check, so a NULL id would come back as 0
                        // rather than null.
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        // Text columns are checked with isNull first so that a SQL NULL becomes a
                        // Kotlin null instead of being read as text.
                        _item.userName = if (_stmt.isNull(_columnIndexOfUserName)) null else
                            _stmt.getText(_columnIndexOfUserName)
                        _item.user_email_id = if (_stmt.isNull(_columnIndexOfUserEmailId)) null else
                            _stmt.getText(_columnIndexOfUserEmailId)
                        _item.user_mobile_number = if (_stmt.isNull(_columnIndexOfUserMobileNumber)) null else
                            _stmt.getText(_columnIndexOfUserMobileNumber)
                        _item.user_address_line_1 = if (_stmt.isNull(_columnIndexOfUserAddressLine1)) null else
                            _stmt.getText(_columnIndexOfUserAddressLine1)
                        _item.user_address_line_2 = if (_stmt.isNull(_columnIndexOfUserAddressLine2)) null else
                            _stmt.getText(_columnIndexOfUserAddressLine2)
                        _item.user_city = if (_stmt.isNull(_columnIndexOfUserCity)) null else
                            _stmt.getText(_columnIndexOfUserCity)
                        _item.user_zipcode = if (_stmt.isNull(_columnIndexOfUserZipcode)) null else
                            _stmt.getText(_columnIndexOfUserZipcode)
                        _item.user_country = if (_stmt.isNull(_columnIndexOfUserCountry)) null else
                            _stmt.getText(_columnIndexOfUserCountry)
                        _item.user_state = if (_stmt.isNull(_columnIndexOfUserState)) null else
                            _stmt.getText(_columnIndexOfUserState)
                        _result.add(_item)
                    }
                    // As the last expression of the try block, the list is the value of this
                    // branch; the finally block runs before it is returned.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _connection = p1 as SQLiteConnection
                // Sums the actual-price column across every cart row; case 5 does the same for the
                // size-price column.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT SUM(product_actual_price) FROM productdetailscart")
                try {
                    val _result: Float
                    // An aggregate without GROUP BY always yields exactly one row, so step()
                    // returns true even on an empty table, and the else branch is reached only if
                    // no row comes back at all.
                    if (_stmt.step()) {
                        val _tmp: Double
                        // On an empty cart SUM gives NULL, and getDouble reads a NULL as 0.0, so
                        // an empty cart still returns 0f. With rows priced 10.5 and 4.25 the value
                        // read is 14.75.
                        _tmp = _stmt.getDouble(0)
                        // Narrowing to Float keeps about seven significant digits, so a large or
                        // finely fractional total can differ slightly from the Double that SQLite
                        // computed.
                        _result = _tmp.toFloat()
                    } else {
                        _result = 0f
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                val _connection = p1 as SQLiteConnection
                // Reads every cart row, turning each into a ProductDetailsCart with its prices
                // narrowed from Double to Float.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM productdetailscart")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt,
                            "product_id")
                    val _columnIndexOfProductCategoryId: Int = getColumnIndexOrThrow(_stmt,
                            "product_category_id")
                    val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt,
                            "product_name")
                    val _columnIndexOfProductSizeType: Int = getColumnIndexOrThrow(_stmt,
                            "product_size_type")
                    val _columnIndexOfProductSizePrice: Int = getColumnIndexOrThrow(_stmt,
                            "product_size_price")
                    val _columnIndexOfProductImgUrl: Int = getColumnIndexOrThrow(_stmt,
                            "product_img_url")
                    val _columnIndexOfProductFor: Int = getColumnIndexOrThrow(_stmt,
                            "product_for")
                    val _columnIndexOfGotra: Int = getColumnIndexOrThrow(_stmt, "gotra")
                    val _columnIndexOfProductActualPrice: Int = getColumnIndexOrThrow(_stmt,
                            "product_actual_price")
                    val _result: ArrayList<ProductDetailsCart> = ArrayList<ProductDetailsCart>()
                    while (_stmt.step()) {
                        val _item: ProductDetailsCart
                        _item = ProductDetailsCart()
                        // toInt() keeps only the low 32 bits, so a row id above Int.MAX_VALUE
                        // would wrap to a different, possibly negative, value.
                        _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                        _item.productId = if (_stmt.isNull(_columnIndexOfProductId)) null else
                            _stmt.getText(_columnIndexOfProductId)
                        // The category id has no isNull check, so a NULL category reads as 0.
                        _item.productCategoryId = _stmt.getLong(_columnIndexOfProductCategoryId).toInt()
                        _item.productName = if (_stmt.isNull(_columnIndexOfProductName)) null else
                            _stmt.getText(_columnIndexOfProductName)
                        _item.productSizeType = if (_stmt.isNull(_columnIndexOfProductSizeType)) null else
                            _stmt.getText(_columnIndexOfProductSizeType)
                        val _tmpProductSizePrice: Double
                        // Price columns have no isNull check, so a NULL price reads as 0.0 and
                        // becomes 0f.
                        _tmpProductSizePrice = _stmt.getDouble(_columnIndexOfProductSizePrice)
                        _item.productSizePrice = _tmpProductSizePrice.toFloat()
                        _item.productImgUrl = if (_stmt.isNull(_columnIndexOfProductImgUrl)) null else
                            _stmt.getText(_columnIndexOfProductImgUrl)
                        _item.productFor = if (_stmt.isNull(_columnIndexOfProductFor)) null else
                            _stmt.getText(_columnIndexOfProductFor)
                        _item.gotra = if (_stmt.isNull(_columnIndexOfGotra)) null else
                            _stmt.getText(_columnIndexOfGotra)
                        val _tmpProductActualPrice: Double
                        _tmpProductActualPrice = _stmt.getDouble(_columnIndexOfProductActualPrice)
                        _item.productActualPrice = _tmpProductActualPrice.toFloat()
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                val _connection = p1 as SQLiteConnection
                // Same shape as case 3; an empty cart gives NULL, which is read as 0.0 and
                // returned as 0f.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT SUM(product_size_price) FROM productdetailscart")
                try {
                    val _result: Float
                    if (_stmt.step()) {
                        val _tmp: Double
                        _tmp = _stmt.getDouble(0)
                        _result = _tmp.toFloat()
                    } else {
                        _result = 0f
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val _connection = p1 as SQLiteConnection
                // Removes every row of the cart table, with no WHERE clause.
                val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM productdetailscart")
                try {
                    // A single step() runs the delete; its Boolean result is ignored and no count
                    // of deleted rows is returned.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // The null comes after the try/finally, so the statement is already closed when
                // the branch yields its value.
                null
            }
            7 -> {
                val _connection = p1 as SQLiteConnection
                // Reads the whole order history table into OrderHistoryModel objects, keeping
                // every text column nullable and the two amounts as Float.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM orderhistorymodel")
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt,
                            "order_id")
                    // The time_stamp column feeds the property named getTimeStamp; the index
                    // variable follows the property name, not the column name.
                    val _columnIndexOfGetTimeStamp: Int = getColumnIndexOrThrow(_stmt,
                            "time_stamp")
                    val _columnIndexOfProductList: Int = getColumnIndexOrThrow(_stmt,
                            "product_list")
                    val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt,
                            "delivery_address")
                    val _columnIndexOfBillingAddress: Int = getColumnIndexOrThrow(_stmt,
                            "billing_address")
                    val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt,
                            "order_status")
                    val _columnIndexOfOrderAmountTotal: Int = getColumnIndexOrThrow(_stmt,
                            "order_amount_total")
                    val _columnIndexOfOrderDiscountAmount: Int = getColumnIndexOrThrow(_stmt,
                            "order_discount_amount")
                    val _columnIndexOfCouponCode: Int = getColumnIndexOrThrow(_stmt,
                            "coupon_code")
                    val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt,
                            "payment_mode")
                    val _columnIndexOfTrackingCode: Int = getColumnIndexOrThrow(_stmt,
                            "tracking_code")
                    val _columnIndexOfOrderSummary: Int = getColumnIndexOrThrow(_stmt,
                            "order_summary")
                    val _result: ArrayList<OrderHistoryModel> = ArrayList<OrderHistoryModel>()
                    while (_stmt.step()) {
                        val _item: OrderHistoryModel
                        _item = OrderHistoryModel()
                        // As in case 4, the Long id is cut to Int, which wraps for values above
                        // Int.MAX_VALUE.
                        _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                        _item.orderId = if (_stmt.isNull(_columnIndexOfOrderId)) null else
                            _stmt.getText(_columnIndexOfOrderId)
                        _item.getTimeStamp = if (_stmt.isNull(_columnIndexOfGetTimeStamp)) null else
                            _stmt.getText(_columnIndexOfGetTimeStamp)
                        _item.productList = if (_stmt.isNull(_columnIndexOfProductList)) null else
                            _stmt.getText(_columnIndexOfProductList)
                        _item.deliveryAddress = if (_stmt.isNull(_columnIndexOfDeliveryAddress)) null else
                            _stmt.getText(_columnIndexOfDeliveryAddress)
                        _item.billingAddress = if (_stmt.isNull(_columnIndexOfBillingAddress)) null else
                            _stmt.getText(_columnIndexOfBillingAddress)
                        _item.orderStatus = if (_stmt.isNull(_columnIndexOfOrderStatus)) null else
                            _stmt.getText(_columnIndexOfOrderStatus)
                        val _tmpOrderAmountTotal: Double
                        // Both amounts have no isNull check, so a NULL total or discount reads as
                        // 0.0 and is stored as 0f.
                        _tmpOrderAmountTotal = _stmt.getDouble(_columnIndexOfOrderAmountTotal)
                        _item.orderAmountTotal = _tmpOrderAmountTotal.toFloat()
                        val _tmpOrderDiscountAmount: Double
                        _tmpOrderDiscountAmount = _stmt.getDouble(_columnIndexOfOrderDiscountAmount)
                        _item.orderDiscountAmount = _tmpOrderDiscountAmount.toFloat()
                        _item.couponCode = if (_stmt.isNull(_columnIndexOfCouponCode)) null else
                            _stmt.getText(_columnIndexOfCouponCode)
                        _item.paymentMode = if (_stmt.isNull(_columnIndexOfPaymentMode)) null else
                            _stmt.getText(_columnIndexOfPaymentMode)
                        _item.tracking_code = if (_stmt.isNull(_columnIndexOfTrackingCode)) null else
                            _stmt.getText(_columnIndexOfTrackingCode)
                        _item.order_summary = if (_stmt.isNull(_columnIndexOfOrderSummary)) null else
                            _stmt.getText(_columnIndexOfOrderSummary)
                        _result.add(_item)
                    }
                    // Returns the filled list, or an empty one when the table has no rows.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> null
        }
    }
}
