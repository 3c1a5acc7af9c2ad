package cn.selnotia.app.android.model.entity.answer

/** A question in full. answer holds the option letters ("A", "AC") or, for essays, the reference text. */
class SimpleQuestionData : BaseQuestionData() {
    var content: String? = null
    var options: List<String>? = null
    var answer: String? = null
    var analysis: String? = null
    /** The category (exercise tag) the question belongs to. */
    var tagId: Long = 0
}
