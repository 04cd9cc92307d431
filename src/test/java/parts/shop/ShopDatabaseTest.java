/*
 * Builds a version 12 product_db by hand with one cart row, then opens it through ProductDatabase
 * so Room migrates it, and checks the row and the cart sum. The static instance is closed and
 * cleared after the test, so no open database carries into another test.
 */
package parts.shop;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop's Room database product_db: a version 12 cart survives the move to version 13. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShopDatabaseTest {

    @After
    public void closeDatabase() {
        // instance is static, so without closing and clearing it the open database would outlive
        // the test.
        if (ProductDatabase.instance != null) {
            ProductDatabase.instance.close();
            ProductDatabase.instance = null;
        }
    }

    @Test
    public void aVersion12CartKeepsItsRowsAndGetsTheActualPriceColumn() {
        Context context = ApplicationProvider.getApplicationContext();
        // getDatabasePath gives the file Room opens for the name product_db, so Room later opens
        // this same file.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("product_db"), null);
        // The old cart table has no actual price column; that column is what the migration adds.
        old.execSQL("CREATE TABLE `ProductDetailsCart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `product_category_id` INTEGER NOT NULL, `product_name` TEXT, `product_size_type` TEXT, `product_size_price` REAL NOT NULL, `product_img_url` TEXT, `product_for` TEXT, `gotra` TEXT)");
        old.execSQL("CREATE TABLE `ProductDeliveryAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `user_email_id` TEXT, `user_mobile_number` TEXT, `user_address_line_1` TEXT, `user_address_line_2` TEXT, `user_city` TEXT, `user_zipcode` TEXT, `user_country` TEXT, `user_state` TEXT)");
        old.execSQL("CREATE TABLE `OrderHistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `time_stamp` TEXT, `product_list` TEXT, `delivery_address` TEXT, `billing_address` TEXT, `order_status` TEXT, `order_amount_total` REAL NOT NULL, `order_discount_amount` REAL NOT NULL, `coupon_code` TEXT, `payment_mode` TEXT, `tracking_code` TEXT, `order_summary` TEXT)");
        ContentValues row = new ContentValues();
        row.put("product_id", "P1");
        // Only the name and the non-null columns are set; the other columns stay null.
        row.put("product_category_id", 9001);
        row.put("product_name", "Five Mukhi Rudraksha");
        row.put("product_size_price", 500.0);
        old.insert("ProductDetailsCart", null, row);
        // setVersion writes SQLite's user_version, which Room compares with its own to choose the
        // migration to run.
        old.setVersion(12);
        old.close();

        // Opening through getInstance triggers the migration from 12.
        ProductDatabase database = ProductDatabase.getInstance(context);
        List<?> cart = database.getAddressDao().queryProducts();
        assertEquals(1, cart.size());
        assertEquals("Five Mukhi Rudraksha", ((ProductDetailsCart) cart.get(0)).getProductName());
        // The added column reads 0 for the old row, a default rather than anything from the old
        // data.
        assertEquals(0f, ((ProductDetailsCart) cart.get(0)).getProductActualPrice(), 0f);
        // querySum totals the size prices: one row at 500.0 gives 500.
        assertEquals(500f, database.getAddressDao().querySum(), 0f);
    }
}
