package cn.selnotia.app.android.sync

/** The result of a submitted exam; times in ms. */
class ExamResultResponse {
    var examLogId: Long = 0
    var labelId: Long = 0
    var score: Float = 0f
    var rightCount: Int = 0
    var questionCount: Int = 0
    var elapsed: Long = 0
    var examTime: Long = 0
}
