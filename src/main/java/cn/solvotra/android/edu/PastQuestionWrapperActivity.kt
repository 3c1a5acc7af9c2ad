/*
 * Hosts one past-paper fragment under a title bar. start packs a label id, a simulate-exam flag
 * and a content type into the intent, readExtras restores them, and initViews uses them to pick
 * the title and the fragment. The content type chooses ExamPaperFragment for CONTENT_TYPE_EXAM and
 * PracticePaperFragment otherwise. The flag is passed to either fragment and also picks the title
 * and the statistics name.
 */
package cn.solvotra.android.edu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

import cn.solvotra.android.edu.databinding.SelnotiaPastQuestionWrapperActivityBinding
import cn.selnotia.app.android.common.SelnotiaBaseActivity

import paper.ExamPaperFragment
import paper.PracticePaperFragment

import ui.text.EventStatistics
import ui.text.ScoreFormatter

class PastQuestionWrapperActivity : SelnotiaBaseActivity() {

    /**
     * Filled by readExtras before onCreate builds the views; labelId defaults to 0 and contentType
     * to -1 when the extra is missing.
     */
    private var labelId: Long = 0
    private var simulateExam = false
    private var contentType: Long = -1

    private lateinit var viewBinding: SelnotiaPastQuestionWrapperActivityBinding

    override fun onPageVisible() {
        EventStatistics.onEvent(this, "推荐试卷tab展现")
    }

    override fun readExtras(intent: Intent) {
        super.readExtras(intent)
        labelId = intent.getLongExtra("label_id", 0L)
        simulateExam = intent.getBooleanExtra("simulate_exam", false)
        contentType = intent.getLongExtra(CONTENT_TYPE_KEY, -1L)
    }

    override fun getStatName(): String {
        // Joins the label's name and the mode title with a hyphen, using the same mode string that
        // is shown in the title bar.
        return "${ScoreFormatter.getLabelName(labelId)}-${if (simulateExam) "真题模考" else "真题演练"}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaPastQuestionWrapperActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
    }

    private fun initViews() = viewBinding.run {
        titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }
        titleBar.title.text = if (simulateExam) "真题模考" else "真题演练"
        // Any value other than 0 or 1, including the default -1, falls back to the practice
        // fragment.
        val fragment: Fragment = when (contentType) {
            CONTENT_TYPE_PRACTICE -> PracticePaperFragment.newInstance(labelId, simulateExam)
            CONTENT_TYPE_EXAM -> ExamPaperFragment.newInstance(labelId, simulateExam)
            else -> PracticePaperFragment.newInstance(labelId, simulateExam)
        }
        // commitAllowingStateLoss lets the transaction go ahead even if the activity state has
        // already been saved, at the cost that it may be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.flContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        const val CONTENT_TYPE_KEY = "contentType"
        const val CONTENT_TYPE_PRACTICE = 0L
        const val CONTENT_TYPE_EXAM = 1L

        @JvmStatic
        fun start(context: Context, labelId: Long, simulateExam: Boolean, contentType: Long) {
            Intent(context, PastQuestionWrapperActivity::class.java).apply {
                putExtra("label_id", labelId)
                putExtra("simulate_exam", simulateExam)
                putExtra(CONTENT_TYPE_KEY, contentType)
            }.also {
                ScoreFormatter.startActivity(context, it)
            }
        }
    }

}
