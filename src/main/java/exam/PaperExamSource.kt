package exam

import api.QuestionPaperApi
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import source.PaperSource

/** A chosen paper from the server; [cache] keeps its header for [SimulateExamSource]. */
class PaperExamSource(private val labelId: Long, private val paperId: Long, private val cache: Boolean) : PaperSource<XingCePaper> {

    override fun load(): XingCePaper = QuestionPaperApi().getExamByPaper(labelId, paperId).also {
        if (cache) paperHeaders["$labelId-$paperId"] = it
    }
}
