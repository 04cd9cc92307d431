/*
 * Wraps a ProductDatabase_Impl and runs three blocking queries on it, each passing a differently
 * numbered MultiCaseFunction (3, 4, 5) to Room's performBlocking and casting the result. The
 * constructor stores the database in tag, which every query reads.
 */
package app.component














import app.checkout.factories.MultiCaseFunction











































import androidx.room.util.performBlocking

import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl





class ComponentHolder {

    // Selects which of the roles this holder plays (kept for the DAO role; see
    // ComponentHolderLibraryRoles for the others).
    @JvmField
    var androidId: Int = 0

    @JvmField
    var deleteOrUpdateAdapter: Any? = null

    @JvmField
    var tag: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Each query casts tag back to ProductDatabase_Impl, so reassigning tag to another type makes
     * them throw ClassCastException.
     */
    constructor(database: ProductDatabase_Impl) {
        androidId = 0
        tag = database
        secondary = InsertAdapter(1)
        deleteOrUpdateAdapter = ShopDeleteOrUpdateAdapter(2)
    }

    fun queryTotal(): Float {
        // The true/false arguments mark the call read-only and outside a transaction.
        return performBlocking(tag as ProductDatabase_Impl, true, false, MultiCaseFunction(3)) as Float
    }

    fun queryProducts(): List<*> {
        return performBlocking(tag as ProductDatabase_Impl, true, false, MultiCaseFunction(4)) as List<*>
    }

    fun querySum(): Float {
        return performBlocking(tag as ProductDatabase_Impl, true, false, MultiCaseFunction(5)) as Float
    }
}
