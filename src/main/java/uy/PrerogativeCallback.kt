/*
 * Single-method listener that is handed a PrerogativeEntity through onPrerogativeLoaded.
 */
package uy

import cn.selnotia.app.android.model.entity.study.PrerogativeEntity

interface PrerogativeCallback {
    fun onPrerogativeLoaded(info: PrerogativeEntity)
}
