/*
 * Shows a label's papers in a ListView inside a StateLayout, one text row per paper. onCreate
 * reads the label id and mock-exam flag from the arguments set by withArgs. onCreateView wires a
 * PageLoader that calls loadPage on a worker and appends each page's papers to both the papers
 * list and the adapter, so a row's position indexes its paper. A tap starts either the mock exam
 * or the answer screen for that paper.
 */
package paper

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import api.ExercisePaperApi
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.SimulateExamActivity
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData

/**
 * The past papers of a label, a page at a time (the next page loads at the end of the list). A tap
 * opens the mock exam page, or practises the paper (answer type 3, 真题演练).
 */
open class PracticePaperFragment : Fragment() {

    private var labelId = 0L
    private var simulateExam = false

    /** One page of the label's papers after [cursor] (null for the first). */
    protected open fun loadPage(labelId: Long, cursor: String?): CommonPageData<ExamPaperData> =
        ExercisePaperApi().listPaperSummaries(labelId, cursor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelId = requireArguments().getLong(KEY_LABEL_ID)
        simulateExam = requireArguments().getBoolean(KEY_SIMULATE_EXAM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in step with the adapter's rows: both get the same items in the same order, which
        // the click handler relies on.
        val papers = mutableListOf<BasePaper>()
        val adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        val listView = ListView(inflater.context)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, view, position, _ ->
            val paperId = papers[position].paperId
            if (simulateExam) {
                SimulateExamActivity.start(view.context, labelId, paperId)
            } else {
                AnswerActivity.start(view.context, labelId, ANSWER_TYPE_PAST_PAPER, paperId)
            }
        }
        val stateLayout = StateLayout(inflater.context)
        stateLayout.addView(listView)
        PageLoader<ExamPaperData>(stateLayout, listView, { loadPage(labelId, it) }) { items ->
            items.mapNotNull { it.paper }.forEach {
                papers.add(it)
                // duration is in milliseconds; e.g. 5,400,000 divided by 60,000 shows as 90
                // minutes.
                adapter.add("${it.examName}\n${it.questionCount}题 · ${it.duration / DateUtils.MINUTE_IN_MILLIS}分钟")
            }
        }.loadMore()
        return stateLayout
    }

    companion object {
        /** The answer type of practising a past paper (真题演练). */
        const val ANSWER_TYPE_PAST_PAPER = 3
        const val KEY_LABEL_ID = "label_id"
        const val KEY_SIMULATE_EXAM = "simulate_exam"

        @JvmStatic
        fun newInstance(labelId: Long, simulateExam: Boolean): Fragment = PracticePaperFragment().withArgs(labelId, simulateExam)

        /**
         * Shared with ExamPaperFragment, so both read the same argument keys in onCreate.
         */
        internal fun Fragment.withArgs(labelId: Long, simulateExam: Boolean) = apply {
            arguments = Bundle().apply {
                putLong(KEY_LABEL_ID, labelId)
                putBoolean(KEY_SIMULATE_EXAM, simulateExam)
            }
        }
    }
}
