package cn.selnotia.app.android.db.entity

/** One question of a saved exam: the user's answer, status, time (ms), draft and mark (0/1). */
class XingceExamQuestionEntity {
    var id: Long = 0
    var examId: Long = 0
    var code: String? = null
    var chapterId: Long = 0
    var chapterName: String? = null
    var style: Int = 0
    var answer: String? = null
    var status: Int = 0
    var elapsed: Long = 0
    var draft: String? = null
    var mark: Int = 0
}
