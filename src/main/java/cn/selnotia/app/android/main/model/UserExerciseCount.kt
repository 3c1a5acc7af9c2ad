package cn.selnotia.app.android.main.model

/** Negative ratio or score means no data yet. */
class UserExerciseCount {
    var exerciseQuestionCount: Int = 0
    var exerciseCorrectRatio: Double = -1.0
    var examCount: Int = 0
    var examLastScore: Float = -1f
}
