/*
 * Runs one SELECT on the connection given to invoke and maps the matching row to a model object,
 * or returns null when no row matches. The stored id fills the single placeholder. Column
 * positions are looked up by name before the row is read, and exactly one step is taken, so at
 * most one row is mapped. Kind 0 yields a ProductDeliveryAddress, kind 1 a ProductDetailsCart, and
 * kind 2 or any other value an OrderHistoryModel. Each branch prepares its own statement and
 * closes it in a finally block, whether mapping succeeds or throws.
 */
package app.component;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

import kotlin.jvm.functions.Function1;

/**
 * A single callback whose work is chosen by kind. Kinds 0 to 2 take an SQLiteConnection and load
 * one row by id (address, cart row, order). The other kinds, which only library internals create,
 * are in DatabaseQueryLibraryRoles.
 */
public final class DatabaseQuery implements Function1 {
    /**
     * Chooses the table and model in invoke. Only 0 and 1 are matched directly; every other value
     * falls through to the order query.
     */
    public final int kind;

    /**
     * Primary key bound to the query's only placeholder; the same value is used whichever kind
     * runs.
     */
    public final long id;

    /**
     * Arguments come id first and kind second. Swapping them still compiles but reads the wrong
     * table or row.
     */
    public DatabaseQuery(long id,int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // Starts as the connection, but every branch overwrites it on both the found and not-found
        // paths, so the connection itself is never returned.
        Object result22=obj;
        switch (this.kind) {
            case 0:
                // The argument must be an SQLiteConnection; anything else throws
                // ClassCastException here.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // IN with a single placeholder matches the same rows as id = ?; only the first row
                // is read below.
                String _sql = "SELECT * FROM productdeliveryaddress WHERE id IN (?)";

                Object product = null;
                // Prepared before the try, so if prepare itself throws there is no statement left
                // to close.
                final SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    String _tmp;
                    int _argIndex = 1;
                    long argValue = id;
                    // SQLiteStatement numbers placeholders from 1; for example, id 42 binds 42 to
                    // the sole placeholder.
                    _stmt.bindLong(_argIndex, argValue);

                    // Columns are located by name, so the order SELECT * returns them in does not
                    // matter. A column missing from the table throws rather than reading the wrong
                    // one.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
                    int _columnIndexOfUserEmailId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_email_id");
                    int _columnIndexOfUserMobileNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_mobile_number");
                    int _columnIndexOfUserAddressLine1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_address_line_1");
                    int _columnIndexOfUserAddressLine2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_address_line_2");
                    int _columnIndexOfUserCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_city");
                    int _columnIndexOfUserZipcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_zipcode");
                    int _columnIndexOfUserCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_country");
                    int _columnIndexOfUserState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_state");
                    // step returns false when no row has this id, which sends control to the null
                    // result.
                    if (_stmt.step()) {
                        ProductDeliveryAddress _result = new ProductDeliveryAddress();
                        // The key is read with getLong and no null check, and is kept as a long
                        // here, unlike the int ids in the other branches.
                        long rowId = _stmt.getLong(_columnIndexOfId);
                        _result.setId(rowId);
                        // Each text column is checked with isNull first, so an SQL NULL becomes a
                        // Java null rather than being read as text.
                        if (_stmt.isNull(_columnIndexOfUserName)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserName);
                        }
                        _result.setUserName(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserEmailId)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserEmailId);
                        }
                        _result.setUser_email_id(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserMobileNumber)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserMobileNumber);
                        }
                        _result.setUser_mobile_number(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserAddressLine1)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserAddressLine1);
                        }
                        _result.setUser_address_line_1(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserAddressLine2)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserAddressLine2);
                        }
                        _result.setUser_address_line_2(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserCity)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserCity);
                        }
                        _result.setUser_city(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserZipcode)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserZipcode);
                        }
                        _result.setUser_zipcode(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserCountry)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserCountry);
                        }
                        _result.setUser_country(_tmp);
                        if (_stmt.isNull(_columnIndexOfUserState)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfUserState);
                        }
                        _result.setUser_state(_tmp);
                        // The mapped row replaces the connection as the value returned.
                        product = _result;
                        result22 = product;
                    } else {
                        // No matching row gives null, not an empty address object.
                        product = null;
                        result22 = product;
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or read
                    // throws.
                    _stmt.close();
                }
                return result22;
            // Same read pattern as kind 0 on the cart table, with numeric columns read without
            // null checks.
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                String _sql2 = "SELECT * FROM productdetailscart WHERE id IN (?)";

                ProductDetailsCart cart = null;
                final SQLiteStatement _stmt2 = _connection2.prepare(_sql2);
                try {
                    String _tmp2;
                    int _argIndex12 = 1;
                    long argValue = id;
                    _stmt2.bindLong(_argIndex12, argValue);
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                    int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_id");
                    int _columnIndexOfProductCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_category_id");
                    int _columnIndexOfProductName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_name");
                    int _columnIndexOfProductSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_size_type");
                    int _columnIndexOfProductSizePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_size_price");
                    int _columnIndexOfProductImgUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_img_url");
                    int _columnIndexOfProductFor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_for");
                    int _columnIndexOfGotra = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "gotra");
                    int _columnIndexOfProductActualPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "product_actual_price");
                    if (_stmt2.step()) {
                        ProductDetailsCart _result2 = new ProductDetailsCart();
                        // The key is narrowed to int; a stored value past Integer.MAX_VALUE wraps,
                        // e.g. 2147483648 reads as -2147483648.
                        _result2.setId((int) _stmt2.getLong(_columnIndexOfId2));
                        if (_stmt2.isNull(_columnIndexOfProductId)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfProductId);
                        }
                        _result2.setProductId(_tmp2);
                        // There is no isNull check here. SQLite returns 0 from getLong for NULL,
                        // so a NULL category id becomes 0.
                        _result2.setProductCategoryId((int) _stmt2.getLong(_columnIndexOfProductCategoryId));
                        if (_stmt2.isNull(_columnIndexOfProductName)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfProductName);
                        }
                        _result2.setProductName(_tmp2);
                        if (_stmt2.isNull(_columnIndexOfProductSizeType)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfProductSizeType);
                        }
                        _result2.setProductSizeType(_tmp2);
                        // Read as double and narrowed to float, which keeps about seven
                        // significant digits; a NULL price reads as 0.
                        _result2.setProductSizePrice((float) _stmt2.getDouble(_columnIndexOfProductSizePrice));
                        if (_stmt2.isNull(_columnIndexOfProductImgUrl)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfProductImgUrl);
                        }
                        _result2.setProductImgUrl(_tmp2);
                        if (_stmt2.isNull(_columnIndexOfProductFor)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfProductFor);
                        }
                        _result2.setProductFor(_tmp2);
                        if (_stmt2.isNull(_columnIndexOfGotra)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = _stmt2.getText(_columnIndexOfGotra);
                        }
                        _result2.setGotra(_tmp2);
                        // Same double-to-float narrowing and NULL-as-0 behaviour as the size
                        // price.
                        _result2.setProductActualPrice((float) _stmt2.getDouble(_columnIndexOfProductActualPrice));
                        cart = _result2;
                        result22 = cart;
                    } else {
                        cart = null;
                        result22 = cart;
                    }
                } finally {
                    // Released in finally, as in the other branches.
                    _stmt2.close();
                }
                return result22;
            // Kind 2 and every unmatched kind share this branch, so, for example, kind 7 still
            // reads orderhistorymodel.
            case 2:
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                String _sql3 = "SELECT * FROM orderhistorymodel WHERE id IN (?)";

                Object obb = null;
                final SQLiteStatement _stmt3 = _connection3.prepare(_sql3);
                try {
                    String _tmp3;
                    int _argIndex13 = 1;
                    long argValue = id;
                    _stmt3.bindLong(_argIndex13, argValue);
                    int _columnIndexOfId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "order_id");
                    // time_stamp is read as text and passed through unparsed.
                    int _columnIndexOfGetTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "time_stamp");
                    // product_list and the address columns are also plain text here; any structure
                    // inside them is left to the model's users.
                    int _columnIndexOfProductList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "product_list");
                    int _columnIndexOfDeliveryAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "delivery_address");
                    int _columnIndexOfBillingAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "billing_address");
                    int _columnIndexOfOrderStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "order_status");
                    int _columnIndexOfOrderAmountTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "order_amount_total");
                    int _columnIndexOfOrderDiscountAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "order_discount_amount");
                    int _columnIndexOfCouponCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "coupon_code");
                    int _columnIndexOfPaymentMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "payment_mode");
                    int _columnIndexOfTrackingCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "tracking_code");
                    int _columnIndexOfOrderSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "order_summary");
                    if (_stmt3.step()) {
                        OrderHistoryModel _result3 = new OrderHistoryModel();
                        // The key is narrowed to int, as in the cart branch.
                        _result3.setId((int) _stmt3.getLong(_columnIndexOfId3));
                        if (_stmt3.isNull(_columnIndexOfOrderId)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfOrderId);
                        }
                        _result3.setOrderId(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfGetTimeStamp)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfGetTimeStamp);
                        }
                        _result3.setGetTimeStamp(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfProductList)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfProductList);
                        }
                        _result3.setProductList(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfDeliveryAddress)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfDeliveryAddress);
                        }
                        _result3.setDeliveryAddress(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfBillingAddress)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfBillingAddress);
                        }
                        _result3.setBillingAddress(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfOrderStatus)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfOrderStatus);
                        }
                        _result3.setOrderStatus(_tmp3);
                        // Total and discount have no null checks and are narrowed to float; NULL
                        // amounts become 0.
                        _result3.setOrderAmountTotal((float) _stmt3.getDouble(_columnIndexOfOrderAmountTotal));
                        _result3.setOrderDiscountAmount((float) _stmt3.getDouble(_columnIndexOfOrderDiscountAmount));
                        if (_stmt3.isNull(_columnIndexOfCouponCode)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfCouponCode);
                        }
                        _result3.setCouponCode(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfPaymentMode)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfPaymentMode);
                        }
                        _result3.setPaymentMode(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfTrackingCode)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfTrackingCode);
                        }
                        _result3.setTracking_code(_tmp3);
                        if (_stmt3.isNull(_columnIndexOfOrderSummary)) {
                            _tmp3 = null;
                        } else {
                            _tmp3 = _stmt3.getText(_columnIndexOfOrderSummary);
                        }
                        _result3.setOrder_summary(_tmp3);
                        obb = _result3;
                        result22 = obb;
                    } else {
                        obb = null;
                        result22 = obb;
                    }
                } finally {
                    // Released in finally, so an exception while mapping an order still closes the
                    // statement.
                    _stmt3.close();
                }
                // Returns the mapped order, or null when no row had the id.
                return result22;
        }

    }
}
