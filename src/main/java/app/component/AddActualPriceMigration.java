/*
 * Room migration that adds the non-null product_actual_price column, defaulting to 0.0, to
 * ProductDetailsCart, between the versions passed to the constructor.
 */
package app.component;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddActualPriceMigration extends Migration {
  public AddActualPriceMigration(int i, int i2) {
    super(i, i2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL(
        "ALTER TABLE  "
            + "ProductDetailsCart ADD COLUMN product_actual_price FLOAT NOT NULL DEFAULT 0.0");
  }
}
