/*
 * Shows a mock-exam detail screen for one label and an optional related id taken from the
 * launching intent. SimulateExamViewModel supplies the paper description and, for a logged-in user
 * only, the latest exam summary, and both are written into the view binding. The start button
 * either offers to resume an unfinished exam record from ExamDao or asks the view model to prepare
 * a new one. It then opens AnswerActivity, posts ExamSubmitChangedEvent and closes this screen.
 * The event also re-reads the current user here, which reloads the summary.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer

import ax.ExamProgressDialog
import ax.TimeFormatter

import examquestion.ExamDao

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaSimulateExamActivityBinding
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExamSubmitChangedEvent


import oy.ServiceLocator

import px.StateLayoutBinder

import image.ImageLoader

import ui.text.EventStatistics
import ui.text.LoginHelper
import ui.text.ScoreFormatter

/**
 * 模拟考试详情页
 */
class SimulateExamActivity : SelnotiaBaseActivity() {

    private lateinit var viewBinding: SelnotiaSimulateExamActivityBinding
    private lateinit var viewModel: SimulateExamViewModel

    /**
     * Stays 0 unless the intent carries "label_id"; handleIntent keeps the current value when the
     * extra is missing.
     */
    private var labelId = 0L
    /**
     * A value above 0 marks a user-specified paper in the stat name; handleIntent resets it to 0
     * when the extra is missing.
     */
    private var relatedId = 0L

    override fun getStatName(): String {
        // For example, relatedId 0 gives the suffix "后台智能组卷" after the label name.
        return "${ScoreFormatter.getLabelName(labelId)}-模拟考试-${if (relatedId > 0) "用户指定试卷" else "后台智能组卷"}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SelnotiaSimulateExamActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(viewBinding.root)
        initViews()
        observeViewModel()
        // initData must run after observeViewModel, because it calls the lateinit viewModel
        // through loadPaper and, for a logged-in user, loadExerciseSummary.
        initData()

        // Refreshes the header and summary whenever any exam-submit event is posted while this
        // screen is alive.
        LiveBus.get(ExamSubmitChangedEvent::class.java)
            .observeNotSticky(this, Observer {
                updateUserInfo(AccountManager.getInstance().currentUser)
            })
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        labelId = intent.getLongExtra("label_id", labelId)
        // The default here is 0 rather than the current value, so a missing extra always selects
        // the smart-assembled paper.
        relatedId = intent.getLongExtra("related_id", 0)
    }

    private fun observeViewModel() {
        viewModel = vm(this, SimulateExamViewModel::class.java)
        // Drives the state layout's loading, error and content views from the view model's state
        // data.
        StateLayoutBinder.bind(
            viewModel.getStateData(),
            this,
            viewBinding.stateLayout
        )
        viewModel.getPaperData().observe(this) { paper ->
            updatePaperInfo(paper)
        }
        viewModel.getSummaryData().observe(this) { summary ->
            val currentTimeMillis = System.currentTimeMillis()
            // A finish time of 0 also lands in this branch, because the gap is then the whole
            // current epoch time.
            if (currentTimeMillis - summary.latestExamFinishTime > DateUtils.WEEK_IN_MILLIS) {
                // Older than seven days, for example a finish nine days ago, shows the "no recent
                // exam" message.
                viewBinding.tvDesc.text = "近期还没能完成任意一场模拟考试"
            } else if (ServiceLocator.get(ConfigProvider::class.java).canScore(labelId)) {
                // Overwrites the empty description that updateUserInfo set for a logged-in user.
                viewBinding.tvDesc.text = "最新模考成绩${ScoreFormatter.formatScore(summary.latestExamScore)}分，用时 ${
                    TimeFormatter.formatDuration(
                        summary.latestExamElapsed
                    )
                }"
            } else {
                viewBinding.tvDesc.text = "勤练习、多做题，考试才能有把握"
            }
        }
    }

    private fun initViews() {
        viewBinding.titleBar.leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        viewBinding.titleBar.leftIcon.setOnClickListener {
            onBackPressed()
        }
        viewBinding.titleBar.title.text = "模拟考试"
        // The "成绩" entry in the title bar exists only for labels that can be scored; otherwise its
        // listener is also cleared.
        if (ServiceLocator.get(ConfigProvider::class.java).canScore(labelId)) {
            viewBinding.titleBar.rightText.visibility = View.VISIBLE
            viewBinding.titleBar.rightText.text = "成绩"
            viewBinding.titleBar.rightText.setOnClickListener {
                ScoreFormatter.openScorePage(labelId)
            }
        } else {
            viewBinding.titleBar.rightText.visibility = View.GONE
            viewBinding.titleBar.rightText.setOnClickListener(null)
        }

        // Pull-to-refresh reruns the same user and paper loading as the first start.
        viewBinding.stateLayout.setOnRefreshListener { initData() }
        viewBinding.tvStartExam.setOnClickListener {
            // The record is looked up by both relatedId and labelId, so each paper choice has its
            // own saved progress.
            val lastExam = ExamDao.findExam(relatedId, labelId)
            // An unfinished exam exists: ask whether to continue it or start over
            if (lastExam != null && lastExam.status == 0) {
                // The dialog shows answered versus total questions and the remaining time derived
                // from the record's duration and elapsed time.
                ExamProgressDialog.Builder(this@SimulateExamActivity, false)
                    .setProgress(
                        lastExam.answeredCount,
                        lastExam.questionCount,
                        "剩余时间 " + TimeFormatter.formatRemaining(
                            lastExam.duration,
                            lastExam.elapsed
                        )
                    )
                    .setTitle("继续考试")
                    .setPositiveButton("继续答题") { _, _ -> startAnswer(true) }
                    .setNegativeButton("重新开始") { _, _ ->
                        ExamDao.resetExam(lastExam.id)
                        // The record is reset before starting, and useCache is false so the answer
                        // screen does not reuse the old answers.
                        startAnswer(false)
                        EventStatistics.onEvent(
                            this@SimulateExamActivity,
                            "点击开始考试"
                        )
                    }
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
            } else {
                // No unfinished record: prepareExam is called, then the answer screen opens with
                // useCache true.
                viewModel.prepareExam()
                startAnswer(true)
                EventStatistics.onEvent(
                    this@SimulateExamActivity,
                    "点击开始考试"
                )
            }
        }

        // The selected state is only read by startAnswer, which passes it on to AnswerActivity.
        viewBinding.tvCheck.setOnClickListener { viewBinding.tvCheck.isSelected = !viewBinding.tvCheck.isSelected }
    }

    /**
     * Opens the answer screen, notifies observers with an exam-submit event for this label, then
     * finishes, so back navigation skips this screen.
     */
    private fun startAnswer(useCache: Boolean) {
        AnswerActivity.start(
            this,
            labelId,
            2,
            relatedId,
            viewBinding.tvCheck.isSelected,
            useCache = useCache
        )
        LiveBus.post(
            ExamSubmitChangedEvent(
                labelId
            )
        )
        finish()
    }

    private fun initData() {
        // Runs on first start and on refresh; the paper loads regardless of login state.
        updateUserInfo(AccountManager.getInstance().currentUser)
        viewModel.loadPaper(labelId, relatedId)
    }

    private fun updateUserInfo(user: AuthUser?) {
        // Without a user, the avatar falls back to the default drawable and tapping the header
        // starts login.
        if (user == null) {
            ImageLoader.load(
                viewBinding.ivAvatar,
                R.drawable.selnotia__ic_default_avatar,
                R.drawable.selnotia__ic_default_avatar,
                0
            )
            viewBinding.llUserInfo.setOnClickListener {
                LoginHelper.login(
                    "模拟考试",
                    object : LoginHelper.LoginCallback() {
                        override fun onLoginSuccess(authUser: AuthUser) {
                            // A successful login re-enters this method with the new user, which
                            // loads that user's summary.
                            updateUserInfo(authUser)
                        }
                    })
            }
            viewBinding.tvName.text = "立即登录"
            // The summary is never requested for an anonymous user, so this prompt stays until
            // login.
            viewBinding.tvDesc.text = "登录后可同步我的考试记录及成绩"
        } else {
            ImageLoader.load(
                viewBinding.ivAvatar,
                user.avatar,
                R.drawable.selnotia__ic_default_avatar,
                0,
                null
            )
            viewBinding.llUserInfo.setOnClickListener {
                if (ServiceLocator.get(ConfigProvider::class.java)
                        .canScore(labelId)
                ) {
                    ScoreFormatter.openScorePage(labelId)
                }
            }
            viewBinding.tvName.text = user.nickname
            // Cleared until the summary observer fills it in with the latest result or a fallback
            // message.
            viewBinding.tvDesc.text = ""
            viewModel.loadExerciseSummary(labelId)
        }
    }

    private fun updatePaperInfo(paper: BasePaper) {
        viewBinding.tvExamSubject.text = paper.examName
        viewBinding.tvExamType.text = paper.examType
        // Duration is in milliseconds and divided with integer arithmetic, for example 7,200,000
        // ms shows 120 minutes and 90,000 ms shows 1.
        viewBinding.tvExamStandard.text = "${paper.questionCount}题，${paper.duration / DateUtils.MINUTE_IN_MILLIS}分钟"
        // A paperId above 0 means the questions come from a fixed real-exam paper.
        viewBinding.tvQuestionRule.text = if (paper.paperId > 0) "选取指定真题试卷题目组卷" else "根据最新出题规则组卷"
        viewBinding.tvTips.text = if (ServiceLocator.get(ConfigProvider::class.java)
                .canScore(labelId)
        ) "温馨提示：本测验的各部分不分别计时，但请注意合理分配时间。如遇部分题目较难，可先跳过，否则可能没有时间完成后面的题目。"
        else "温馨提示：本题本由给定资料与作答要求共两部分构成，所有题目一律使用现代汉语作答，并且有字数要求，未按要求作答的不得分。"
        // The toggle is hidden for fixed papers, though its last selected state is still passed to
        // AnswerActivity.
        viewBinding.tvCheck.visibility = if (paper.paperId > 0) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long, relatedId: Long = 0L) {
            val intent = Intent(context, SimulateExamActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            ScoreFormatter.startActivity(context, intent)
        }
    }
}
