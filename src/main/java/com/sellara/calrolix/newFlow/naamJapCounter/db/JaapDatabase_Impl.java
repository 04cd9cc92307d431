/*
 * Defines the SQLite schema behind JaapDao_Impl. The open delegate creates, drops and validates
 * jaap_info_table and jaap_history_table, and turns on foreign keys each time a connection opens.
 * The invalidation tracker watches the same two tables, which is what lets the DAO's Flows query
 * again after writes. The DAO is created lazily on first request and then shared for the life of
 * this database instance.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JaapDatabase_Impl extends JaapDatabase {
  // Volatile, so a DAO published inside the synchronized block in jaapDao is fully visible to
  // threads that read it without taking the lock.
  private volatile JaapDao _jaapDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // 7 is the schema version. The first hash string is the same one written into
    // room_master_table in createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(7, "04efa2f31e4110d2d782e4fc806e5c3c", "5fa56d7ccaaabe11e45c4aad74c9ee5e") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `jaap_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // ON DELETE CASCADE removes a jaap's history rows when its info row is deleted, but only
        // while foreign keys are enforced, which onOpen arranges.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `jaap_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jaapInfoId` INTEGER NOT NULL, `date` INTEGER NOT NULL, `latestSessionCount` INTEGER NOT NULL, `dailyTotalCount` INTEGER NOT NULL, `lifetimeTotalCount` INTEGER NOT NULL, FOREIGN KEY(`jaapInfoId`) REFERENCES `jaap_info_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the delegate's identity hash so a later open can compare it against the schema
        // it expects.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04efa2f31e4110d2d782e4fc806e5c3c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `jaap_info_table`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `jaap_history_table`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite leaves foreign key enforcement off on each new connection, so it is set on every
        // open. Without it, neither the cascade nor the jaapInfoId reference would be checked.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The expected columns for jaap_info_table: true means NOT NULL, 1 marks id as the first
        // primary-key column, and 0 means the column is not part of the key.
        final Map<String, TableInfo.Column> _columnsJaapInfoTable = new HashMap<String, TableInfo.Column>(2);
        _columnsJaapInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapInfoTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysJaapInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesJaapInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJaapInfoTable = new TableInfo("jaap_info_table", _columnsJaapInfoTable, _foreignKeysJaapInfoTable, _indicesJaapInfoTable);
        final TableInfo _existingJaapInfoTable = TableInfo.read(connection, "jaap_info_table");
        // On a mismatch the result is invalid, its message shows the expected and found tables,
        // and jaap_history_table is never checked.
        if (!_infoJaapInfoTable.equals(_existingJaapInfoTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "jaap_info_table(com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity).\n"
                  + " Expected:\n" + _infoJaapInfoTable + "\n"
                  + " Found:\n" + _existingJaapInfoTable);
        }
        final Map<String, TableInfo.Column> _columnsJaapHistoryTable = new HashMap<String, TableInfo.Column>(6);
        _columnsJaapHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapHistoryTable.put("jaapInfoId", new TableInfo.Column("jaapInfoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapHistoryTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapHistoryTable.put("latestSessionCount", new TableInfo.Column("latestSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapHistoryTable.put("dailyTotalCount", new TableInfo.Column("dailyTotalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJaapHistoryTable.put("lifetimeTotalCount", new TableInfo.Column("lifetimeTotalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysJaapHistoryTable = new HashSet<TableInfo.ForeignKey>(1);
        // The argument order is parent table, on-delete action, on-update action, child columns,
        // then parent columns, matching the FOREIGN KEY clause in createAllTables.
        _foreignKeysJaapHistoryTable.add(new TableInfo.ForeignKey("jaap_info_table", "CASCADE", "NO ACTION", Arrays.asList("jaapInfoId"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesJaapHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJaapHistoryTable = new TableInfo("jaap_history_table", _columnsJaapHistoryTable, _foreignKeysJaapHistoryTable, _indicesJaapHistoryTable);
        final TableInfo _existingJaapHistoryTable = TableInfo.read(connection, "jaap_history_table");
        if (!_infoJaapHistoryTable.equals(_existingJaapHistoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "jaap_history_table(com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity).\n"
                  + " Expected:\n" + _infoJaapHistoryTable + "\n"
                  + " Found:\n" + _existingJaapHistoryTable);
        }
        // Reached only when both tables match what the entities expect.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // A new entity table has to be listed here as well, or Flows that query it will never re-emit
    // after writes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "jaap_info_table","jaap_history_table");
  }

  @Override
  public void clearAllTables() {
    // The true flag tells performClear that this schema uses foreign keys.
    performClear(true, "jaap_info_table","jaap_history_table");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(JaapDao.class, JaapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public JaapDao jaapDao() {
    if (_jaapDao != null) {
      return _jaapDao;
    } else {
      synchronized(this) {
        if(_jaapDao == null) {
          // Checked again under the lock, so two threads that both passed the unlocked null check
          // still end up sharing one instance.
          _jaapDao = new JaapDao_Impl(this);
        }
        return _jaapDao;
      }
    }
  }
}
