/*
 * A paper label's id and name, both filled through property setters.
 */
package cn.selnotia.app.android.model.entity.exercise

class PaperLabelData {
    var id: Long = 0
    var name: String? = null
}
