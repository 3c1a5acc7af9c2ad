package exam

import api.QuestionPaperApi
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import source.PaperSource

/** A paper the server assembles for the label; [cache] keeps its header for [SimulateExamSource]. */
class LabelExamSource(private val labelId: Long, private val cache: Boolean) : PaperSource<XingCePaper> {

    override fun load(): XingCePaper = QuestionPaperApi().getExam(labelId).also {
        if (cache) paperHeaders["$labelId-0"] = it
    }
}
