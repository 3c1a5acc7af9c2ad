/*
 * A course channel's id, its label's id and its name.
 */
package cn.selnotia.app.android.model.entity.study

class CourseChannelEntity {
    var id: Long = 0
    var labelId: Long = 0
    var name: String? = null
}
