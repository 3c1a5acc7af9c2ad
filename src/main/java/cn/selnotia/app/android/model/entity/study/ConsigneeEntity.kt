/*
 * One shipping address as mutable fields; Serializable, so Java serialization can write it out
 * whole.
 */
package cn.selnotia.app.android.model.entity.study

import java.io.Serializable

/** A shipping address. */
class ConsigneeEntity : Serializable {
    var id: Long = 0
    var name: String? = null
    var phone: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    /**
     * Starts false; it must be set explicitly to mark the default.
     */
    var isDefault: Boolean = false
}
