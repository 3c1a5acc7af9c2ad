/*
 * Runs PrerogativeChecker.check with the same context, label and type, and passes a grant to the
 * Mine page's PrerogativeCallback as onPrerogativeLoaded.
 */
package uy

import android.content.Context
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import prerogative.PrerogativeChecker

/** [PrerogativeChecker.check] under the name the Mine page uses. */
object PrerogativeManager {

    @JvmStatic
    fun loadPrerogative(context: Context, labelId: Long, type: Int, callback: PrerogativeCallback) =
        PrerogativeChecker.check(context, labelId, type, object : prerogative.PrerogativeCallback {
            override fun onGranted(info: PrerogativeEntity) = callback.onPrerogativeLoaded(info)
        })
}
