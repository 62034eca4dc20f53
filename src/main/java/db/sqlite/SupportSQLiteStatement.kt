/*
 * A compiled program that can also run as an insert or as an update or delete.
 */
package db.sqlite

interface SupportSQLiteStatement : SupportSQLiteProgram {
    fun executeInsert(): Long

    fun executeUpdateDelete(): Int
}
