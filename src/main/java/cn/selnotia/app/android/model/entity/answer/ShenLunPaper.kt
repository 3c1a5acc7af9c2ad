/*
 * An essay paper: its shared materials and full questions, added to the BasePaper header.
 */
package cn.selnotia.app.android.model.entity.answer

open class ShenLunPaper : BasePaper() {
    var materials: List<MaterialData>? = null
    var questions: List<SimpleQuestionData>? = null
}
