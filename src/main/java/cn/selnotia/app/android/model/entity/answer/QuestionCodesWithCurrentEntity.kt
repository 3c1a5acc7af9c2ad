package cn.selnotia.app.android.model.entity.answer

/** Question codes to answer, with current = the index to resume at. */
class QuestionCodesWithCurrentEntity {
    var codes: List<String>? = null
    var current: Int = 0
}
