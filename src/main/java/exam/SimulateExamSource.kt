package exam

import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import examquestion.ExamQuestionDao
import examquestion.ExamDao
import source.PaperSource
import java.util.concurrent.ConcurrentHashMap

/** Paper headers kept by the network sources, by "labelId-paperId". */
internal val paperHeaders = ConcurrentHashMap<String, BasePaper>()

/**
 * The paper of the unfinished exam prepared on this device for the label and paper, rebuilt from
 * the exam tables. Throws when there is none.
 */
class SimulateExamSource(private val labelId: Long, private val paperId: Long) : PaperSource<XingCePaper> {

    override fun load(): XingCePaper {
        val exam = ExamDao.findExam(paperId, labelId)
        check(exam != null && exam.status == 0) { "no prepared exam" }
        val header = paperHeaders["$labelId-$paperId"]
        return XingCePaper().apply {
            paperId = this@SimulateExamSource.paperId
            examName = header?.examName
            examType = header?.examType
            questionCount = exam.questionCount
            duration = exam.duration
            chapters = ExamQuestionDao.instance.loadPaperChapters(exam.id)
        }
    }
}
