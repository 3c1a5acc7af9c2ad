/*
 * One reading material of an essay paper: its id and text.
 */
package cn.selnotia.app.android.model.entity.answer

import java.io.Serializable

class MaterialData : Serializable {
    var id: Long = 0
    var content: String? = null
}
