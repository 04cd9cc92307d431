/*
 * Wraps one write of a ProductDeliveryAddress as a Function1 that runs on an SQLiteConnection,
 * with kind picking which CartDao adapter does the work. Kind 0 inserts through insertAdapter and
 * returns the id from insertAndReturnId. Kind 1 hands the address to updateAdapter, and any other
 * kind hands it to deleteAdapter; both of those return null.
 */
package app.component;

import androidx.sqlite.SQLiteConnection;

import com.sellara.calrolix.models.shop.ProductDeliveryAddress;

import kotlin.jvm.functions.Function1;

public final class DatabaseAction implements Function1 {
    public final CartDao dao;
    public final int kind;

    public final ProductDeliveryAddress address;

   public DatabaseAction(CartDao dao, ProductDeliveryAddress address, int kind){
       this.kind=kind;
       this.dao=dao;
       this.address=address;
    }


    @Override
    public final Object invoke(Object connection) {
        // The connection argument must be an SQLiteConnection and the adapter field must hold the
        // cast type, or a ClassCastException is thrown before any SQL runs.
        switch (this.kind) {
            case 0:
                return ((InsertAdapter) this.dao.insertAdapter).insertAndReturnId((SQLiteConnection) connection, this.address);
            case 1:
            {
                ((ShopDeleteOrUpdateAdapter) this.dao.updateAdapter).handle((SQLiteConnection) connection, this.address);

                return null;
            }
            default:
                ((ShopDeleteOrUpdateAdapter) this.dao.deleteAdapter).handle((SQLiteConnection) connection, this.address);
                return null;
        }

    }

}
