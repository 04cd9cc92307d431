/*
 * Tells Room how to build, drop, open and check the shop database at schema version 13.
 * createAllTables creates the cart, delivery address and order history tables, plus
 * room_master_table holding the identity hash. dropAllTables removes the three entity tables.
 * onOpen hands the connection to the database's invalidation tracker, and onPreMigrate clears FTS
 * sync triggers before migrations run. onValidateSchema compares each table's live structure
 * against the column lists written here, so the CREATE statements, the validation maps and the
 * entity classes must change together.
 */
package app.component;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ProductDatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * The Room database whose invalidation tracker is started each time a connection opens.
   */
  public final ProductDatabase_Impl database;

  public ProductDatabaseOpenDelegate(ProductDatabase_Impl database) {
    // Version 13 is the schema version Room opens at. The first hash must match the identity_hash
    // that createAllTables writes into room_master_table, since Room compares the stored value
    // with it on open.
    super(13, "2f2580f835515b92cd44275bd98415a5", "d8a670b41ba1985571e6d752dc508717");
    this.database = database;
  }

  @Override
  public void createAllTables(final SQLiteConnection connection) {
    // New databases get product_actual_price from this statement. Older ones get it from the
    // migration that adds the column, so both paths must produce a REAL NOT NULL column for
    // validation to pass.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductDetailsCart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT, `product_category_id` INTEGER NOT NULL, `product_name` TEXT, `product_size_type` TEXT, `product_size_price` REAL NOT NULL, `product_img_url` TEXT, `product_for` TEXT, `gotra` TEXT, `product_actual_price` REAL NOT NULL)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ProductDeliveryAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `user_email_id` TEXT, `user_mobile_number` TEXT, `user_address_line_1` TEXT, `user_address_line_2` TEXT, `user_city` TEXT, `user_zipcode` TEXT, `user_country` TEXT, `user_state` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OrderHistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT, `time_stamp` TEXT, `product_list` TEXT, `delivery_address` TEXT, `billing_address` TEXT, `order_status` TEXT, `order_amount_total` REAL NOT NULL, `order_discount_amount` REAL NOT NULL, `coupon_code` TEXT, `payment_mode` TEXT, `tracking_code` TEXT, `order_summary` TEXT)");
    // Room's bookkeeping table; it stores the schema identity hash separately from the app's data.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id 42 keeps a single row, so re-running creation overwrites
    // the hash rather than adding a second one.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f2580f835515b92cd44275bd98415a5')");
  }

  @Override
  public void dropAllTables(final SQLiteConnection connection) {
    // Only the three entity tables are dropped; room_master_table is kept, and createAllTables
    // later refreshes it with INSERT OR REPLACE.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductDetailsCart`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ProductDeliveryAddress`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OrderHistoryModel`");
  }

  @Override
  public void onCreate(final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(final SQLiteConnection connection) {
    // Without this call, observers of these tables would not learn of changes made through this
    // connection.
    this.database.initInvalidationTracker(connection);
  }

  @Override
  public void onPreMigrate(final SQLiteConnection connection) {
    // Runs before any migration so that schema changes are not blocked by FTS sync triggers that
    // reference the tables.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public void onPostMigrate(final SQLiteConnection connection) {
  }

  @Override
  public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
    // The initial capacity of 10 equals the number of cart columns put below.
    final HashMap<String, TableInfo.Column> _columnsProductDetailsCart1 = new HashMap<String, TableInfo.Column>(10);
    // The arguments are column name, type affinity, not-null flag, primary key position (1 for the
    // sole key column, 0 otherwise), default value and origin. id is the only key column in each
    // table.
    _columnsProductDetailsCart1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_category_id", new TableInfo.Column("product_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_size_type", new TableInfo.Column("product_size_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_size_price", new TableInfo.Column("product_size_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_img_url", new TableInfo.Column("product_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("product_for", new TableInfo.Column("product_for", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDetailsCart1.put("gotra", new TableInfo.Column("gotra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Must stay not-null REAL to match the CREATE statement above and the column added by the
    // migration; a mismatch fails validation on open.
    _columnsProductDetailsCart1.put("product_actual_price", new TableInfo.Column("product_actual_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // These empty sets declare that the table has no foreign keys or indices. Adding either to the
    // entity means adding it here and in the CREATE statement.
    final HashSet<TableInfo.ForeignKey> _foreignKeysProductDetailsCart1 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesProductDetailsCart1 = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoProductDetailsCart1 = new TableInfo("ProductDetailsCart", _columnsProductDetailsCart1, _foreignKeysProductDetailsCart1, _indicesProductDetailsCart1);
    // Reads the table's actual columns, keys and indices from the open database for comparison.
    final TableInfo _existingProductDetailsCart1 = TableInfo.read(connection, "ProductDetailsCart");
    // Any difference in name, column set, types, nullability, key positions, foreign keys or
    // indices makes this comparison fail.
    if (!_infoProductDetailsCart1.equals(_existingProductDetailsCart1)) {
      return new RoomOpenDelegate.ValidationResult(false, "ProductDetailsCart(com.sellara.calrolix.models.shop.ProductDetailsCart).\n"
              + " Expected:\n" + _infoProductDetailsCart1 + "\n"
              + " Found:\n" + _existingProductDetailsCart1);
    }
    // Ten columns; every address field except id is nullable TEXT, matching the bind code that
    // writes null for missing values.
    final HashMap<String, TableInfo.Column> _columnsProductDeliveryAddress2 = new HashMap<String, TableInfo.Column>(10);
    _columnsProductDeliveryAddress2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_email_id", new TableInfo.Column("user_email_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_mobile_number", new TableInfo.Column("user_mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_address_line_1", new TableInfo.Column("user_address_line_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_address_line_2", new TableInfo.Column("user_address_line_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_city", new TableInfo.Column("user_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_zipcode", new TableInfo.Column("user_zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_country", new TableInfo.Column("user_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsProductDeliveryAddress2.put("user_state", new TableInfo.Column("user_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysProductDeliveryAddress2 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesProductDeliveryAddress2 = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoProductDeliveryAddress2 = new TableInfo("ProductDeliveryAddress", _columnsProductDeliveryAddress2, _foreignKeysProductDeliveryAddress2, _indicesProductDeliveryAddress2);
    // Reads the live delivery address table so it can be compared with the expected structure
    // built above.
    final TableInfo _existingProductDeliveryAddress2 = TableInfo.read(connection, "ProductDeliveryAddress");
    if (!_infoProductDeliveryAddress2.equals(_existingProductDeliveryAddress2)) {
      return new RoomOpenDelegate.ValidationResult(false, "ProductDeliveryAddress(com.sellara.calrolix.models.shop.ProductDeliveryAddress).\n"
              + " Expected:\n" + _infoProductDeliveryAddress2 + "\n"
              + " Found:\n" + _existingProductDeliveryAddress2);
    }
    // The initial capacity of 13 equals the number of order history columns.
    final HashMap<String, TableInfo.Column> _columnsOrderHistoryModel3 = new HashMap<String, TableInfo.Column>(13);
    _columnsOrderHistoryModel3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("product_list", new TableInfo.Column("product_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("delivery_address", new TableInfo.Column("delivery_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("billing_address", new TableInfo.Column("billing_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("order_status", new TableInfo.Column("order_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The two amount columns are the only not-null REAL columns in this table; the rest besides id
    // are nullable TEXT.
    _columnsOrderHistoryModel3.put("order_amount_total", new TableInfo.Column("order_amount_total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("order_discount_amount", new TableInfo.Column("order_discount_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("coupon_code", new TableInfo.Column("coupon_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("payment_mode", new TableInfo.Column("payment_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("tracking_code", new TableInfo.Column("tracking_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrderHistoryModel3.put("order_summary", new TableInfo.Column("order_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysOrderHistoryModel3 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesOrderHistoryModel3 = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoOrderHistoryModel3 = new TableInfo("OrderHistoryModel", _columnsOrderHistoryModel3, _foreignKeysOrderHistoryModel3, _indicesOrderHistoryModel3);
    // Reads the live order history table for the last of the three comparisons.
    final TableInfo _existingOrderHistoryModel3 = TableInfo.read(connection, "OrderHistoryModel");
    if (!_infoOrderHistoryModel3.equals(_existingOrderHistoryModel3)) {
      return new RoomOpenDelegate.ValidationResult(false, "OrderHistoryModel(com.sellara.calrolix.models.shop.OrderHistoryModel).\n"
              + " Expected:\n" + _infoOrderHistoryModel3 + "\n"
              + " Found:\n" + _existingOrderHistoryModel3);
    }
    // Reached only when all three tables matched, so the message is null.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
