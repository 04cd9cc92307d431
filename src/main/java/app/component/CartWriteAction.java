/*
 * A callback that takes an SQLite connection and writes one ProductDetailsCart row through an
 * adapter held by a ComponentHolder, choosing the adapter by kind. It returns null on both paths.
 */
package app.component;

import androidx.sqlite.SQLiteConnection;

import com.sellara.calrolix.models.shop.ProductDetailsCart;

import kotlin.jvm.functions.Function1;

public final class CartWriteAction implements Function1 {
  // 0 runs the delete/update adapter, anything else inserts.
  public final int kind;
  public final ComponentHolder daoHolder;
  public final ProductDetailsCart cart;

  public CartWriteAction(ComponentHolder daoHolder, ProductDetailsCart cart, int kind) {
    this.kind = kind;
    this.daoHolder = daoHolder;
    this.cart = cart;
  }

  @Override
  public Object invoke(Object p1) {
    // The argument must be an SQLiteConnection; anything else fails here with a ClassCastException
    // before any write.
    SQLiteConnection c = (SQLiteConnection) p1;
    switch (this.kind) {
      case 0:
        ((ShopDeleteOrUpdateAdapter) this.daoHolder.deleteOrUpdateAdapter).handle(c, this.cart);
        break;
      default:
        ((InsertAdapter) this.daoHolder.secondary).insert(c, this.cart);
        break;
    }
    return null;
  }
}
