/*
 * Renders one question page from the shared answer state and turns option taps and the confirm
 * button into answers recorded in AnswerViewModel. onViewCreated finds the question by the index
 * argument. Each time the paper live data changes, bind fills the header, the HTML content, the
 * option rows and the essay box. refresh then recolours the options and shows or hides the
 * confirm, analysis and correction views, using the stored answer, the exam flag and the submitted
 * set. Both view models are scoped to the activity, so every page reads the same answers and
 * correction results.
 */
package cn.selnotia.app.android.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.ScreenHelper
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import html.HtmlSpanConfig
import ui.text.appendCorrection
import ui.text.appendHtml
import util.ShareCallback

/**
 * One question: its text and options, or an answer box for essays. Practice shows right/wrong and
 * the analysis once answered; exams only record the answer.
 */
class QuestionFragment : Fragment() {

    private lateinit var viewModel: AnswerViewModel
    private lateinit var correction: CorrectionViewModel
    /**
     * Option letters picked on this page. The set is sorted, so joinToString gives the same answer
     * whatever the tap order. bind resets it from the stored answer.
     */
    private val selected = sortedSetOf<Char>()
    /**
     * Set once the result and analysis texts are filled, so refresh writes the analysis only once
     * per bind instead of on every tap or result change.
     */
    private var analysisShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.selnotia__answer_question_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity()).get(AnswerViewModel::class.java)
        // Position in paper.questions. If a reloaded paper is shorter than this index, getOrNull
        // returns null and the page binds nothing.
        val index = requireArguments().getInt(ARG_INDEX)
        viewModel.paper.observe(viewLifecycleOwner) { paper ->
            val question = paper.questions.getOrNull(index) ?: return@observe
            bind(view, question, index, paper.questions.size)
        }
        // 申论 answers that reached the server can be sent for correction, shown under the answer.
        correction = ViewModelProvider(requireActivity()).get(CorrectionViewModel::class.java)
        // Looked up on each call rather than captured once, so the listeners always see the
        // question of the current paper value.
        fun question() = viewModel.questions.getOrNull(index)
        val button = view.findViewById<TextView>(R.id.correction_button)
        button.setOnClickListener { question()?.code?.let { correction.submitCorrection(it) } }
        // Refreshes on each submit result, because refresh reads viewModel.submitted to decide
        // whether correction is offered.
        viewModel.result.observe(viewLifecycleOwner) { question()?.let { refresh(view, it) } }
        correction.correctionTimes.observe(viewLifecycleOwner) { button.text = "智能批改（剩余${it}次）" }
        // All pages share correctionDetail. The key check keeps each result on the page of the
        // question it was requested for.
        correction.correctionDetail.observe(viewLifecycleOwner) { (key, detail) ->
            if (key.questionCode != question()?.code) return@observe
            val content = view.findViewById<TextView>(R.id.correction_content)
            content.visibility = View.VISIBLE
            content.appendCorrection(detail.content ?: "", detail.keyWords, detail.scoringWords, 9f)
        }
    }

    private fun bind(view: View, q: SimpleQuestionData, index: Int, total: Int) {
        val context = view.context
        val options = HtmlSpanConfig.Options(activity as? HtmlSpanConfig.Callback)
        analysisShown = false
        view.findViewById<TextView>(R.id.question_index).text = "${index + 1}/$total  ${styleName(q)}"
        val content = view.findViewById<TextView>(R.id.question_content)
        // Size is the scaled font size plus 17. For example, if getScaledFontSize returns 1, the
        // text is set to 18.
        content.textSize = (ScreenHelper.getScaledFontSize(context) + 17).toFloat()
        content.appendHtml(q.content ?: "", options)
        val answer = viewModel.answers[q.code]
        selected.clear()
        // Only A–Z characters of the stored answer count as selections, so a saved "A,C" selects A
        // and C.
        answer?.filter { it in 'A'..'Z' }?.let { selected.addAll(it.toList()) }
        val container = view.findViewById<LinearLayout>(R.id.option_container)
        container.removeAllViews()
        q.options.orEmpty().forEachIndexed { i, text ->
            val letter = 'A' + i
            val option = LayoutInflater.from(context).inflate(R.layout.selnotia__answer_option_item, container, false) as TextView
            option.text = "$letter. $text"
            option.setOnClickListener { onOptionClick(view, q, letter) }
            container.addView(option)
        }
        val input = view.findViewById<EditText>(R.id.answer_input)
        input.visibility = if (viewModel.isEssay(q)) View.VISIBLE else View.GONE
        if (answer != null && viewModel.isEssay(q)) input.setText(answer)
        view.findViewById<View>(R.id.answer_confirm).setOnClickListener {
            // Essays send the trimmed text. Choices send the sorted letters, so tapping C and then
            // A gives "AC".
            val value = if (viewModel.isEssay(q)) input.text.toString().trim() else selected.joinToString("")
            if (value.isEmpty()) {
                ShareCallback.showToast(if (viewModel.isEssay(q)) "请输入你的答案" else "请选择答案")
            } else {
                viewModel.answer(q, value)
                refresh(view, q)
            }
        }
        refresh(view, q)
    }

    private fun onOptionClick(view: View, q: SimpleQuestionData, letter: Char) {
        // In practice an answered question is locked because its result is already shown. In an
        // exam the options stay changeable.
        if (!viewModel.isExam && viewModel.answers[q.code] != null) return
        if (q.style == STYLE_MULTI) {
            // Toggles the letter: remove returns false when the letter was not picked, and the
            // letter is then added.
            if (!selected.remove(letter)) selected.add(letter)
            // Exams record every toggle at once. Deselecting the last letter records "", which
            // removes the answer. Practice waits for the confirm button instead.
            if (viewModel.isExam) viewModel.answer(q, selected.joinToString(""))
        } else {
            selected.clear()
            selected.add(letter)
            // Single choice records the answer on the tap itself, so it never needs the confirm
            // button.
            viewModel.answer(q, letter.toString())
        }
        refresh(view, q)
    }

    private fun refresh(view: View, q: SimpleQuestionData) {
        val context = view.context
        val answer = viewModel.answers[q.code]
        // True only in practice after an answer exists. Exams never reveal right or wrong on this
        // page.
        val checked = !viewModel.isExam && answer != null
        val container = view.findViewById<LinearLayout>(R.id.option_container)
        // Letters of the correct answer. The `in` test checks characters, so "AC" marks both A and
        // C.
        val right = q.answer?.uppercase().orEmpty()
        for (i in 0 until container.childCount) {
            val option = container.getChildAt(i) as TextView
            val letter = 'A' + i
            option.isSelected = letter in selected
            // A correct letter always shows in answer_right, even when not picked. A picked wrong
            // letter shows red. Everything else keeps the normal colour.
            val color = when {
                checked && letter in right -> R.color.answer_right
                checked && letter in selected -> R.color.selnotia__red
                else -> R.color.answer_text
            }
            option.setTextColor(ContextCompat.getColor(context, color))
        }
        val essay = viewModel.isEssay(q)
        // Confirm shows for essays in exams at all times, so the answer can be rewritten. In
        // practice it shows for essays and multi-choice questions until they are answered. It is
        // never shown for single choice or multi-choice in exams, since taps record those
        // directly.
        view.findViewById<View>(R.id.answer_confirm).visibility =
            if (essay && (viewModel.isExam || answer == null) || q.style == STYLE_MULTI && !viewModel.isExam && answer == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        view.findViewById<View>(R.id.analysis_layout).visibility = if (checked) View.VISIBLE else View.GONE
        // Correction is offered only for practice essays whose answer code is already in
        // viewModel.submitted.
        val correctable = checked && essay && q.code in viewModel.submitted
        view.findViewById<View>(R.id.correction_button).visibility = if (correctable) View.VISIBLE else View.GONE
        // Remaining times load on the first page that needs them. Later pages reuse the shared
        // value.
        if (correctable && correction.correctionTimes.value == null) correction.loadCorrectionTimes()
        if (checked && !analysisShown) {
            analysisShown = true
            val result = view.findViewById<TextView>(R.id.answer_result)
            if (essay) {
                result.text = "参考答案：${q.answer ?: ""}"
                result.setTextColor(ContextCompat.getColor(context, R.color.answer_text))
            } else {
                // isRight compares normalised letters, so order and case of the answer do not
                // matter.
                val ok = viewModel.isRight(q, answer)
                result.text = "正确答案：${q.answer ?: ""}    你的答案：$answer"
                result.setTextColor(ContextCompat.getColor(context, if (ok) R.color.answer_right else R.color.selnotia__red))
            }
            view.findViewById<TextView>(R.id.analysis_content).appendHtml(
                q.analysis ?: "",
                HtmlSpanConfig.Options(activity as? HtmlSpanConfig.Callback),
                isAnalysisUi = true
            )
        }
    }

    private fun styleName(q: SimpleQuestionData): String = when {
        viewModel.isEssay(q) -> "主观题"
        q.style == STYLE_MULTI -> "多选题"
        q.style == 3 -> "判断题"
        else -> "单选题"
    }

    companion object {
        private const val ARG_INDEX = "index"
        /**
         * Style code for multi-choice. In styleName, any style other than 2 or 3 that is not an
         * essay is shown as single choice.
         */
        private const val STYLE_MULTI = 2

        /**
         * A page carries only its index. The question itself comes from the shared AnswerViewModel
         * once the view exists.
         */
        fun newInstance(index: Int): QuestionFragment {
            val fragment = QuestionFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_INDEX, index) }
            return fragment
        }
    }
}
