package cn.selnotia.app.android.db.entity

/** A question of the local bank; data is the question's JSON. */
class LocalQuestionEntity {
    var id: Long = 0
    var labelId: Long = 0
    var code: String? = null
    var style: Int = 0
    var data: String? = null
    var done: Boolean = false
    var wrong: Boolean = false
}
