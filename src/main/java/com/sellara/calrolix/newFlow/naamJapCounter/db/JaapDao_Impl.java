/*
 * Reads and writes the jaap info and history tables through a RoomDatabase. One-time operations
 * run as suspending calls through DBUtil.performSuspending: writes run in a transaction and reads
 * run read-only. getAllJaapInfo and getAllHistory instead return Flows that query again whenever
 * their table changes. Both insert adapters are built once in the constructor and reused on every
 * call. incrementHistoryCount only changes a history row that already exists for the given jaap id
 * and date, so callers first need getHistoryByJaapAndDate to return a row, or must add one with
 * insertHistory.
 */
package com.sellara.calrolix.newFlow.naamJapCounter.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JaapDao_Impl implements JaapDao {
  private final RoomDatabase __db;

  // Built once and reused by every insertJaapInfo call; the adapter prepares its query and binds
  // the entity on whatever connection it is handed.
  private final EntityInsertAdapter<JaapInfoEntity> __insertAdapterOfJaapInfoEntity;

  private final EntityInsertAdapter<JaapHistoryEntity> __insertAdapterOfJaapHistoryEntity;

  public JaapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfJaapInfoEntity = new EntityInsertAdapter<JaapInfoEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so the AUTOINCREMENT key assigns a fresh id. An
        // entity with id 0 becomes a new row, while an entity with id 12 replaces the row that
        // already has id 12.
        return "INSERT OR REPLACE INTO `jaap_info_table` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final JaapInfoEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
      }
    };
    this.__insertAdapterOfJaapHistoryEntity = new EntityInsertAdapter<JaapHistoryEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Same id rule as the info insert: id 0 adds a new row and any other id overwrites that
        // row. jaapInfoId must name an existing jaap_info_table id, because JaapDatabase_Impl
        // turns foreign keys on when a connection opens.
        return "INSERT OR REPLACE INTO `jaap_history_table` (`id`,`jaapInfoId`,`date`,`latestSessionCount`,`dailyTotalCount`,`lifetimeTotalCount`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final JaapHistoryEntity entity) {
        // Bind positions 1 to 6 follow the column order in the INSERT list. All six values are
        // integers, so reordering either side would silently store values in the wrong columns
        // rather than fail.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getJaapInfoId());
        statement.bindLong(3, entity.getDate());
        statement.bindLong(4, entity.getLatestSessionCount());
        statement.bindLong(5, entity.getDailyTotalCount());
        statement.bindLong(6, entity.getLifetimeTotalCount());
      }
    };
  }

  @Override
  public Object insertJaapInfo(final JaapInfoEntity jaapInfo, final Continuation<? super Unit> $completion) {
    // The flags false and true mean not read-only and inside a transaction, so the insert commits
    // or rolls back as one unit; the result is delivered through $completion.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfJaapInfoEntity.insert(_connection, jaapInfo);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertHistory(final JaapHistoryEntity jaapHistory,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfJaapHistoryEntity.insert(_connection, jaapHistory);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<JaapInfoEntity>> getAllJaapInfo() {
    final String _sql = "SELECT * FROM jaap_info_table";
    // The table-name array tells the invalidation tracker what to watch: every committed change to
    // jaap_info_table runs this block again and emits a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"jaap_info_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name rather than by position, so SELECT * works whatever the
        // physical column order is; a missing column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<JaapInfoEntity> _result = new ArrayList<JaapInfoEntity>();
        while (_stmt.step()) {
          final JaapInfoEntity _item;
          final int _tmpId;
          // SQLite hands back a 64-bit integer, which is narrowed to int to fit the entity's id.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item = new JaapInfoEntity(_tmpId,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllJaapHistory(final Continuation<? super List<JaapHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM jaap_history_table";
    // The flags true and false mean read-only and no transaction. An empty table gives an empty
    // list. Unlike getAllHistory, this reads once and does not follow later changes.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfJaapInfoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jaapInfoId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLatestSessionCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestSessionCount");
        final int _columnIndexOfDailyTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTotalCount");
        final int _columnIndexOfLifetimeTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetimeTotalCount");
        final List<JaapHistoryEntity> _result = new ArrayList<JaapHistoryEntity>();
        while (_stmt.step()) {
          final JaapHistoryEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpJaapInfoId;
          _tmpJaapInfoId = (int) (_stmt.getLong(_columnIndexOfJaapInfoId));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpLatestSessionCount;
          _tmpLatestSessionCount = (int) (_stmt.getLong(_columnIndexOfLatestSessionCount));
          final int _tmpDailyTotalCount;
          _tmpDailyTotalCount = (int) (_stmt.getLong(_columnIndexOfDailyTotalCount));
          final int _tmpLifetimeTotalCount;
          _tmpLifetimeTotalCount = (int) (_stmt.getLong(_columnIndexOfLifetimeTotalCount));
          _item = new JaapHistoryEntity(_tmpId,_tmpJaapInfoId,_tmpDate,_tmpLatestSessionCount,_tmpDailyTotalCount,_tmpLifetimeTotalCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getHistoryByJaapAndDate(final int jaapInfoId, final long date,
      final Continuation<? super JaapHistoryEntity> $completion) {
    // The date is matched exactly, so the caller must pass the same long value that was stored for
    // that day.
    final String _sql = "SELECT * FROM jaap_history_table WHERE jaapInfoId = ? AND date = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter positions start at 1, in the order the ? marks appear.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, jaapInfoId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfJaapInfoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jaapInfoId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLatestSessionCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestSessionCount");
        final int _columnIndexOfDailyTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTotalCount");
        final int _columnIndexOfLifetimeTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetimeTotalCount");
        final JaapHistoryEntity _result;
        // Only the first matching row is read. If several rows share a jaap id and date, the query
        // does not fix which one comes back; no match yields null.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpJaapInfoId;
          _tmpJaapInfoId = (int) (_stmt.getLong(_columnIndexOfJaapInfoId));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpLatestSessionCount;
          _tmpLatestSessionCount = (int) (_stmt.getLong(_columnIndexOfLatestSessionCount));
          final int _tmpDailyTotalCount;
          _tmpDailyTotalCount = (int) (_stmt.getLong(_columnIndexOfDailyTotalCount));
          final int _tmpLifetimeTotalCount;
          _tmpLifetimeTotalCount = (int) (_stmt.getLong(_columnIndexOfLifetimeTotalCount));
          _result = new JaapHistoryEntity(_tmpId,_tmpJaapInfoId,_tmpDate,_tmpLatestSessionCount,_tmpDailyTotalCount,_tmpLifetimeTotalCount);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object incrementHistoryCount(final int jaapInfoId, final long date,
      final Continuation<? super Unit> $completion) {
    // Runs as a write transaction so the three counters change together or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The session count wraps back to 0 after reaching 107.
      final String _sql = "\n"
              + "    UPDATE jaap_history_table \n"
              + "    SET \n"
              + "        latestSessionCount = CASE WHEN latestSessionCount = 107 THEN 0 ELSE latestSessionCount + 1 END,\n"
              + "        lifetimeTotalCount = lifetimeTotalCount + 1 ,dailyTotalCount = dailyTotalCount + 1\n"
              + "    WHERE jaapInfoId = ? AND date = ?\n"
              + "";
      // Worked example: a row with session 107, daily 30 and lifetime 500 becomes 0, 31 and 501,
      // while session 5 becomes 6. The daily and lifetime totals have no cap in this statement.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, jaapInfoId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        // One step executes the UPDATE. When no row matches the jaap id and date, nothing changes
        // and no error is raised, so the history row has to be inserted beforehand.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<JaapHistoryEntity>> getAllHistory() {
    final String _sql = "SELECT * FROM jaap_history_table";
    // Same query as getAllJaapHistory, but observed: it runs again after any write to
    // jaap_history_table, including insertHistory and incrementHistoryCount.
    return FlowUtil.createFlow(__db, false, new String[] {"jaap_history_table"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfJaapInfoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jaapInfoId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLatestSessionCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestSessionCount");
        final int _columnIndexOfDailyTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTotalCount");
        final int _columnIndexOfLifetimeTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetimeTotalCount");
        final List<JaapHistoryEntity> _result = new ArrayList<JaapHistoryEntity>();
        while (_stmt.step()) {
          final JaapHistoryEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpJaapInfoId;
          _tmpJaapInfoId = (int) (_stmt.getLong(_columnIndexOfJaapInfoId));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpLatestSessionCount;
          _tmpLatestSessionCount = (int) (_stmt.getLong(_columnIndexOfLatestSessionCount));
          final int _tmpDailyTotalCount;
          _tmpDailyTotalCount = (int) (_stmt.getLong(_columnIndexOfDailyTotalCount));
          final int _tmpLifetimeTotalCount;
          _tmpLifetimeTotalCount = (int) (_stmt.getLong(_columnIndexOfLifetimeTotalCount));
          _item = new JaapHistoryEntity(_tmpId,_tmpJaapInfoId,_tmpDate,_tmpLatestSessionCount,_tmpDailyTotalCount,_tmpLifetimeTotalCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getLastEntry(final int jaapInfoId,
      final Continuation<? super JaapHistoryEntity> $completion) {
    // Sorting by date descending with LIMIT 1 picks the row with the largest date for this jaap.
    // Among rows tied on that date, SQLite picks which one returns. No rows yields null.
    final String _sql = "SELECT * FROM jaap_history_table WHERE jaapInfoId = ? ORDER BY date DESC LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, jaapInfoId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfJaapInfoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jaapInfoId");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfLatestSessionCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latestSessionCount");
        final int _columnIndexOfDailyTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTotalCount");
        final int _columnIndexOfLifetimeTotalCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lifetimeTotalCount");
        final JaapHistoryEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpJaapInfoId;
          _tmpJaapInfoId = (int) (_stmt.getLong(_columnIndexOfJaapInfoId));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_columnIndexOfDate);
          final int _tmpLatestSessionCount;
          _tmpLatestSessionCount = (int) (_stmt.getLong(_columnIndexOfLatestSessionCount));
          final int _tmpDailyTotalCount;
          _tmpDailyTotalCount = (int) (_stmt.getLong(_columnIndexOfDailyTotalCount));
          final int _tmpLifetimeTotalCount;
          _tmpLifetimeTotalCount = (int) (_stmt.getLong(_columnIndexOfLifetimeTotalCount));
          _result = new JaapHistoryEntity(_tmpId,_tmpJaapInfoId,_tmpDate,_tmpLatestSessionCount,_tmpDailyTotalCount,_tmpLifetimeTotalCount);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to a long or to text, so no converters are listed;
    // JaapDatabase_Impl registers this empty list for JaapDao.
    return Collections.emptyList();
  }
}
