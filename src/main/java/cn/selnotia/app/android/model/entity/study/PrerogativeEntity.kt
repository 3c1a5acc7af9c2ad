package cn.selnotia.app.android.model.entity.study

import java.io.Serializable

/** A right (e.g. VIP practice) of the user for a label. */
class PrerogativeEntity : Serializable {
    var labelId: Long = 0
    var type: Int = 0
    var granted: Boolean = false
}
