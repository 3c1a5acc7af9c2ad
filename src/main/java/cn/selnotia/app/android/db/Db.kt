/*
 * Maps entity objects to SQLite rows by reflection over an SQLiteOpenHelper. Each method that
 * touches a table goes through table(), which issues the create statement the first time a class
 * is seen, and fields() gives create, insert and read the same field list. queryList expands a
 * bare WHERE clause into a full select and rebuilds entities by column name; transaction wraps a
 * block in begin, setSuccessful and end.
 */
package cn.selnotia.app.android.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import sql.SqlFormat

/**
 * Maps entity classes onto tables by reflection: class XxxYyyEntity is table t_xxx_yyy, field fooBar is
 * column foo_bar, a field `id` is the row id. Tables are created when first used.
 */
class Db(private val helper: SQLiteOpenHelper) {
    /**
     * Classes whose table this instance has already created; guarded by synchronized in table(),
     * so concurrent first uses issue the create once.
     */
    private val created = HashSet<Class<*>>()

    fun insertAll(entities: List<Any>) {
        transaction { entities.forEach { insert(it) } }
    }

    /** Inserts [entity] and sets its id; returns the row id. */
    fun insert(entity: Any): Long {
        val values = ContentValues()
        var idField: Field? = null
        for (f in fields(entity.javaClass)) {
            val v = f.get(entity)
            if (f.name == "id") {
                idField = f
                // An id of 0 is not put, which lets AUTOINCREMENT assign it; a non-zero id is
                // inserted as given.
                if (v == 0L) continue
            }
            // Booleans become 1 or 0; other values are stored as their toString text, e.g. Long 42
            // as "42", and SQLite's INTEGER affinity turns numeric text back into a number.
            when (v) {
                null -> values.putNull(column(f.name))
                is Boolean -> values.put(column(f.name), if (v) 1 else 0)
                else -> values.put(column(f.name), v.toString())
            }
        }
        val rowId = helper.writableDatabase.insertOrThrow(table(entity.javaClass), null, values)
        idField?.set(entity, rowId)
        return rowId
    }

    /** [query] is a full SELECT, or only the WHERE clause of a select on [cls]'s table. */
    fun <T> queryList(cls: Class<T>, query: SqlFormat): List<T> {
        val table = table(cls)
        // Example: "label_id=? order by id" on LocalQuestionEntity becomes select * from
        // t_local_question where label_id=? order by id; the select test ignores case and leading
        // spaces.
        val sql = if (query.sql.trimStart().startsWith("select", true)) query.sql
        else "select * from $table where ${query.sql}"
        val result = ArrayList<T>()
        helper.readableDatabase.rawQuery(sql, arrayOf(*query.args)).use { c ->
            while (c.moveToNext()) result.add(read(cls, c))
        }
        return result
    }

    fun <T> queryOne(cls: Class<T>, query: SqlFormat): T? = queryList(cls, query).firstOrNull()

    fun delete(cls: Class<*>, where: String?, args: Array<String>?): Int =
        helper.writableDatabase.delete(table(cls), where, args)

    fun update(cls: Class<*>, values: ContentValues, where: String?, args: Array<String>?): Int =
        helper.writableDatabase.update(table(cls), values, where, args)

    fun <R> transaction(block: () -> R): R {
        val database = helper.writableDatabase
        database.beginTransaction()
        try {
            // setTransactionSuccessful runs only after block returns, so a thrown exception makes
            // endTransaction roll back, and the exception propagates.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    private fun <T> read(cls: Class<T>, c: Cursor): T {
        // Needs a no-argument constructor; absent or NULL columns leave the field at its default.
        val entity = cls.getDeclaredConstructor().newInstance()
        for (f in fields(cls)) {
            val i = c.getColumnIndex(column(f.name))
            if (i < 0 || c.isNull(i)) continue
            when (f.type) {
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> f.set(entity, c.getLong(i))
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> f.set(entity, c.getInt(i))
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> f.set(entity, c.getInt(i) != 0)
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> f.set(entity, c.getFloat(i))
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> f.set(entity, c.getDouble(i))
                String::class.java -> f.set(entity, c.getString(i))
            }
        }
        return entity
    }

    private fun table(cls: Class<*>): String {
        // Example: LocalQuestionEntity drops the suffix to LocalQuestion, then snake gives
        // t_local_question.
        val name = "t_" + snake(cls.simpleName.removeSuffix("Entity"))
        synchronized(created) {
            if (created.add(cls)) {
                val columns = fields(cls).joinToString(", ") { f ->
                    if (f.name == "id") "id INTEGER PRIMARY KEY AUTOINCREMENT"
                    else column(f.name) + when (f.type) {
                        String::class.java -> " TEXT"
                        Float::class.javaPrimitiveType, Double::class.javaPrimitiveType -> " REAL"
                        else -> " INTEGER"
                    }
                }
                helper.writableDatabase.execSQL("create table if not exists $name ($columns)")
            }
        }
        return name
    }

    private fun fields(cls: Class<*>): List<Field> {
        val list = ArrayList<Field>()
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.filterTo(list) { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
            c = c.superclass
        }
        list.forEach { it.isAccessible = true }
        return list
    }

    private fun column(field: String) = snake(field)

    /**
     * An underscore goes before each capital that is not the first character, then the whole name
     * is lowercased: labelId gives label_id.
     */
    private fun snake(name: String) = name.replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
}
