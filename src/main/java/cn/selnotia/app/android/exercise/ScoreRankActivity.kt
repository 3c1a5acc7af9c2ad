/*
 * Shows a label's three best exam results and the signed-in user's own rank and best score. load()
 * fetches the ranking on ThreadPool and fills three fixed top slots and a user card on the UI
 * thread. The same load() runs on first show, on the state layout's refresh and after a login from
 * the card, so it resets the layout to loading each time. showUser picks between a login prompt
 * and the user's own rank, and rewires the card's click each time it runs.
 */
package cn.selnotia.app.android.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import api.TranscriptApi
import ax.TimeFormatter
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaRankTop3LayoutBinding
import cn.selnotia.app.android.databinding.SelnotiaRankUserInfoLayoutBinding
import cn.selnotia.app.android.model.entity.exercise.ExamRankData
import cn.selnotia.app.android.widget.TitleBar
import image.ImageLoader
import ui.text.LoginHelper
import ui.text.ScoreFormatter

/** 成绩排行: the label's top three exam results and the signed-in user's own rank. */
class ScoreRankActivity : SelnotiaBaseActivity() {

    /**
     * Set before super.onCreate so it is already read from the intent if the base class uses it
     * during creation.
     */
    private var labelId = 0L
    private lateinit var stateLayout: StateLayout
    private lateinit var top3: SelnotiaRankTop3LayoutBinding
    private lateinit var userInfo: SelnotiaRankUserInfoLayoutBinding

    override fun getStatName(): String = "${ScoreFormatter.getLabelName(labelId)}-成绩排行"

    override fun onCreate(savedInstanceState: Bundle?) {
        labelId = intent.getLongExtra("label_id", 0L)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selnotia__score_rank_activity)
        findViewById<TitleBar>(R.id.title_bar).title.text = "成绩排行"
        stateLayout = findViewById(R.id.state_layout)
        top3 = SelnotiaRankTop3LayoutBinding.bind(findViewById(R.id.rank_top3))
        userInfo = SelnotiaRankUserInfoLayoutBinding.bind(findViewById(R.id.rank_user_info))
        // A refresh from an error or empty state simply repeats the whole request.
        stateLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        stateLayout.showLoading()
        ThreadPool.execute {
            // Any exception becomes a failure: an HttpException shows the network-error state, and
            // anything else shows the generic error state.
            val result = runCatching { TranscriptApi().getExamRanking(labelId) }
            runOnUiThread {
                // No view updates once the activity is closing.
                if (isFinishing) return@runOnUiThread
                result.onSuccess {
                    showTop3(it.itemList)
                    // currentUser is read after each load, so a user who has just signed in gets
                    // their own card rather than the login prompt.
                    showUser(AccountManager.getInstance().currentUser, it.mine)
                    stateLayout.showContent()
                }.onFailure { if (it is HttpException) stateLayout.showNetError() else stateLayout.showError() }
            }
        }
    }

    private fun showTop3(items: List<ExamRankData.Item>) {
        // getOrNull lets a list shorter than three fill only its first slots. With two entries,
        // slot 3 gets null and is blanked.
        showSlot(items.getOrNull(0), top3.ivAvatar1, top3.tvName1, top3.tvRank1, top3.tvScore1, top3.tvTime1)
        showSlot(items.getOrNull(1), top3.ivAvatar2, top3.tvName2, top3.tvRank2, top3.tvScore2, top3.tvTime2)
        showSlot(items.getOrNull(2), top3.ivAvatar3, top3.tvName3, top3.tvRank3, top3.tvScore3, top3.tvTime3)
    }

    /** Fills one top-three slot; a slot with no entry is left blank. */
    private fun showSlot(item: ExamRankData.Item?, avatar: ImageView, name: TextView, rank: TextView, score: TextView, time: TextView) {
        // An entry always shows the default avatar drawable, and an empty slot gets no image at
        // all.
        avatar.setImageDrawable(item?.let { getDrawable(R.drawable.selnotia__ic_default_avatar) })
        name.text = item?.userName ?: ""
        // For a null slot every text is set to "" rather than left alone, so no value from an
        // earlier load remains.
        rank.text = item?.rank?.toString() ?: ""
        score.text = item?.let { "${ScoreFormatter.formatScore(it.score)}分" } ?: ""
        time.text = item?.let { "用时${TimeFormatter.formatDuration(it.elapsed)}" } ?: ""
    }

    private fun showUser(user: AuthUser?, mine: ExamRankData.Item?) {
        // Signed out: the card becomes a login prompt with no rank.
        if (user == null) {
            ImageLoader.load(userInfo.ivAvatar, R.drawable.selnotia__ic_default_avatar, R.drawable.selnotia__ic_default_avatar, 0)
            // After a successful login, load() fetches the ranking again and this method then
            // takes the signed-in branch.
            userInfo.llUserInfo.setOnClickListener {
                LoginHelper.login("成绩排行", object : LoginHelper.LoginCallback() {
                    override fun onLoginSuccess(authUser: AuthUser) = load()
                })
            }
            userInfo.tvName.text = "立即登录"
            userInfo.tvRank.text = ""
            userInfo.tvDesc.text = "登录后可查看我的排名"
        } else {
            ImageLoader.load(userInfo.ivAvatar, user.avatar, R.drawable.selnotia__ic_default_avatar, 0, null)
            // The card is reused across loads, so the login listener set while signed out must be
            // removed here.
            userInfo.llUserInfo.setOnClickListener(null)
            userInfo.tvName.text = user.nickname
            // No own entry (mine is null) leaves the rank blank, and the description then says no
            // mock exam has been taken.
            userInfo.tvRank.text = mine?.let { "第${it.rank}名" } ?: ""
            userInfo.tvDesc.text = mine?.let { "最好成绩${ScoreFormatter.formatScore(it.score)}分，用时${TimeFormatter.formatDuration(it.elapsed)}" }
                ?: "还没有参加过模拟考试"
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, labelId: Long) {
            ScoreFormatter.startActivity(context, Intent(context, ScoreRankActivity::class.java).putExtra("label_id", labelId))
        }
    }
}
