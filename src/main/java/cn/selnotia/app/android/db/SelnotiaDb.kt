package cn.selnotia.app.android.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.callalin.android.core.config.CallalinConfig

/** The app's database "selnotia.db"; tables are made from the entity classes on first use (see [Db]). */
class SelnotiaDb private constructor(private val context: Context) : SQLiteOpenHelper(context, "selnotia.db", null, 1) {
    val db = Db(this)

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var instance: SelnotiaDb? = null

        /** The database of the running Application (a new Application context opens its own). */
        @JvmStatic
        fun getInstance(): SelnotiaDb = synchronized(this) {
            val context = CallalinConfig.getContext()
            instance?.takeIf { it.context === context } ?: SelnotiaDb(context).also { instance = it }
        }
    }
}
