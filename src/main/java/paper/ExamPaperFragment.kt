/*
 * Reuses PracticePaperFragment's list, paging and tap handling, replacing only the page source
 * with the label's exam papers. newInstance stores the same label and mock-exam arguments through
 * withArgs.
 */
package paper

import androidx.fragment.app.Fragment
import api.ExercisePaperApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData
import paper.PracticePaperFragment.Companion.withArgs

/** The label's exam papers (ExamPaperData items), listed like [PracticePaperFragment]. */
class ExamPaperFragment : PracticePaperFragment() {

    override fun loadPage(labelId: Long, cursor: String?): CommonPageData<ExamPaperData> =
        ExercisePaperApi().listExamPapersByLabel(labelId, cursor)

    companion object {
        @JvmStatic
        fun newInstance(labelId: Long, simulateExam: Boolean): Fragment = ExamPaperFragment().withArgs(labelId, simulateExam)
    }
}
