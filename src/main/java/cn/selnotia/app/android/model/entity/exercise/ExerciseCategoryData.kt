package cn.selnotia.app.android.model.entity.exercise

/** A node of the category tree; tagId selects its questions. */
class ExerciseCategoryData {
    var tagId: Long = 0
    var name: String? = null
    var questionCount: Int = 0
    var doneCount: Int = 0
    var wrongCount: Int = 0
    var children: List<ExerciseCategoryData>? = null
}
