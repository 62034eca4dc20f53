package db.sqlite

/**
 * A query's SQL and the binding of its arguments to a program.
 */
interface SupportSQLiteQuery {
    fun getSql(): String

    fun bindTo(program: SupportSQLiteProgram?)
}
