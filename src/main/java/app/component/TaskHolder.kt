package app.component

import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl

open class TaskHolder {

    // Set by the constructor that was used; the shared callbacks branch on it.
    @JvmField
    val kind: Int
    /**
     * The database, its insert adapter and its update adapter, which the order write blocks
     * (DashaDialogListener) cast back.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var deleteOrUpdateAdapter: Any? = null

    constructor(database: ProductDatabase_Impl?) {
        kind = 0
        primary = database
        secondary = InsertAdapter(2)
        ShopDeleteOrUpdateAdapter(3)
        deleteOrUpdateAdapter = ShopDeleteOrUpdateAdapter(4)
    }
}
