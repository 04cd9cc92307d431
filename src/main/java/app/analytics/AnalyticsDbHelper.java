/*
 * Wraps an SQLite database holding one analytics table of keyname and value text pairs keyed by an
 * auto-increment id. SQLiteOpenHelper calls onCreate on first open and onUpgrade when the stored
 * version is below the one given.
 */
package app.analytics;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class AnalyticsDbHelper extends SQLiteOpenHelper {


  @Override
  public final void onCreate(SQLiteDatabase db) {
    try {
      db.execSQL("CREATE TABLE analytics (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyname VARCHAR(255),value VARCHAR(255));");
    } catch (SQLException e) {
      // SQL errors are logged and not rethrown, so callers of this helper see no failure from
      // table creation.
      e.printStackTrace();
      Log.d("SQL_ERROR", "onCreate: " + e.getMessage());
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    try {
      // Dropping before recreating discards every stored row, so any upgrade leaves an empty
      // analytics table.
      db.execSQL("DROP TABLE IF EXISTS analytics");
      onCreate(db);
    } catch (SQLException e) {
      e.printStackTrace();
      Log.d("SQL_ERROR", "onUpgrade: " + e.getMessage());
    }
  }

  /**
   * version is the schema version; raising it triggers onUpgrade.
   */
  public AnalyticsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
    super(context, name, cursorFactory, version);
  }

}
