/*
 * Supplies a canned shop reply and a way to write cart rows straight into product_db. SHOP_REPLY
 * is a JSON body built with product(), and shopReply() parses it with Gson into the app's Response
 * model. addToCart writes one row through the DAO inside a Room transaction.
 */
package parts.shop;

import androidx.room.util.DBUtil;

import app.component.CartWriteAction;
import app.component.ComponentHolder;

import com.google.gson.Gson;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.models.shop.Response;

/** Shop replies and cart rows the shop tests start from. */
final class ShopFixtures {
    /**
     * Two categories, 9001 and 9002, with one product each, so the category and product lists both
     * have two entries.
     */
    static final String SHOP_REPLY = "{\"status\":true,\"response\":{"
            + "\"banner\":[\"https://img.example/banner.png\"],"
            + "\"category\":[{\"id\":9001,\"name\":\"Rudraksha\",\"img\":[\"https://img.example/r.png\"],\"variants\":[]},"
            + "{\"id\":9002,\"name\":\"Mala\",\"img\":[\"https://img.example/m.png\"],\"variants\":[]}],"
            + "\"products\":[" + product("P1", 9001, "Five Mukhi Rudraksha", 500, 700) + ","
            + product("P2", 9002, "Tulsi Mala", 300, 400) + "]}}";

    /**
     * Each product has three variants at 1, 2 and 3 times price and strike: P1 at 500 gives Small
     * 500, Medium 1000 and Large 1500, and only Large is out of stock.
     */
    static String product(String id, int category, String name, int price, int strike) {
        return "{\"product_id\":\"" + id + "\",\"category_id\":" + category + ",\"name\":\"" + name + "\","
                + "\"imgs\":[\"https://img.example/" + id + ".png\"],\"newimgs\":[\"https://img.example/" + id + "n.png\"],"
                + "\"prices\":{\"curreny\":\"inr\",\"currency_symbol\":\"\u20B9\",\"details\":["
                + "{\"variant_id\":\"v1\",\"variant_name\":\"Small\",\"amount\":" + price + ",\"strike_amount\":" + strike + ",\"instock\":true},"
                + "{\"variant_id\":\"v2\",\"variant_name\":\"Medium\",\"amount\":" + (price * 2) + ",\"strike_amount\":" + (strike * 2) + ",\"instock\":true},"
                + "{\"variant_id\":\"v3\",\"variant_name\":\"Large\",\"amount\":" + (price * 3) + ",\"strike_amount\":" + (strike * 3) + ",\"instock\":false}]},"
                + "\"newcontents\":{\"feature\":[{\"name\":\"Origin\",\"desc\":[\"Nepal\"]},{\"name\":\"Size\",\"desc\":[\"18 mm\"]}],"
                + "\"benifit\":{\"name\":\"Benefits\",\"desc\":\"Calm\",\"list\":[\"Focus\"]},"
                + "\"wear\":{\"name\":\"How to wear\",\"desc\":\"On Monday\"},\"specification\":[]}}";
    }

    static Response shopReply() {
        // Parses the string on every call, so each caller gets its own Response.
        return new Gson().fromJson(SHOP_REPLY, Response.class);
    }

    static void addToCart(ProductDatabase database, String name, float price, float actualPrice) {
        ProductDetailsCart row = new ProductDetailsCart();
        // The name doubles as the product id, so rows with different names never share an id.
        row.setProductId(name);
        row.setProductName(name);
        row.setProductSizeType("Small");
        row.setProductSizePrice(price);
        row.setProductActualPrice(actualPrice);
        row.setProductFor("Asha");
        row.setGotra("Kashyap");
        ComponentHolder dao = database.getAddressDao();
        // Runs the write as a writable transaction (read-only false, in-transaction true) on the
        // database the DAO keeps in tag.
        DBUtil.performBlocking((ProductDatabase_Impl) dao.tag, false, true, new CartWriteAction(dao, row, 1));
    }

    /**
     * Private, so the class is only used through its static members.
     */
    private ShopFixtures() {
    }
}
