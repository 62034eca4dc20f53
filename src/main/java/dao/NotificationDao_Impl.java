/*
 * Runs the notifications queries on Room's RoomDatabase. Each write runs in its own transaction,
 * and each read maps cursor rows to Notification objects. The constructor prepares three
 * statements once. The insert adapter binds entity fields per call, while delete and markAllRead
 * acquire a shared statement, execute it and release it in finally. Every method first asserts it
 * is not inside a suspending transaction.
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

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so SQLite picks the id; an id of 7 is stored as
        // 7, and OR ABORT throws if row 7 exists.
        return "INSERT OR ABORT INTO `notifications` (`id`,`title`,`body`,`receiveTime`,`read`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Notification entity) {
        // Indices 1 to 5 follow the column list in the INSERT text; changing one side without the
        // other stores fields in the wrong columns.
        statement.bindLong(1, entity.getId());
        // Title and body may be null, so null is bound explicitly and bindString only gets
        // non-null text.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBody());
        }
        statement.bindLong(4, entity.getReceiveTime());
        // SQLite has no boolean type, so read is stored as 1 or 0; getAll turns any non-zero value
        // back into true.
        final int _tmp = entity.getRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notifications WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE notifications SET read = 1 WHERE read = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned, which is the generated id when the entity's id was 0.
      final long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful, as when the insert throws, ending the transaction rolls
      // the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The release in the outer finally hands the statement back even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; the statement's text holds one placeholder,
    // so index 1 is the only argument.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Returns the rows deleted: 0 when no row has this id, 1 when one does.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int markAllRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    try {
      __db.beginTransaction();
      try {
        // Only rows still at 0 change, so a second call right after the first returns 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAll() {
    final String _sql = "SELECT * FROM notifications ORDER BY receiveTime DESC";
    // The query takes 0 arguments; _statement.release() in finally gives the object back to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a schema mismatch fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Sized from the row count; an empty table gives an empty list.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item = new Notification();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setBody(_cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody));
        _item.setReceiveTime(_cursor.getLong(_cursorIndexOfReceiveTime));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so a failure while mapping a row does not leave the cursor
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM notifications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 branch covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the Notification columns are bound and read without type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
