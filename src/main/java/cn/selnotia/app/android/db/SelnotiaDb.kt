package cn.selnotia.app.android.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.callalin.android.core.config.CallalinConfig

/** The app's database "selnotia.db"; tables are made from the entity classes on first use (see [Db]). */
class SelnotiaDb private constructor(context: Context) : SQLiteOpenHelper(context, "selnotia.db", null, 1) {
    val db = Db(this)

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var instance: SelnotiaDb? = null

        fun getInstance(): SelnotiaDb = instance ?: synchronized(this) {
            instance ?: SelnotiaDb(CallalinConfig.getContext()).also { instance = it }
        }
    }
}
