package sql

/** A statement with its `?` values, as [cn.selnotia.app.android.db.Db] takes it. */
class SqlFormat(val sql: String, val args: Array<out String>) {
    companion object {
        @JvmStatic
        fun build(sql: String, vararg args: String): SqlFormat = SqlFormat(sql, args)
    }
}
