package db.sqlite

/**
 * Query with no arguments: bindTo binds nothing, so every parameter stays unbound.
 */
class SimpleSQLiteQuery(@JvmField val sql: String) : SupportSQLiteQuery {
  override fun getSql(): String {
    return sql
  }

  override fun bindTo(program: SupportSQLiteProgram?) {
    // The query has no arguments to bind.
  }
}
