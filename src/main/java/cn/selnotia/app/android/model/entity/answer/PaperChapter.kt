/*
 * One chapter of a paper with its questions, typed as BaseQuestionData, which holds only code and
 * style.
 */
package cn.selnotia.app.android.model.entity.answer

import java.io.Serializable

class PaperChapter : Serializable {
    var paperId: Long = 0
    var chapter: ChapterData? = null
    var questions: MutableList<BaseQuestionData>? = null
}
