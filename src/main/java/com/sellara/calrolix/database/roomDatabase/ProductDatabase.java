/*
 * Defines the Room database that holds three entity tables (cart items, delivery addresses and
 * order history) at schema version 13. It exposes one DAO getter per table and hands out a single
 * process-wide instance.
 */
package com.sellara.calrolix.database.roomDatabase;

import app.component.AddActualPriceMigration;
import app.component.CartDao;
import app.component.ComponentHolder;
import app.component.TaskHolder;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sellara.calrolix.models.shop.OrderHistoryModel;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

@Database(entities = {ProductDetailsCart.class, ProductDeliveryAddress.class, OrderHistoryModel.class}, version = 13, exportSchema = false)
public abstract class ProductDatabase extends RoomDatabase {
    public abstract CartDao getCartDao();

    public abstract ComponentHolder getAddressDao();

    public abstract TaskHolder getOrderHistoryDao();

    public static ProductDatabase instance;

    public static final AddActualPriceMigration MIGRATION_12_13 = new AddActualPriceMigration(12, 13);

    // Builds the instance lazily on the first call, under the class lock. It uses the application
    // context so that no activity is held. Later calls return the same object and ignore their
    // context argument. Queries are allowed on the main thread, and an upgrade from version 12
    // runs MIGRATION_12_13.
    public static synchronized ProductDatabase getInstance(Context context){

        if(instance ==null)
        {
            instance = Room.databaseBuilder(context.getApplicationContext(), ProductDatabase.class, "product_db")
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_12_13)
                    .build();
        }
        return instance;
    }
}
