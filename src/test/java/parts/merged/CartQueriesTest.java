/*
 * Checks the cart queries that MultiCaseFunction selects by case number, run against a real SQLite
 * database that each test builds in memory. A test opens a fresh connection with cart(), fills it
 * through add(), then passes the connection to MultiCaseFunction.invoke and casts the result to
 * what that case returns. Cases 3 and 5 return a Float total, case 4 returns the row list, and
 * case 6 empties the table.
 */
package parts.merged;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import app.checkout.factories.MultiCaseFunction;

import com.sellara.calrolix.models.shop.ProductDetailsCart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop cart's Room queries that the cart DAO (ComponentHolder) runs through MultiCaseFunction. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartQueriesTest {

    private SQLiteConnection cart() {
        // ":memory:" gives each call its own empty database, so no rows carry over from one test
        // to the next.
        SQLiteConnection c = new AndroidSQLiteDriver().open(":memory:");
        c.prepare("CREATE TABLE productdetailscart (id INTEGER PRIMARY KEY, product_id TEXT, product_category_id INTEGER,"
                + " product_name TEXT, product_size_type TEXT, product_size_price REAL, product_img_url TEXT,"
                + " product_for TEXT, gotra TEXT, product_actual_price REAL)").step();
        return c;
    }

    private void add(SQLiteConnection c, String name, double sizePrice, double actualPrice) {
        // Only the name and the two price columns are set; the other columns stay NULL, and id
        // takes the next rowid because it is an INTEGER PRIMARY KEY.
        c.prepare("INSERT INTO productdetailscart (product_name, product_size_price, product_actual_price) VALUES ('"
                + name + "', " + sizePrice + ", " + actualPrice + ")").step();
    }

    @Test
    public void totalsSumEachPriceColumnAndAnEmptyCartIsZero() {
        SQLiteConnection c = cart();
        // On an empty table case 3 must give 0 rather than null; a null here would fail when the
        // Float is unboxed.
        assertEquals(0f, (Float) new MultiCaseFunction(3).invoke(c), 0f);
        add(c, "Rudraksha", 500, 650);
        add(c, "Yantra", 250, 300);
        // Case 3 adds the actual prices, 650 + 300 = 950, and case 5 adds the size prices, 500 +
        // 250 = 750.
        assertEquals(950f, (Float) new MultiCaseFunction(3).invoke(c), 0f);
        assertEquals(750f, (Float) new MultiCaseFunction(5).invoke(c), 0f);
    }

    @Test
    public void clearingTheCartLeavesNoRows() {
        SQLiteConnection c = cart();
        add(c, "Rudraksha", 500, 650);
        @SuppressWarnings("unchecked")
        List<ProductDetailsCart> rows = (List<ProductDetailsCart>) new MultiCaseFunction(4).invoke(c);
        assertEquals(1, rows.size());
        assertEquals("Rudraksha", rows.get(0).getProductName());
        new MultiCaseFunction(6).invoke(c);
        // After case 6 runs, case 4 reads back an empty list.
        assertEquals(0, ((List<?>) new MultiCaseFunction(4).invoke(c)).size());
    }
}
