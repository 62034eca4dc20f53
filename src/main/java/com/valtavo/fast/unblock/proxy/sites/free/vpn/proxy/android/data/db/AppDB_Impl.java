package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db;

import androidx.room.InvalidationTracker;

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

import n1.g_2;
import n1.s;
import n1.t_2;

/**
 * Room database with two tables, servers and notifications. The SQL in a(), the expected columns
 * in g() and the identity hash must change together.
 */
public final class AppDB_Impl extends AppDB {
  public volatile ServerDao serverDao;

  public volatile NotificationDao notificationDao;

  @Override
  public q1.c_2 e(g_2 configuration) {
    final t_2 openHelper = new t_2(configuration, new t_2.a_2(8) {
      @Override
      public void a(q1.b_2 db) {
        // `order` is quoted because ORDER is an SQL keyword. Every column is NOT NULL, which
        // matches the true flags checked in g().
        db.w("CREATE TABLE IF NOT EXISTS `servers` (`id` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `order` INTEGER NOT NULL, `freeConnectDuration` INTEGER NOT NULL, `ip` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `city` TEXT NOT NULL, `connectedDevices` INTEGER NOT NULL, `useFile` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `isFree` INTEGER NOT NULL, `ping` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // title and body are the only nullable columns, matching their false flags in g().
        // AUTOINCREMENT keeps ids from being reused after rows are deleted.
        db.w("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `body` TEXT, `receiveTime` INTEGER NOT NULL, `read` INTEGER NOT NULL)");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed after the callback below. Room compares the
        // stored hash with it on open.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '588fa938d5751add223405ef8419fdc8')");
      }

      @Override
      public void b(q1.b_2 db) {
        // Drops both tables, so all stored servers and notifications are lost.
        db.w("DROP TABLE IF EXISTS `servers`");
        db.w("DROP TABLE IF EXISTS `notifications`");
        if (AppDB_Impl.this.g != null) {
          int size = AppDB_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            Objects.requireNonNull(AppDB_Impl.this.g.get(i));
          }
        }
      }

      @Override
      public void c(q1.b_2 db) {
        if (AppDB_Impl.this.g != null) {
          int size = AppDB_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            Objects.requireNonNull(AppDB_Impl.this.g.get(i));
          }
        }
      }

      @Override
      public void d(q1.b_2 db) {
        // The opened database is stored before the registered callbacks receive it.
        AppDB_Impl.this.a = db;
        AppDB_Impl.this.n(db);
        if (AppDB_Impl.this.g != null) {
          int size = AppDB_Impl.this.g.size();
          for (int i = 0; i < size; i++) {
            AppDB_Impl.this.g.get(i).a(db);
          }
        }
      }

      @Override
      public void e(q1.b_2 db) {
      }

      @Override
      public void f(q1.b_2 db) {
        p1.b_2.a(db);
      }

      @Override
      public t_2.b_2 g(q1.b_2 db) {
        // Expected schema for servers; 14 is the column count. The 1 on id gives its primary-key
        // position, and 0 marks every other column.
        final HashMap<String, p1.c_2.a_2> _columnsServers = new HashMap<String, p1.c_2.a_2>(14);
        _columnsServers.put("id", new p1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsServers.put("countryCode", new p1.c_2.a_2("countryCode", "TEXT", true, 0, null, 1));
        _columnsServers.put("order", new p1.c_2.a_2("order", "INTEGER", true, 0, null, 1));
        _columnsServers.put("freeConnectDuration", new p1.c_2.a_2("freeConnectDuration", "INTEGER", true, 0, null, 1));
        _columnsServers.put("ip", new p1.c_2.a_2("ip", "TEXT", true, 0, null, 1));
        _columnsServers.put("port", new p1.c_2.a_2("port", "INTEGER", true, 0, null, 1));
        _columnsServers.put("username", new p1.c_2.a_2("username", "TEXT", true, 0, null, 1));
        _columnsServers.put("password", new p1.c_2.a_2("password", "TEXT", true, 0, null, 1));
        _columnsServers.put("city", new p1.c_2.a_2("city", "TEXT", true, 0, null, 1));
        _columnsServers.put("connectedDevices", new p1.c_2.a_2("connectedDevices", "INTEGER", true, 0, null, 1));
        _columnsServers.put("useFile", new p1.c_2.a_2("useFile", "INTEGER", true, 0, null, 1));
        _columnsServers.put("protocol", new p1.c_2.a_2("protocol", "TEXT", true, 0, null, 1));
        _columnsServers.put("isFree", new p1.c_2.a_2("isFree", "INTEGER", true, 0, null, 1));
        _columnsServers.put("ping", new p1.c_2.a_2("ping", "INTEGER", true, 0, null, 1));
        final HashSet<p1.c_2.b_2> _foreignKeysServers = new HashSet<p1.c_2.b_2>(0);
        final HashSet<p1.c_2.d_2> _indicesServers = new HashSet<p1.c_2.d_2>(0);
        final p1.c_2 _infoServers = new p1.c_2("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final p1.c_2 _existingServers = p1.c_2.a(db, "servers");
        // Any difference from the existing table fails validation, with an Expected/Found message.
        // When servers fails, notifications is not checked.
        if (!_infoServers.equals(_existingServers)) {
          return new t_2.b_2(false, "servers(com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        // Expected schema for notifications, with 5 columns.
        final HashMap<String, p1.c_2.a_2> _columnsNotifications = new HashMap<String, p1.c_2.a_2>(5);
        _columnsNotifications.put("id", new p1.c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotifications.put("title", new p1.c_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("body", new p1.c_2.a_2("body", "TEXT", false, 0, null, 1));
        _columnsNotifications.put("receiveTime", new p1.c_2.a_2("receiveTime", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("read", new p1.c_2.a_2("read", "INTEGER", true, 0, null, 1));
        final HashSet<p1.c_2.b_2> _foreignKeysNotifications = new HashSet<p1.c_2.b_2>(0);
        final HashSet<p1.c_2.d_2> _indicesNotifications = new HashSet<p1.c_2.d_2>(0);
        final p1.c_2 _infoNotifications = new p1.c_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final p1.c_2 _existingNotifications = p1.c_2.a(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new t_2.b_2(false, "notifications(com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new t_2.b_2(true, null);
      }
    }, "588fa938d5751add223405ef8419fdc8", "518573bce4a5ae55b46f32444250a266");
    final q1.c_2.b_2.a_2 builder = q1.c_2.b_2.a(configuration.a);
    builder.b = configuration.b;
    builder.b(openHelper);
    final q1.c_2.b_2 sqliteConfig = builder.a();
    return configuration.c.a(sqliteConfig);
  }

  @Override
  public InvalidationTracker d() {
    // There are no shadow tables or views; invalidation covers only the two tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "servers","notifications");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    _typeConverters.put(ServerDao.class, Collections.emptyList());
    _typeConverters.put(NotificationDao.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public Set<Class<Object>> i() {
    // No auto-migration specs or auto-migrations are registered.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<o1.a_2> f(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    final List<o1.a_2> _autoMigrations = new ArrayList<o1.a_2>();
    return _autoMigrations;
  }

  @Override
  public ServerDao t() {
    // The volatile field plus the second check inside the lock means at most one ServerDao_Impl is
    // created, even when threads race.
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
  public NotificationDao s() {
    // Same lazy, single-instance pattern as t(), for NotificationDao_Impl.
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
