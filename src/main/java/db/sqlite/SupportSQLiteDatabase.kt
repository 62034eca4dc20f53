/*
 * Declares the database operations the db.sqlite layer works through: compiled statements, cursors
 * from raw SQL or query objects, transaction control, and SQL run with or without bound arguments.
 * Closing comes from Closeable.
 */
package db.sqlite

import android.database.Cursor

import android.os.CancellationSignal

import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {
    fun compileStatement(sql: String): SupportSQLiteStatement

    fun rawQuery(sql: String): Cursor

    fun beginTransactionNonExclusive()

    fun beginTransaction()

    fun inTransaction(): Boolean

    fun execSQLWithArgs(sql: String, bindArgs: Array<Any?>)

    fun query(query: SupportSQLiteQuery): Cursor

    fun query(query: SupportSQLiteQuery,cancel: CancellationSignal?): Cursor

    fun getIsWriteAheadLoggingEnabled(): Boolean

    val isOpen: Boolean

    fun execSQL(sql: String)

    fun endTransaction()

    fun setTransactionSuccessful()
}
