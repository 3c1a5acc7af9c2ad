/*
 * Typed get and put helpers over one private SharedPreferences file, reached through the app
 * context from CallalinConfig, so callers need no Context of their own.
 */
package ui.text

import android.content.Context
import android.content.SharedPreferences
import cn.callalin.android.core.config.CallalinConfig

/** The app's key-value settings, kept in one SharedPreferences file. */
object PrefStore {

    /**
     * Looked up on each access; the framework caches the instance for a file name, so repeated
     * access returns the same object.
     */
    private val prefs: SharedPreferences
        get() = CallalinConfig.getContext().getSharedPreferences("selnotia_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    /**
     * apply makes the new value readable at once and writes it to disk in the background.
     */
    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
