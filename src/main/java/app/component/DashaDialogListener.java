/*
 * A callback that takes an SQLite connection and writes one OrderHistoryModel through an adapter
 * held by a TaskHolder. Only the insert path yields a value; the delete/update path returns null.
 */
package app.component;

import androidx.sqlite.SQLiteConnection;

import com.sellara.calrolix.models.shop.OrderHistoryModel;

import kotlin.jvm.functions.Function1;

public final class DashaDialogListener implements Function1 {
  // 0 inserts and returns the new row id, anything else runs the delete/update adapter.
  public final int kind;
  public final TaskHolder daoHolder;
  public final OrderHistoryModel order;

  public DashaDialogListener(TaskHolder daoHolder, OrderHistoryModel order, int kind) {
    this.kind = kind;
    this.daoHolder = daoHolder;
    this.order = order;
  }

  @Override
  public Object invoke(Object p1) {
    // The argument must be an SQLiteConnection, or the cast throws before any write.
    SQLiteConnection c = (SQLiteConnection) p1;
    switch (this.kind) {
      case 0:
        // The id comes back boxed as an Object, so callers must cast it to use it.
        return ((InsertAdapter) this.daoHolder.secondary).insertAndReturnId(c, this.order);
      default:
        ((ShopDeleteOrUpdateAdapter) this.daoHolder.deleteOrUpdateAdapter).handle(c, this.order);
        return null;
    }
  }
}
