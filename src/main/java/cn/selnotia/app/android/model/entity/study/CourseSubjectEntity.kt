package cn.selnotia.app.android.model.entity.study

/** A course card; actionUrl opens the course. */
class CourseSubjectEntity {
    var id: Long = 0
    var title: String? = null
    var cover: String? = null
    var teacher: String? = null
    var lessonCount: Int = 0
    var actionUrl: String? = null
}
