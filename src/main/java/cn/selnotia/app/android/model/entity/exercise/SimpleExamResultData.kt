package cn.selnotia.app.android.model.entity.exercise

/** One row of the transcript; times in ms. */
class SimpleExamResultData {
    var examLogId: Long = 0
    var examName: String? = null
    var score: Float = 0f
    var examTime: Long = 0
    var elapsed: Long = 0
}
