/*
 * Builds one practice tab for a single exam label. It shows a practice card and an exam card with
 * shortcut entrances, a horizontal lecture-room list, a headlines list, share buttons, a banner ad
 * and an animated notice about question-bank updates. initArguments reads the label id and the
 * entrance key array, and createContentView inflates the bindings. onViewCreated then wires the
 * views and subscribes to the view models. loadData, onResume and onRefresh only trigger loads,
 * and every result reaches the screen through the observers registered in observeViewModels. The
 * same labelId feeds the view model factory, the preference keys, the event filter and the ad
 * parameters.
 */
package app.practice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.ItemsAdapter

import adconfig.AdSpacing

import advert.AdManager

import base.BaseRefreshFragment

import cn.solvotra.android.edu.PastQuestionWrapperActivity
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaPracticeSubFragmentBinding
import cn.callalin.android.sdk.advert.ad.AdItemHandler
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareManager
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.course.CourseChannelSectionActivity
import cn.selnotia.app.android.databinding.SelnotiaMainFragmentShareLayoutBinding
import cn.selnotia.app.android.databinding.SelnotiaMainFragmentToutiaoLayoutBinding
import cn.selnotia.app.android.databinding.SelnotiaTikuUpdateLayoutBinding
import cn.selnotia.app.android.main.model.AdvertData
import cn.selnotia.app.android.main.viewmodel.SummaryViewModel
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent
import cn.selnotia.app.android.widget.MainSquareView
import cn.selnotia.app.android.widget.SectionTitleView

import util.CollectionUtils
import util.UiThreadUtils
import utils.DensityUtils

import datasource.DataSource

import app.home.EntranceRegistry

import fragment.CommonFragment

import image.ImageLoader

import app.PrepareExamLabels

import lecture.LectureRoomItemBinder

import me.drakeet.multitype.Items

import navigation.Navigator

import prerogative.PrerogativeCallback
import prerogative.PrerogativeChecker

import progress.ProgressStyle

import state.LoadState

import toutiao.ToutiaoBinders

import ui.text.AdLoadListener
import ui.text.EventStatistics
import util.MarginTopProperty
import ui.text.PrefStore
import ui.text.ScoreFormatter
import util.ShareCallback

import viewmodel.AdvertViewModel
import viewmodel.ToutiaoViewModel

import kotlin.math.roundToInt

class PracticeFragment2 : BaseRefreshFragment<String>() {

    /**
     * Stays 0 unless the argument bundle carries "label_id". The factory below reads it, so
     * initArguments must run before the first SummaryViewModel is created.
     */
    private var labelId: Long = 0
    /**
     * Backing list shared with toutiaoAdapter. renderToutiao replaces its contents in place, so
     * the adapter keeps the same list instance.
     */
    private val items: Items = Items()

    private val toutiaoAdapter = ItemsAdapter(items)

    private lateinit var viewModel: ToutiaoViewModel
    private lateinit var advertViewModel: AdvertViewModel
    private lateinit var summaryViewModel: SummaryViewModel
    private lateinit var tikuUpdateViewModel: TikuUpdateViewModel

    /**
     * Keys that are looked up in EntranceRegistry by position. Indices up to 8 are read when the
     * label is not the all-label id, so the configured array needs at least nine entries.
     */
    private lateinit var entranceArray: Array<String>

    private val lectureAdapter = ItemsAdapter()

    private lateinit var viewBinding: SelnotiaPracticeSubFragmentBinding
    private lateinit var tikuUpdateBinding: SelnotiaTikuUpdateLayoutBinding
    private lateinit var toutiaoBinding: SelnotiaMainFragmentToutiaoLayoutBinding
    private lateinit var shareBinding: SelnotiaMainFragmentShareLayoutBinding

    /**
     * SummaryViewModel needs the label id in its constructor, so it is built here by hand. Every
     * other class falls through to AndroidViewModelFactory, which builds it with the application.
     * The result is cast unchecked to T.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.AndroidViewModelFactory(ArchApp.getApp()) {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == SummaryViewModel::class.java) {
                    SummaryViewModel(ArchApp.getApp(), labelId)
                }
                else {
                    super.create(modelClass)
                }
                        as T
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens before the setup calls below, which look entrances up in the same
        // registry by key.
        EntranceRegistry.registerDefaultEntrances(view.context, labelId, this, viewBinding.examLayout)

        viewBinding.practiceLayout.setProgressStyle(ProgressStyle.STYLE_DASHED_BLUE)
        // The four entrances depend on the label. For the all-label id they are the custom
        // question-bank entrance, then keys 1, 2 and 3. For any other label they are key 2
        // (returned by createEntrance), then keys 1, 6 and 3.
        viewBinding.practiceLayout.setup(
            0,
            "顺序练习",
            "",
            View.OnClickListener {
                EventStatistics.onEvent(this, "点击顺序练习")
                AnswerActivity.start(view.context, labelId, 0)
            },
            listOf(
                createEntrance(view, labelId),
                entranceArray.findEntrance(1),
                entranceArray.findEntrance(if (ScoreFormatter.isAllLabelId(labelId)) 2 else 6),
                entranceArray.findEntrance(3)
            )
        )

        // Starts with the "--" score placeholder until the summary observer fills in a real score.
        // The third entrance uses key 6 for the all-label id and key 8 otherwise.
        viewBinding.examLayout.setProgressStyle(ProgressStyle.STYLE_DASHED_GREEN)
        viewBinding.examLayout.setup(
            0,
            "真题模考",
            "最新成绩:--",
            View.OnClickListener {
                EventStatistics.onEvent(this, "点击真题模考")
                PastQuestionWrapperActivity.start(it.context, labelId, true, 0L)
            },
            listOf(
                entranceArray.findEntrance(4),
                entranceArray.findEntrance(5),
                entranceArray.findEntrance(if (ScoreFormatter.isAllLabelId(labelId)) 6 else 8),
                entranceArray.findEntrance(7)
            )
        )

        // Restores the red dot from a per-label preference, so it survives view recreation. The
        // event observer in observeViewModels sets the same dot while the view is alive.
        if (PrefStore.getBoolean("show_main_wrong_red_dot_$labelId", false)) {
            viewBinding.examLayout.setRedDotVisible(0, true)
        }

        ToutiaoBinders.initTypeDelegate(toutiaoAdapter)
        // Only CourseSubjectEntity is registered on lectureAdapter, which is why the channel
        // observer filters subjects down to that type.
        viewBinding.lectureRoomLayout.apply {
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.HORIZONTAL
            recycleView.layoutManager = manager
            lectureAdapter.register(CourseSubjectEntity::class.java, LectureRoomItemBinder(this@PracticeFragment2))
            recycleView.adapter = lectureAdapter
            stvLectureRoom.setOnMoreClickListener(object : SectionTitleView.OnMoreClickListener {
                override fun onMoreClick(view: View) {
                    // Does nothing until the channel detail has loaded at least once.
                    val channelDetail: CourseChannelDetailEntity =
                        summaryViewModel.channelDetailData.value ?: return
                    CourseChannelSectionActivity.start(
                        view.context,
                        name = channelDetail.name,
                        labelId = labelId
                    )
                }
            })
        }

        // The section starts hidden. renderToutiao shows it only after a non-empty list arrives.
        toutiaoBinding.apply {
            root.visibility = View.GONE
            stvToutiao.setOnMoreClickListener(object : SectionTitleView.OnMoreClickListener {
                override fun onMoreClick(view: View) {
                    // The channel id comes from the same integer resource that loadData passes to
                    // loadToutiao, so "more" opens the list the preview came from.
                    val channelId =
                        this@PracticeFragment2.resources.getInteger(R.integer.bktt_id)
                    val url = "http://headlines.router.example/channel/new_list?id=" + channelId + "&title=精选"
                    Navigator.navigate(url)
                }
            })
            stvToutiao.setTitleText("报考头条")
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = toutiaoAdapter
        }
        // Each button shares the same content and differs only in the ShareChannel passed to
        // shareTo.
        shareBinding.shareChannelLayout.apply {
            selnotiaShareWeixin.setOnClickListener {
                shareTo(ShareChannel.WEIXIN)
            }
            selnotiaShareMoment.setOnClickListener {
                shareTo(ShareChannel.WEIXIN_MOMENT)
            }

            selnotiaShareQq.setOnClickListener {
                shareTo(ShareChannel.QQ)
            }

            selnotiaShareQzone.setOnClickListener {
                shareTo(ShareChannel.QQ_ZONE)
            }
        }
        // Content is shown at once rather than waiting for any load, and each section shows or
        // hides itself as its data arrives.
        getStateLayout(view.context)?.showContent()
        // Must run before loadData, because viewModel, summaryViewModel and the observers are
        // first assigned here.
        observeViewModels()
    }

    /**
     * Fires three independent loads, and none of them returns a value. The headlines and the
     * course channel come back through LiveData, while the ad reports through its own listener.
     */
    override fun loadData() {
        viewModel.loadToutiao(resources.getInteger(R.integer.bktt_id), getStatName())
        summaryViewModel.loadCourseChannel(labelId)
        loadAd()
    }

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        // Keeps the current value (0 on first creation) when there is no bundle or no "label_id"
        // key.
        labelId = arguments?.getLong("label_id", labelId) ?: labelId
        // Read together with the label id, so the array is ready before onViewCreated indexes it.
        entranceArray = resources.getStringArray(R.array.practice_home_entrance_config)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SelnotiaPracticeSubFragmentBinding.inflate(inflater, container, false)
        // The three included layouts are bound from the inflated root by id, so they must exist in
        // the practice layout.
        tikuUpdateBinding =
            SelnotiaTikuUpdateLayoutBinding.bind(viewBinding.root.findViewById(R.id.tiku_update_layout))
        toutiaoBinding =
            SelnotiaMainFragmentToutiaoLayoutBinding.bind(viewBinding.root.findViewById(R.id.toutiao_layout))
        shareBinding =
            SelnotiaMainFragmentShareLayoutBinding.bind(viewBinding.root.findViewById(R.id.share_layout))
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The summary is reloaded on every resume, so counts changed on other screens appear when
        // the user returns.
        summaryViewModel.loadSummary()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not tied to any lifecycle, so it is removed by hand. The isInitialized
        // check covers pages whose parent is not a PracticeFragment, where the view model is never
        // assigned.
        if (::tikuUpdateViewModel.isInitialized) tikuUpdateViewModel.getUpdateState().removeObserver(tikuUpdateObserver)
        // The entrances registered in onViewCreated hold this page's context and views; the square views
        // already copied their listeners, so the global registry lets go of them with the view.
        entranceArray.forEach { EntranceRegistry.unregisterEntrance(it) }
    }

    /**
     * One stored instance, so that removeObserver in onDestroyView can match the same reference
     * that observeForever registered.
     */
    private val tikuUpdateObserver = Observer<LoadState> {
        showTikuUpdateState(it)
    }

    private fun observeViewModels() {
        viewModel = vm(this, ToutiaoViewModel::class.java).apply {
            getToutiaoList().observe(viewLifecycleOwner, Observer {
                renderToutiao(it)
            })
            // Loading is ignored. Any later state ends the pull-to-refresh, reporting success only
            // for Success or UpToDate; NetworkError and Failed end it as failed.
            getLoadState().observe(viewLifecycleOwner, Observer {
                val context = this@PracticeFragment2.context ?: return@Observer
                when (it) {
                    is LoadState.Loading -> {
                        return@Observer
                    }
                    else -> {}
                }
                getRefreshLayout(context).finishRefresh(it is LoadState.Success || it is LoadState.UpToDate)
            })
        }
        advertViewModel = vm(this, AdvertViewModel::class.java).apply {
            // The list is observed only to keep the LiveData active; its values are discarded.
            getAdvertList().observe(viewLifecycleOwner, NoopAdvertObserver)
        }
        summaryViewModel = vm(this, SummaryViewModel::class.java).also {
            // Progress is the finished percentage rounded: 45 finished out of 180 gives
            // safeDivide(4500, 180) = 25. The description then reads "45/180".
            it.summaryData.observe(viewLifecycleOwner, Observer { summary ->
                viewBinding.practiceLayout.setProgress(
                    ScoreFormatter.safeDivide(
                        summary.finishedQuestionCount * 100,
                        summary.totalQuestionCount
                    ).roundToInt()
                )
                viewBinding.practiceLayout.setDesc("${summary.finishedQuestionCount}/${summary.totalQuestionCount}")

                // The latest exam score is only shown for exams finished within the past week
                val weekThen = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS

                // Example: an exam finished three days ago is newer than now minus seven days, so
                // its score is shown. One finished eight days ago falls to the placeholder branch
                // and resets progress to 0.
                if (summary.latestExamFinishTime > weekThen) {
                    viewBinding.examLayout.setDesc(
                        "最新成绩:${
                            ScoreFormatter.formatScore(
                                summary.latestExamScore
                            )
                        }"
                    )
                    // Negative scores are clamped to 0 before rounding, so the progress value is
                    // never negative.
                    viewBinding.examLayout.setProgress(
                        ScoreFormatter.safeDivide(
                            summary.latestExamScore.coerceAtLeast(0f),
                            1
                        ).roundToInt()
                    )
                }
                else {
                    viewBinding.examLayout.setDesc("最新成绩:--")
                    viewBinding.examLayout.setProgress(0)
                }
            })
            // Sets the section title from the channel name, even when no subjects survive the
            // filter below.
            it.channelDetailData.observe(viewLifecycleOwner, Observer { detail ->
                viewBinding.lectureRoomLayout.stvLectureRoom.setTitleText(detail.name)
                // Only subjects whose detailData is a CourseSubjectEntity are kept. A null subject
                // list or an empty result hides the whole section.
                val data: List<Any?>? = detail.subjects?.filter {
                    it.detailData is CourseSubjectEntity
                }?.map {
                    it.detailData
                }
                if (data != null && data.isNotEmpty()) {
                    lectureAdapter.setItems(data)
                    lectureAdapter.notifyDataSetChanged()
                    viewBinding.lectureRoomLayout.root.visibility = View.VISIBLE
                }
                else {
                    viewBinding.lectureRoomLayout.root.visibility = View.GONE
                }
            })
        }
        (parentFragment as? PracticeFragment)?.let {
            // The update state lives in the parent's view model so it is shared across sibling
            // tabs; it is only observed when the parent is a PracticeFragment.
            tikuUpdateViewModel = vm(it, TikuUpdateViewModel::class.java).also {
                // Stays registered across view recreations until onDestroyView removes it.
                it.getUpdateState().observeForever(tikuUpdateObserver)
            }
        }
        // Show the red dot on the exam entrance when the wrong question count of this label changes
        LiveBus
            .get(QuestionWrongCountChangedEvent::class.java)
            .observeNotSticky(viewLifecycleOwner, Observer {
                // Events for other labels are ignored, and so are events while the per-label
                // preference is off. Only an event for this label with the flag on lights the dot.
                if (it.labelId != labelId ||
                    !PrefStore.getBoolean("show_main_wrong_red_dot_$labelId", false)
                ) {
                    return@Observer
                }
                viewBinding.examLayout.setRedDotVisible(0, true)
            })
    }

    /**
     * An empty or null-like list is ignored. Previously shown items stay, and the section is never
     * hidden again here.
     */
    private fun renderToutiao(items: List<Any>) {
        if (CollectionUtils.isNotEmpty(items)) {
            toutiaoBinding.root.visibility = View.VISIBLE
            this.items.clear()
            this.items.addAll(items)
            toutiaoAdapter.notifyDataSetChanged()
        }
    }

    override fun getStatName(): String {
        return "练习-${ScoreFormatter.getLabelName(labelId)}tab"
    }

    /**
     * The include flag is not read. A refresh reloads everything in loadData plus the summary.
     */
    override fun onRefresh(include: Boolean) {
        loadData()
        summaryViewModel.loadSummary()
    }

    override fun getDataSource(): DataSource<String> {
        return object : DataSource<String> {
            override fun request(): String {
                return "123"
            }
        }
    }

    override fun onQueryChanged(query: String?) {

    }

    /**
     * True while a margin animation runs. A show or hide request arriving during that time is
     * dropped, not queued.
     */
    private var updating = false
    /**
     * The banner becomes visible and its text updates at once. Loading slides the content down
     * after 500 ms. Every final state (network error, success, up to date, failure) slides it back
     * after 1500 ms, which leaves the message readable first.
     */
    private fun showTikuUpdateState(state: LoadState) {
        tikuUpdateBinding.root.visibility = View.VISIBLE
        ImageLoader.displayImage(tikuUpdateBinding.ivGif, R.drawable.selnotia__tiku_update, 0)
        when (state) {
            is LoadState.Loading -> {
                tikuUpdateBinding.tvTikuUpdateNotice.text = "正在为您检查最新题库"
                UiThreadUtils.postDelayed({ animateTikuUpdateView(true) }, 500L)
            }
            is LoadState.NetworkError -> {
                tikuUpdateBinding.tvTikuUpdateNotice.text = "网络异常，题库更新失败"
                UiThreadUtils.postDelayed({ animateTikuUpdateView(false) }, 1500L)
            }
            is LoadState.Success -> {
                tikuUpdateBinding.tvTikuUpdateNotice.text = "已为您更新至最新题库"
                UiThreadUtils.postDelayed({ animateTikuUpdateView(false) }, 1500L)
            }

            is LoadState.UpToDate -> {
                tikuUpdateBinding.tvTikuUpdateNotice.text = "已为您更新至最新题库"
                UiThreadUtils.postDelayed({ animateTikuUpdateView(false) }, 1500L)
            }

            is LoadState.Failed -> {
                tikuUpdateBinding.tvTikuUpdateNotice.text = "题库更新错误"
                UiThreadUtils.postDelayed({ animateTikuUpdateView(false) }, 1500L)
            }
        }
    }

    /**
     * Showing animates the main content's top margin to 70 dp, which reveals the notice above it.
     * Hiding animates the margin back to 0 and marks the notice GONE only at the end, so it does
     * not vanish while the content still covers it.
     */
    private fun animateTikuUpdateView(show: Boolean) {
        if (updating) return
        updating = true
        val anim: ObjectAnimator
        if (show) {
            anim = ObjectAnimator.ofInt(
                viewBinding.llMainContent,
                MarginTopProperty(),
                DensityUtils.dp2px(70f)
            )
        }
        else {
            anim = ObjectAnimator.ofInt(
                viewBinding.llMainContent,
                MarginTopProperty(),
                0
            )
        }
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                // Cancellation is routed through onAnimationEnd so that updating is always
                // cleared; otherwise every later request would be dropped.
                override fun onAnimationCancel(animation: Animator?) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    updating = false
                    if (!show) {
                        tikuUpdateBinding.root.visibility = View.GONE
                    }
                }
            })
            play(anim)
            interpolator = DecelerateInterpolator(4f)
            duration = 1000
            start()
        }
    }

    /**
     * The parent id comes from the first prepared exam label and is an empty string when there is
     * none. The banner stays in its current visibility until onAdLoaded reports a result.
     */
    private fun loadAd() {
        val advertLabelId =
            PrepareExamLabels.loadPrepareExamLabels().firstOrNull()?.parentId?.toString() ?: ""
        val adOption = AdOptions.Builder(409)
            .setSpacing(AdSpacing(10))
            .addParam("labelId", labelId.toString())
            .addParam("parentId", advertLabelId).build()
        AdManager.loadAd(viewBinding.adBanner, adOption, object : AdLoadListener {
            override fun onAdLoaded(list: MutableList<AdItemHandler>?) {
                viewBinding.adBanner.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Logs the tap, then shares the text from R.string.share_channel to the chosen channel.
     */
    private fun shareTo(channel: ShareChannel) {
        EventStatistics.onEvent("练习-点击分享给好友")
        ShareManager.getInstance().share(
            ShareManager.Params(getString(R.string.share_channel)).apply { setShareChannel(channel) },
            ShareCallback()
        )
    }

    private object NoopAdvertObserver : Observer<List<AdvertData>> {
        override fun onChanged(adverts: List<AdvertData>) {
        }
    }

    /**
     * For the all-label id, the entrance runs a prerogative check for type 15 before opening
     * AnswerActivity in mode 15 with the granted info. For any other label, it falls back to
     * configured key 2.
     */
    private fun createEntrance(view: View, labelId: Long): MainSquareView.Entrance {
        return if (ScoreFormatter.isAllLabelId(labelId)) {
            MainSquareView.Entrance(R.drawable.selnotia__ic_jingliantiku, "精练题库") {
                EventStatistics.onEvent(this, "点击精练题库")
                PrerogativeChecker.check(it.context, labelId, 15, object : PrerogativeCallback {
                    override fun onGranted(info: PrerogativeEntity) {
                        // The grant can arrive after the user has left the page, so the answer
                        // screen opens only while this fragment is still resumed.
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                        AnswerActivity.start(
                            view.context,
                            labelId,
                            15,
                            info = info
                        )
                    }

                })
            }
        }
        else {
            entranceArray.findEntrance(2)
        }
    }

    /**
     * Looks up the key at the given position in the registry. An index outside the array throws,
     * as plain array indexing does.
     */
    private fun Array<String>.findEntrance(index: Int): MainSquareView.Entrance {
        return EntranceRegistry.findEntrance(
            this[index]
        )
    }

    companion object {
        /**
         * Stores the id under "label_id", the same key initArguments reads back.
         */
        fun newInstance(labelId: Long): CommonFragment {
            return PracticeFragment2().also {
                it.arguments = Bundle().apply {
                    putLong("label_id", labelId)
                }
            }
        }
    }
}
