/*
 * Stores and reads Server rows of the servers table through Room. Inserts go through an adapter
 * that binds fourteen Server fields to an INSERT OR REPLACE statement, and deleteAll reuses one
 * shared prepared statement. Both reads bind their arguments to a pooled query, map each cursor
 * row through one converter, and close the cursor and release the query in finally. Every public
 * method first asserts that no suspending transaction is open on the calling thread.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDao_Impl implements ServerDao {
  private final RoomDatabase __db;

  // Binds one Server per row; insert(list) runs it once per element with the same statement.
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  // A shared statement must be released after each acquire, or it is not handed out again for
  // reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a Server whose id already exists overwrites that row instead of
        // failing; the column order here fixes the bind indexes 1 to 14 below.
        return "INSERT OR REPLACE INTO `servers` (`id`,`countryCode`,`order`,`freeConnectDuration`,`ip`,`port`,`username`,`password`,`city`,`connectedDevices`,`useFile`,`protocol`,`isFree`,`ping`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Server entity) {
        statement.bindLong(1, entity.getId());
        // bindString takes no null value, so each string getter used here must return a non-null
        // string.
        statement.bindString(2, entity.getCountryCode());
        statement.bindLong(3, entity.getOrder());
        statement.bindLong(4, entity.getFreeConnectDuration());
        statement.bindString(5, entity.getIp());
        statement.bindLong(6, entity.getPort());
        statement.bindString(7, entity.getUsername());
        statement.bindString(8, entity.getPassword());
        statement.bindString(9, entity.getCity());
        statement.bindLong(10, entity.getConnectedDevices());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the converter reads
        // any non-zero value back as true.
        final int _tmp = entity.getUseFile() ? 1 : 0;
        statement.bindLong(11, _tmp);
        statement.bindString(12, entity.getProtocol());
        final int _tmp_1 = entity.isFree() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindLong(14, entity.getPing());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM servers";
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // Deletes every row; the count it returns is not used.
      _stmt.executeUpdateDelete();
    } finally {
      // Released in finally so the statement goes back for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Server> servers) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if any row fails, endTransaction runs without
    // setTransactionSuccessful and every row of the call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServer.insert(servers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Server getServerById(final int id) {
    final String _sql = "SELECT * FROM servers WHERE id = ?";
    // The second argument is the number of bind slots; the query comes from a pool and is released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Server _result;
      // Only the first row is read; when no row has that id the method returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Server(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Server> getAll() {
    // order is quoted because ORDER is an SQL keyword; rows come back sorted by that column,
    // ascending.
    final String _sql = "SELECT * FROM servers ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Server(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  private Server __entityCursorConverter_Server(@NonNull final Cursor cursor) {
    final Server _entity = new Server();
    // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing, and is
    // looked up again for every row.
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setCountryCode(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "countryCode")));
    _entity.setOrder(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "order")));
    _entity.setFreeConnectDuration(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "freeConnectDuration")));
    _entity.setIp(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ip")));
    _entity.setPort(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "port")));
    _entity.setUsername(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "username")));
    _entity.setPassword(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "password")));
    _entity.setCity(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "city")));
    _entity.setConnectedDevices(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "connectedDevices")));
    _entity.setUseFile(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "useFile")) != 0);
    _entity.setProtocol(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "protocol")));
    _entity.setFree(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFree")) != 0);
    // ping is read as a long, matching the bindLong it was written with.
    _entity.setPing(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "ping")));
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to an SQLite integer or
    // text value.
    return Collections.emptyList();
  }
}
