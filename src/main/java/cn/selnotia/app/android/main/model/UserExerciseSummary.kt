package cn.selnotia.app.android.main.model

/** Practice progress and the latest mock exam (times in ms; score negative when none). */
class UserExerciseSummary {
    var finishedQuestionCount: Int = 0
    var totalQuestionCount: Int = 0
    var latestExamScore: Float = -1f
    var latestExamFinishTime: Long = 0
    var latestExamElapsed: Long = 0
}
