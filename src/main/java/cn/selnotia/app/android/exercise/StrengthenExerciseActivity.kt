/*
 * Lets the user pick how many reinforcement questions to answer and, where offered, a VIP variant
 * gated by a paid right. The provider from the view model supplies the count options, the
 * preselected count and whether the VIP option shows. Start asks the view model for question
 * codes, and stateData drives the progress dialog and the error toasts. codesData carries the
 * result: its observer clears the value and then either opens the answer page with those codes or
 * reports that there are none.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.widget.TitleBar
import ox.ViewState
import prerogative.PrerogativeCallback
import prerogative.PrerogativeChecker
import ui.text.ScoreFormatter
import util.ShareCallback

/** 强化练习: pick a question number, then answer that many reinforcement questions. */
class StrengthenExerciseActivity : SelnotiaBaseActivity() {

    private lateinit var viewModel: StrengthenExerciseViewModel
    private var labelId = 0L

    override fun getStatName(): String = "${ScoreFormatter.getLabelName(labelId)}-强化练习"

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)
        labelId = intent.getLongExtra("label_id", 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.practice_strengthen_exercise_activity)
        findViewById<TitleBar>(R.id.title_bar).title.text = "强化练习"
        viewModel = vm(this, StrengthenExerciseViewModel::class.java)
        // One provider for this label serves the options, the initial count and the VIP
        // visibility.
        val provider = viewModel.provider(labelId)

        val group = findViewById<RadioGroup>(R.id.rg_count)
        for (count in provider.getQuestionNumberOptionList()) {
            group.addView(RadioButton(this).apply {
                // Each button needs a real id for RadioGroup to report checkedRadioButtonId. The
                // tag carries the Int count that is read back on start.
                id = View.generateViewId()
                text = "${count}题"
                tag = count
                // Only the option equal to the provider's initial number starts checked.
                isChecked = count == provider.getInitialQuestionNumber()
            })
        }
        val vip = findViewById<CheckBox>(R.id.cb_vip)
        vip.visibility = if (provider.hasVipPractice()) View.VISIBLE else View.GONE

        findViewById<View>(R.id.tv_start).setOnClickListener {
            // With nothing checked, the id is -1 and the lookup is null, so the initial number is
            // used. For example, options 10/20/30 with initial 20 and no choice give 20.
            val count = group.findViewById<View>(group.checkedRadioButtonId)?.tag as? Int
                ?: provider.getInitialQuestionNumber()
            // The VIP path passes true as undoneFirst, but only after the right is granted. The
            // plain path passes false.
            if (vip.visibility == View.VISIBLE && vip.isChecked) {
                // The VIP option is a paid right (type 15, as 精练题库).
                PrerogativeChecker.check(this, labelId, 15, object : PrerogativeCallback {
                    override fun onGranted(info: PrerogativeEntity) = viewModel.start(labelId, true, count)
                })
            } else {
                viewModel.start(labelId, false, count)
            }
        }
        viewModel.stateData.observe(this) {
            when (it) {
                ViewState.Loading -> showLoading("正在组题…")
                ViewState.Error -> ShareCallback.showToast("组题失败")
                ViewState.NetError -> ShareCallback.showToast("网络异常，请稍后重试")
                else -> {}
            }
            // Every state other than Loading closes the progress dialog, including success and the
            // two error states.
            if (it != ViewState.Loading) dismissLoading()
        }
        viewModel.codesData.observe(this) { codes ->
            if (codes == null) return@observe
            // Cleared before acting so that a later redelivery of this value hits the null check
            // above and does not open the page twice.
            viewModel.codesData.value = null
            if (codes.isEmpty()) {
                // A successful request with no codes shows a toast instead of opening an empty
                // answer page.
                ShareCallback.showToast("暂无可练习的题目")
            } else {
                AnswerActivity.startWithCodes(this, labelId, 4, codes)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            ScoreFormatter.startActivity(context, Intent(context, StrengthenExerciseActivity::class.java).putExtra("label_id", labelId))
        }
    }
}
