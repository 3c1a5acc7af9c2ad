package cn.selnotia.app.android.main.model

/** The texts of one label's exercise card on the Mine page. */
class UserExerciseModel {
    var labelId: Long = 0
    var title: String = ""
    var doneCount: String = ""
    var examCount: String = ""
    var bottomTitle1: String = ""
    var bottomText1: String = ""
    var bottomTitle2: String = ""
    var bottomText2: String = ""
}
