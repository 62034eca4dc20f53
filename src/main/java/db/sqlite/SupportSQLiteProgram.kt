/*
 * Binds typed values or null to a program's parameters by index. Closing comes from Closeable.
 */
package db.sqlite

import java.io.Closeable

interface SupportSQLiteProgram : Closeable {
    fun bindBlob(index: Int, value: ByteArray)

    fun bindNull(index: Int)

    fun bindDouble(index: Int, value: Double)

    fun bindLong(index: Int, value: Long)

    fun bindString(index: Int, value: String)
}
