/*
 * Builds the Room open helper for a version-8 schema with a servers table and a notifications
 * table, and hands out one DAO of each kind per database instance. createOpenHelper passes
 * RoomOpenHelper a delegate whose callbacks create, drop, validate and open the tables, forwarding
 * each event to the registered RoomDatabase callbacks. clearAllTables empties both tables in one
 * transaction, then checkpoints the log and vacuums the file. The invalidation tracker is told
 * about both tables, so observers of either one hear about writes to it.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.NotificationDao;
import dao.NotificationDao_Impl;
import dao.ServerDao;
import dao.ServerDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

/**
 * Room database with two tables, servers and notifications. The SQL in createAllTables(), the
 * expected columns in onValidateSchema() and the identity hash must change together.
 */
public final class AppDB_Impl extends AppDB {
  /**
   * Volatile so that a DAO assigned inside the synchronized block in serverDao() is seen fully
   * built by threads taking the unlocked fast path.
   */
  public volatile ServerDao serverDao;

  public volatile NotificationDao notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 8 is the schema version Room compares with the version stored in the file to decide whether
    // to migrate, create or drop.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `order` is quoted because ORDER is an SQL keyword. Every column is NOT NULL, which
        // matches the true flags checked in onValidateSchema().
        db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `order` INTEGER NOT NULL, `freeConnectDuration` INTEGER NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `city` TEXT NOT NULL, `connectedDevices` INTEGER NOT NULL, `useFile` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `ping` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // title and body are the only nullable columns, matching their false flags in onValidateSchema().
        // AUTOINCREMENT keeps ids from being reused after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT, `receiveTime` INTEGER NOT NULL, `read` INTEGER NOT NULL)");
        // room_master_table keeps the row with id 42, whose identity_hash Room compares with the
        // hash passed to this delegate each time the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '588fa938d5751add223405ef8419fdc8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs on a destructive migration; the callbacks are told only after both tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `servers`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        if (AppDB_Impl.this.mCallbacks != null) {
          int size = AppDB_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Each registered callback receives the creation event, in the order the callbacks appear
        // in the list.
        if (AppDB_Impl.this.mCallbacks != null) {
          int size = AppDB_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppDB_Impl.this.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open connection is stored and change tracking is set up on it before any user
        // callback runs, so those callbacks already work with a ready database.
        AppDB_Impl.this.mDatabase = db;
        AppDB_Impl.this.internalInitInvalidationTracker(db);
        if (AppDB_Impl.this.mCallbacks != null) {
          int size = AppDB_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppDB_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(14);
        // The fourth argument is the column's position in the primary key: 1 for id, and 0 for
        // columns outside the key.
        _columnsServers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServers.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
        _columnsServers.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsServers.put("freeConnectDuration", new TableInfo.Column("freeConnectDuration", "INTEGER", true, 0, null, 1));
        _columnsServers.put("ip", new TableInfo.Column("ip", "TEXT", true, 0, null, 1));
        _columnsServers.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        _columnsServers.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsServers.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsServers.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsServers.put("connectedDevices", new TableInfo.Column("connectedDevices", "INTEGER", true, 0, null, 1));
        _columnsServers.put("useFile", new TableInfo.Column("useFile", "INTEGER", true, 0, null, 1));
        _columnsServers.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 0, null, 1));
        _columnsServers.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsServers.put("ping", new TableInfo.Column("ping", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        // TableInfo.read describes the live table, so any column whose name, type, nullability or
        // key position differs from the list above makes the comparison fail.
        final TableInfo _existingServers = TableInfo.read(db, "servers");
        if (!_infoServers.equals(_existingServers)) {
          // A false result carries both the expected and the found layouts in its message, and
          // Room reports that as an error instead of opening the database.
          return new RoomOpenHelper.ValidationResult(false, "servers(com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(5);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        // The notifications table is only checked once servers has matched.
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // A valid result lets Room go on to open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "588fa938d5751add223405ef8419fdc8", "518573bce4a5ae55b46f32444250a266");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = builder.build();
    // The configured factory builds the concrete helper with openHelper as its callback, so the
    // delegate above runs when the file is opened.
    return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `servers`");
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally after endTransaction, so they happen even when a
      // DELETE fails. VACUUM is skipped while an outer transaction is still open, because SQLite
      // cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and only the two real tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "servers","notifications");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO declares type converters, so each maps to an empty list.
    _typeConverters.put(ServerDao.class, Collections.emptyList());
    _typeConverters.put(NotificationDao.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the migration list below are both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ServerDao serverDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two threads that both saw null from each building an instance.
    if (serverDao != null) {
      return serverDao;
    } else {
      synchronized(this) {
        if(serverDao == null) {
          serverDao = new ServerDao_Impl(this);
        }
        return serverDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same lazy, single-instance pattern as serverDao(), for NotificationDao_Impl.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDao_Impl(this);
        }
        return notificationDao;
      }
    }
  }
}
