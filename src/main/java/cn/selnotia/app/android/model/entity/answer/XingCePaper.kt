/*
 * A paper whose questions are grouped by chapter, added to the BasePaper header.
 */
package cn.selnotia.app.android.model.entity.answer

open class XingCePaper : BasePaper() {
    var chapters: List<PaperChapter>? = null
}
