/*
 * Runs an answering session for one label and answer type, read from the launch intent. The pager
 * shows every material page first and then every question page. A question's index is therefore
 * its pager position minus the material count, and the current question, answer card, favourite
 * toggle and resume jump all rely on that offset. AnswerViewModel loads the paper, holds answers,
 * favourites and the exam clock, and publishes state, paper, results and errors. In exam mode a
 * ticker refreshes the remaining time each second and submits once it reaches zero.
 */
package cn.selnotia.app.android.answer

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import answer.AnswerTypeNames
import ax.TimeFormatter
import cn.callalin.android.core.widget.StateLayout
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider.AnswerPaper
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.dataprovider.TextDataProvider
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.sync.ExamResultResponse
import cn.selnotia.app.android.widget.TitleBar
import guide.GuideHandler
import html.HtmlSpanConfig
import imagebrowser.ImageBrowserFragment
import material.ShenLunMaterialFragment
import ox.ViewState
import oy.ServiceLocator
import ui.text.ScoreFormatter
import ui.text.ViewPagerOverScrollHelper
import util.ShareCallback

/**
 * 答题页: one page per essay material and per question. Practice checks each answer and submits
 * the results; exams keep their progress on the device and are handed in with 交卷.
 */
class AnswerActivity : SelnotiaBaseActivity(), HtmlSpanConfig.Callback, ImageBrowserFragment.OnImageClickListener {

    private var labelId = 0L
    /**
     * Chooses the title, stat name and bottom bar items; type 15 also needs a granted prerogative.
     */
    private var answerType = 0
    private var relatedId = 0L
    private var useCache = false
    /**
     * Set only by startWithCodes and null otherwise; passed to the view model's load.
     */
    private var codes: ArrayList<String>? = null
    /**
     * A missing extra, or one of another type, counts as not granted.
     */
    private var prerogative: PrerogativeEntity? = null

    private lateinit var viewModel: AnswerViewModel
    private lateinit var titleBar: TitleBar
    private lateinit var stateLayout: StateLayout
    private lateinit var pager: AnswerViewPager
    private lateinit var bottomBar: LinearLayout
    private lateinit var imageContainer: FrameLayout
    /**
     * The bar's favourite entry, or null when the bar has none, in which case updateFavorite does
     * nothing.
     */
    private var favoriteItem: TextView? = null
    /**
     * Keeps the clock from submitting again on later ticks that still read zero.
     */
    private var timeUp = false

    /**
     * Reposts itself every second on the pager, so it runs on the UI thread. showPaper starts it
     * in exam mode, and showResult and onDestroy remove it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            updateClock()
            pager.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    /**
     * Unknown types give an empty name.
     */
    override fun getStatName(): String = AnswerTypeNames.nameOf(answerType)

    /**
     * Missing extras fall back to 0, false or null.
     */
    override fun readIntent(intent: Intent) {
        labelId = intent.getLongExtra(EXTRA_LABEL_ID, 0L)
        answerType = intent.getIntExtra(EXTRA_ANSWER_TYPE, 0)
        relatedId = intent.getLongExtra(EXTRA_RELATED_ID, 0L)
        useCache = intent.getBooleanExtra(EXTRA_USE_CACHE, false)
        codes = intent.getStringArrayListExtra(EXTRA_CODES)
        prerogative = intent.getSerializableExtra(EXTRA_PREROGATIVE) as? PrerogativeEntity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 精练题库 opens only with the right the rights check granted.
        if (answerType == TYPE_VIP && prerogative?.granted != true) {
            ShareCallback.showToast("暂无${AnswerTypeNames.nameOf(answerType)}权限")
            finish()
            return
        }
        setContentView(R.layout.selnotia__answer_activity)
        titleBar = findViewById(R.id.title_bar)
        stateLayout = findViewById(R.id.state_layout)
        pager = findViewById(R.id.question_pager)
        bottomBar = findViewById(R.id.bottom_bar_container)
        imageContainer = findViewById(R.id.image_container)
        titleBar.title.text = AnswerTypeNames.nameOf(answerType)
        titleBar.leftIcon.setOnClickListener { onBackPressed() }

        viewModel = vm(this, AnswerViewModel::class.java)
        // Cleared again in onDestroy.
        viewModel.guideHandler = GuideHandler(this)
        // A retry reloads with the same intent values.
        stateLayout.setOnRefreshListener { load() }
        ViewPagerOverScrollHelper().attach(pager, object : ViewPagerOverScrollHelper.OverScrollListener {
            override fun onLeftOverScroll() {
                ShareCallback.showToast(getString(R.string.answer_first_question))
            }

            override fun onRightOverScroll() {
                ShareCallback.showToast(getString(R.string.answer_last_question))
            }
        })
        // Each question has its own favourite state, so the bar label is refreshed on every page
        // change.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateFavorite()
            }
        })
        // Any other state, success included, shows the content.
        viewModel.state.observe(this) {
            when (it) {
                ViewState.Loading -> stateLayout.showLoading()
                ViewState.NetError -> stateLayout.showNetError()
                ViewState.Error -> stateLayout.showError()
                else -> stateLayout.showContent()
            }
        }
        // firstShow is false after recreation, so the saved pager page is not replaced by the
        // resume jump.
        viewModel.paper.observe(this) { showPaper(it, savedInstanceState == null) }
        viewModel.result.observe(this) { showResult(it) }
        viewModel.submitError.observe(this) { ShareCallback.showToast(it) }
        vm(this, CorrectionViewModel::class.java).error.observe(this) { ShareCallback.showToast(it) }
        // Loads only when the view model holds no paper yet; otherwise the paper observer shows
        // the one already held.
        if (viewModel.paper.value == null) load()
    }

    private fun load() {
        viewModel.load(labelId, answerType, relatedId, useCache, codes)
    }

    private fun showPaper(paper: AnswerPaper, firstShow: Boolean) {
        // A paper with neither questions nor materials shows the empty state and starts no clock.
        if (paper.questions.isEmpty() && paper.materials.isEmpty()) {
            stateLayout.showEmpty()
            return
        }
        paper.paper?.examName?.let { titleBar.title.text = it }
        // The adapter is set once; later paper updates keep the existing pages and only rebuild
        // the bottom bar.
        if (pager.adapter == null) {
            // With 2 materials and startIndex 3, the jump below lands on position 5, which is
            // questions[3], the fourth question.
            pager.adapter = PageAdapter(paper)
            // Essay exams open on their first material; others on the question to resume at.
            if (firstShow && paper.startIndex > 0) pager.currentItem = paper.materials.size + paper.startIndex
        }
        // Cleared first because showPaper runs again on each paper update.
        bottomBar.removeAllViews()
        // Items come from the BottomBarItemCreator for this answer type; each takes an equal share
        // of the bar's width through weight 1.
        ServiceLocator.get(BottomBarItemCreator::class.java).createItems(answerType).forEach { item ->
            val view = TextView(this)
            view.text = item.name
            view.gravity = Gravity.CENTER
            view.textSize = 15f
            view.setTextColor(ContextCompat.getColor(this, R.color.answer_text))
            view.setOnClickListener { onBottomItemClick(item.id) }
            bottomBar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            if (item.id == BottomBarItemCreator.ITEM_FAVORITE) favoriteItem = view
        }
        updateFavorite()
        // Removing the ticker before posting it keeps a single ticker running when the paper is
        // shown again.
        if (viewModel.isExam) {
            pager.removeCallbacks(ticker)
            pager.post(ticker)
        }
    }

    /**
     * Null on a material page, where the index goes negative, and past the last question.
     */
    private fun currentQuestion() =
        viewModel.questions.getOrNull(pager.currentItem - (viewModel.paper.value?.materials?.size ?: 0))

    private fun onBottomItemClick(id: Int) {
        when (id) {
            BottomBarItemCreator.ITEM_FAVORITE -> {
                val code = currentQuestion()?.code ?: return
                // remove returns false when the code was absent, so one tap toggles the favourite
                // either way.
                if (!viewModel.favorites.remove(code)) viewModel.favorites.add(code)
                updateFavorite()
            }
            BottomBarItemCreator.ITEM_CARD -> showAnswerCard()
            BottomBarItemCreator.ITEM_SUBMIT -> confirmSubmit()
        }
    }

    private fun updateFavorite() {
        val item = favoriteItem ?: return
        val favorite = currentQuestion()?.code in viewModel.favorites
        item.text = if (favorite) "已收藏" else "收藏"
        item.isSelected = favorite
    }

    private fun showAnswerCard() {
        // The card lists questions only, so the chosen row is shifted past the material pages.
        val offset = viewModel.paper.value?.materials?.size ?: 0
        val items = viewModel.questions.mapIndexed { i, q ->
            "第${i + 1}题  " + if (viewModel.answers.containsKey(q.code)) "已答" else "未答"
        }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.answer_card)
            .setItems(items) { _, which -> pager.currentItem = offset + which }
            .show()
    }

    private fun confirmSubmit() {
        // Practice submits at once, and only when unsent answers exist; exams ask for confirmation
        // first.
        if (!viewModel.isExam) {
            if (!viewModel.hasUnsubmitted()) {
                ShareCallback.showToast("还没有新的作答")
            } else {
                viewModel.submit()
            }
            return
        }
        // Counts questions with no entry in answers; 10 questions with 7 answered gives 还有3题未作答.
        val left = viewModel.questions.count { !viewModel.answers.containsKey(it.code) }
        AlertDialog.Builder(this)
            .setTitle(R.string.answer_submit)
            .setMessage(if (left > 0) "还有${left}题未作答，确定交卷吗？" else "确定交卷吗？")
            .setPositiveButton("交卷") { _, _ -> viewModel.submit() }
            .setNegativeButton("继续答题", null)
            .show()
    }

    /** Shows the remaining exam time; at zero the exam is handed in. */
    private fun updateClock() {
        val duration = viewModel.paper.value?.paper?.duration ?: 0L
        // A missing or zero duration leaves the clock text untouched and never auto-submits.
        if (duration <= 0) return
        val elapsed = viewModel.elapsed()
        // Whole seconds, rounded down: duration 600000 and elapsed 599500 give 0, so the paper is
        // submitted while the clock reads 00:00.
        val left = (duration - elapsed).coerceAtLeast(0L) / 1000
        titleBar.rightText.visibility = View.VISIBLE
        titleBar.rightText.text = TimeFormatter.formatRemaining(duration, elapsed)
        if (left == 0L && !timeUp) {
            timeUp = true
            ShareCallback.showToast("考试时间到，已自动交卷")
            viewModel.submit()
        }
    }

    private fun showResult(result: Any) {
        // The clock stops for both kinds of result.
        pager.removeCallbacks(ticker)
        // Practice results can be closed to stay on the pages (e.g. for 申论 correction).
        val builder = AlertDialog.Builder(this).setCancelable(result !is ExamResultResponse)
            .setPositiveButton("确定") { _, _ -> finish() }
        if (result is ExamResultResponse) {
            // The score and right count are shown only for labels ConfigProvider allows to score;
            // otherwise only the answered count is shown.
            builder.setTitle("交卷成功").setMessage(
                if (ServiceLocator.get(ConfigProvider::class.java).canScore(labelId)) {
                    "得分：${ScoreFormatter.formatScore(result.score)}分\n答对${result.rightCount}题，共${result.questionCount}题"
                } else {
                    "已作答${viewModel.answers.size}题，共${result.questionCount}题"
                }
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val categories = result as List<CategoryData>
            // Categories at 3/5 and 2/4 give 本次练习9题，答对5题.
            val total = categories.sumOf { it.totalCount }
            val right = categories.sumOf { it.rightCount }
            val summary = "本次练习${total}题，答对${right}题"
            // Empty only when there are no categories, in which case the message is the summary
            // alone.
            val lines = categories.joinToString("\n") { "${it.name}：${it.rightCount}/${it.totalCount}" }
            builder.setTitle("练习结果").setMessage(if (lines.isEmpty()) summary else "$summary\n$lines")
                .setNeutralButton(R.string.answer_share) { _, _ -> shareResult(summary) }
        }
        builder.show()
    }

    private fun shareResult(summary: String) {
        // The share text is the exam name from TextDataProvider on one line and the summary on the
        // next.
        val name = ServiceLocator.get(TextDataProvider::class.java).exerciseResultShareExamName(answerType, labelId)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$name\n$summary")
        startActivity(Intent.createChooser(send, getString(R.string.answer_share)))
        // Launching the chooser also closes the screen, as the confirm button does.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The view model is unset after the early finish for an ungranted type 15, hence this
        // check here, in onPause and in onDestroy.
        if (::viewModel.isInitialized) viewModel.resumeClock()
    }

    override fun onPause() {
        super.onPause()
        if (::viewModel.isInitialized) viewModel.pauseClock()
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) {
            pager.removeCallbacks(ticker)
            viewModel.guideHandler = null
        }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open image browser instead of leaving the screen.
        if (imageContainer.visibility == View.VISIBLE) {
            onImageClick(0, null)
            return
        }
        // Practice answers not yet submitted are sent on leaving, without a result.
        if (!viewModel.isExam && viewModel.hasUnsubmitted()) viewModel.submit(false)
        super.onBackPressed()
    }

    /**
     * Shows the images over the pages; the tag lets onImageClick(Int, View?) find and remove the
     * browser later.
     */
    override fun onImageClick(urls: List<String>, index: Int) {
        imageContainer.visibility = View.VISIBLE
        // commitAllowingStateLoss lets this run after state was saved, at the cost of losing the
        // change if the activity is then restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.image_container, ImageBrowserFragment.newInstance(ArrayList(urls), index), TAG_IMAGE)
            .commitAllowingStateLoss()
    }

    /**
     * Called by back with position 0 and no view, as well as by the browser; both arguments are
     * ignored.
     */
    override fun onImageClick(position: Int, v: View?) {
        supportFragmentManager.findFragmentByTag(TAG_IMAGE)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        imageContainer.visibility = View.GONE
    }

    private inner class PageAdapter(private val paper: AnswerPaper) :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Material pages come first, then question pages.
         */
        override fun getCount(): Int = paper.materials.size + paper.questions.size

        override fun getItem(position: Int): Fragment {
            // Null past the materials, so each later position becomes a question index counted
            // from 0.
            val material = paper.materials.getOrNull(position)
            return if (material != null) {
                ShenLunMaterialFragment.newInstance(material.id, material.content, 1)
            } else {
                QuestionFragment.newInstance(position - paper.materials.size)
            }
        }
    }

    companion object {
        private const val EXTRA_LABEL_ID = "label_id"
        private const val EXTRA_ANSWER_TYPE = "answer_type"
        private const val EXTRA_RELATED_ID = "related_id"
        private const val EXTRA_CHECKED = "checked"
        private const val EXTRA_USE_CACHE = "use_cache"
        private const val EXTRA_PREROGATIVE = "prerogative"
        private const val EXTRA_CODES = "codes"
        private const val TAG_IMAGE = "image_browser"
        /**
         * The type AnswerTypeNames names 精练题库; onCreate lets it open only with a granted
         * prerogative.
         */
        private const val TYPE_VIP = 15

        @JvmStatic
        fun start(
            context: Context,
            labelId: Long,
            answerType: Int,
            relatedId: Long = 0L,
            checked: Boolean = false,
            useCache: Boolean = false,
            info: PrerogativeEntity? = null
        ) {
            // Only start adds checked, useCache and the prerogative; startWithCodes sends the
            // defaults.
            context.startActivity(intent(context, labelId, answerType, relatedId).apply {
                putExtra(EXTRA_CHECKED, checked)
                putExtra(EXTRA_USE_CACHE, useCache)
                putExtra(EXTRA_PREROGATIVE, info)
            })
        }

        /** Answers the questions of [codes] (strengthen, wrong and favourite screens). */
        @JvmStatic
        fun startWithCodes(context: Context, labelId: Long, answerType: Int, codes: ArrayList<String>) {
            context.startActivity(intent(context, labelId, answerType, 0L).putStringArrayListExtra(EXTRA_CODES, codes))
        }

        /**
         * Builds the extras shared by both starters; relatedId is 0 when none applies.
         */
        private fun intent(context: Context, labelId: Long, answerType: Int, relatedId: Long): Intent {
            val intent = Intent(context, AnswerActivity::class.java)
                .putExtra(EXTRA_LABEL_ID, labelId)
                .putExtra(EXTRA_ANSWER_TYPE, answerType)
                .putExtra(EXTRA_RELATED_ID, relatedId)
            // Android needs a new task when an activity is started from a context that is not an
            // Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
