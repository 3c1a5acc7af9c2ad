package cn.selnotia.app.android.model.entity.study

/** A course channel with its sections; each section's detailData is a course. */
class CourseChannelDetailEntity {
    var name: String = ""
    var subjects: List<Section>? = null

    class Section {
        var type: String? = null
        var detailData: CourseSubjectEntity? = null
    }
}
