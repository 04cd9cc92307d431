package app.component

import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl

open class TaskHolder<T> {

    // Set by the constructor that was used; the shared callbacks branch on it.
    val kind: Int
    /**
     * The type and meaning of these three fields depend on the constructor that was used. Each
     * method casts them to what it expects, so calling a method on a holder of another kind fails
     * with ClassCastException.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(database: ProductDatabase_Impl?) {
        kind = 0
        primary = database
        secondary = InsertAdapter(2)
        ShopDeleteOrUpdateAdapter(3)
        tertiary = ShopDeleteOrUpdateAdapter(4)
    }
}
