package orders;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import app.checkout.factories.MultiCaseFunction;

import app.handlers.CallbackHub;
import app.support3.PostRequestTask;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.OrderHistoryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's order history: asks shop-order/ for the orders placed with an email address, keeps
 * them in the product database (CallbackHub writes each one) and reads them back from there.
 */
public final class OrderHistoryLoader {
    public static final String SHOP_ORDER_URL = "https://api.example/app-services/shop-order/";

    public final ProductDatabase database;
    // The stored orders, one per order id, as read back after each load.
    public final MutableLiveData<List<OrderHistoryModel>> orders = new MutableLiveData<>();

    public OrderHistoryLoader(Context context) {
        database = ProductDatabase.getInstance(context);
    }

    /**
     * Posts {"operation": "order_history", "email": email}. CallbackHub takes the reply (it reads it
     * as a ResponseCallback, whatever its kind), stores every order and calls finishLoading.
     */
    public void load(String email) {
        JSONObject body = new JSONObject();
        try {
            body.put("operation", "order_history");
            body.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PostRequestTask(SHOP_ORDER_URL, new CallbackHub(this, 24)).execute(body);
    }

    /**
     * Reads the order history back from the database. Each load stores the orders again, so a later
     * row of the same order id stands for it.
     */
    public void finishLoading() {
        LinkedHashMap<String, OrderHistoryModel> byOrderId = new LinkedHashMap<>();
        // SELECT * FROM orderhistorymodel (the order DAO's generated query).
        List<?> rows = (List<?>) DBUtil.performBlocking(database, true, false, new MultiCaseFunction(7));
        for (Object row : rows) {
            OrderHistoryModel order = (OrderHistoryModel) row;
            byOrderId.put(order.getOrderId(), order);
        }
        orders.setValue(new ArrayList<>(byOrderId.values()));
    }
}
