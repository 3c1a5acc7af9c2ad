/*
 * Library-restricted log kinds: four severity levels plus TYPE_DB_DATA.
 */
package cn.callalin.android.sdk.priv.util.debug.data

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class AdLogType {
    DEBUG, INFO, WARN, ERROR,
    TYPE_DB_DATA,
}
