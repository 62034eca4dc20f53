/*
 * Declares the Room database that holds servers and notifications, and hands out one shared
 * instance, built on first use from the application context.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Notification
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import dao.NotificationDao
import dao.ServerDao

/**
 * The app's database; Room builds AppDB_Impl (schema version 8, the version AppDB_Impl's open
 * helper checks).
 */
@Database(entities = [Server::class, Notification::class], version = 8, exportSchema = false)
abstract class AppDB : RoomDatabase() {
    abstract fun serverDao(): ServerDao

    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile private var instance: AppDB? = null

        /**
         * The volatile field is read without a lock on the fast path, then read again inside the
         * lock, so two first callers racing here build only one database.
         */
        fun getInstance(context: Context): AppDB = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDB::class.java, "app_database")
                .build().also { instance = it }
        }
    }
}
