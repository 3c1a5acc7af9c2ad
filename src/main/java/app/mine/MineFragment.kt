/*
 * Drives a profile screen with a user header, a pager of labels with one tab per label, settings
 * entries and four share buttons. onViewCreated runs initViews first, which creates the adapter
 * that the label observer later feeds, and then observeViewModels. It registers userListener with
 * AccountManager, and onDestroyView removes it. Each label list from the view model goes through
 * updateLabels into the adapter, and the selected tab is kept under the "current_label_id"
 * preference: page changes write it and restoreSelectedTab reads it. The consignee "pending" flag
 * comes from a view model obtained with the activity, is cached in consigneePending, and is passed
 * on when launching the consignee list.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import utils.DensityUtils
import cn.solvotra.android.edu.databinding.SelnotiaMyFragmentBinding
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.share.refactor.ShareChannel
import cn.callalin.android.share.refactor.ShareManager
import cn.selnotia.app.android.R
import cn.selnotia.app.android.course.CourseCenterActivity
import cn.selnotia.app.android.databinding.SelnotiaShareChannelLayoutLargeBinding
import cn.selnotia.app.android.main.ConsigneeListActivity
import cn.selnotia.app.android.main.SettingActivity
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.SelnotiaNavigator
import app.PrepareExamLabels
import my.MyFragmentViewModel
import navigation.Navigator
import px.StateLayoutBinder
import base.BaseFragment
import auth.AuthUserCallback
import ui.text.EventStatistics
import ui.text.LoginHelper
import ui.text.PrefStore
import util.ShareCallback
import image.ImageLoader

class MineFragment : BaseFragment<SelnotiaMyFragmentBinding>() {

    private lateinit var viewModel: MyFragmentViewModel
    private lateinit var consigneeViewModel: ConsigneeViewModel
    private lateinit var adapter: MineTabAdapter
    private lateinit var shareChannelBinding: SelnotiaShareChannelLayoutLargeBinding

    /**
     * Holds the latest value from requiredCheckData. The consignee click reads it only after login
     * succeeds, so the launch uses the value current at that moment.
     */
    private var consigneePending = false
    /**
     * A copy of the labels last handed to the adapter. updateLabels compares each new list against
     * it to skip rebuilding the pager when nothing changed.
     */
    private val labels = mutableListOf<LabelItem>()

    /**
     * Kept in a field so the exact instance added in onViewCreated can be removed in
     * onDestroyView. A logout passes null so the header falls back to the logged-out texts and
     * avatar.
     */
    private var userListener: AuthUserCallback = object : AuthUserCallback {

        override fun onLogin(user: AuthUser) {
            updateUserInfo(user)
        }

        override fun onLogout(user: AuthUser) {
            updateUserInfo(null)
        }

        override fun onUserUpdate(user: AuthUser) {
            updateUserInfo(user)
        }
    }

    private fun observeViewModels() {
        // viewModel is assigned here, after initViews has already set the refresh listener.
        // refreshData therefore only works once this line has run, which holds because refreshes
        // come from later events.
        viewModel = vm(this, MyFragmentViewModel::class.java)
        StateLayoutBinder.bind(viewModel.stateData, this, binding.stateLayout)
        viewModel.labelData.observe(viewLifecycleOwner, object : Observer<List<LabelItem>> {
            override fun onChanged(labels: List<LabelItem>) {
                updateLabels(labels)
            }
        })
        // A PrepareExamChangedEvent reloads the data without the loading indicator, so the label
        // list, and with it the tabs, can be rebuilt.
        LiveBus.get(PrepareExamChangedEvent::class.java)
            .observeNotSticky(viewLifecycleOwner, object : Observer<PrepareExamChangedEvent> {
                override fun onChanged(event: PrepareExamChangedEvent?) {
                    refreshData(false)
                }
            })

        // Unlike viewModel, this one is obtained with the activity rather than the fragment. Its
        // pending flag is mirrored into the consignee entry by applyConsigneePending.
        consigneeViewModel = vm(activity, ConsigneeViewModel::class.java)
        consigneeViewModel.requiredCheckData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(pending: Boolean) {
                applyConsigneePending(pending)
            }
        })
    }

    private fun initViews() {
        binding.messageCenterView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.messageCenterView.onClick(v)
                EventStatistics.onEvent("一级页面-点击消息中心")
            }
        })

        // Fills the header at once from the current user, which may be null and then shows the
        // logged-out state. Later changes arrive through userListener.
        AccountManager.getInstance().run {
            updateUserInfo(currentUser)
        }
        binding.flUserInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Logged in opens profile editing. Otherwise it starts the login flow and
                // refreshes the header from the user returned on success.
                if (LoginHelper.isLoggedIn()) {
                    EventStatistics.onEvent("我的-点击查看个人资料")
                    Navigator.navigate("http://saturn.nav.example/user/edit?hideItem=368")
                } else {
                    EventStatistics.onEvent("我的-点击登录")
                    LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                        override fun onLoginSuccess(user: AuthUser) {
                            updateUserInfo(user)
                        }
                    })
                }
            }
        })

        binding.stateLayout.setOnRefreshListener(object : StateLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshData(true)
            }
        })

        // Must exist before observeViewModels runs, because updateLabels and restoreSelectedTab
        // call the adapter as soon as label data is delivered.
        adapter = MineTabAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                EventStatistics.onEvent("我的-备考情况-${adapter.getPageTitle(position)}tab展现")

                // Persists the label id of the shown page, so restoreSelectedTab can reselect it
                // on resume or after the labels reload.
                PrefStore.putLong("current_label_id", adapter.getLabels()[position].labelId)
            }
        })

        val navigator = SelnotiaNavigator(binding.root.context).apply {
            horizontalPaddingDp = 12f
            setAdjustMode(false)
        }
        navigator.attach(binding.tabExerciseType, binding.viewPager)
        binding.tabExerciseType.setPadding(DensityUtils.dp2px(8f), 0, 0, 0)

        // 备考信息
        binding.tvPrepareExam.setOnClickListener(ExamInfoClickListener)

        // 课程中心
        binding.settingCourseCenter.titleView.paint.isFakeBoldText = true
        binding.settingCourseCenter.setOnClickListener(CourseCenterClickListener)

        // 收货地址
        binding.settingConsignee.titleView.paint.isFakeBoldText = true
        binding.settingConsignee.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventStatistics.onEvent("我的-点击收货地址")
                // The list opens only inside the login success callback. v is captured from the
                // click, and required takes consigneePending as it is when login completes.
                LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                    override fun onLoginSuccess(user: AuthUser) {
                        ConsigneeListActivity.launch(v!!.context, required = consigneePending)
                    }
                })
            }
        })

        // 问题反馈
        binding.settingFeedback.titleView.paint.isFakeBoldText = true
        binding.settingFeedback.setOnClickListener(FeedbackClickListener)

        // 优惠券
        binding.settingCoupon.titleView.paint.isFakeBoldText = true
        binding.settingCoupon.setOnClickListener(CouponClickListener)

        // 设置
        binding.settingSetting.titleView.paint.isFakeBoldText = true
        binding.settingSetting.setOnClickListener(SettingClickListener)

        // The share buttons live in a layout found by id inside the root view and are bound
        // separately from the main binding.
        shareChannelBinding = SelnotiaShareChannelLayoutLargeBinding.bind(binding.root.findViewById(R.id.ll_share_channel_layout))
        // A single params object and callback serve all four buttons. Each click first overwrites
        // the channel on the shared params and then shares, so the channel always matches the
        // button pressed.
        val params = ShareManager.Params("selnotia-common")
        val callback = ShareCallback()
        shareChannelBinding.selnotiaShareWeixin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                params.setShareChannel(ShareChannel.WEIXIN)
                ShareManager.getInstance().share(params, callback)
            }
        })
        shareChannelBinding.selnotiaShareMoment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                params.setShareChannel(ShareChannel.WEIXIN_MOMENT)
                ShareManager.getInstance().share(params, callback)
            }
        })
        shareChannelBinding.selnotiaShareQq.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                params.setShareChannel(ShareChannel.QQ)
                ShareManager.getInstance().share(params, callback)
            }
        })
        shareChannelBinding.selnotiaShareQzone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                params.setShareChannel(ShareChannel.QQ_ZONE)
                ShareManager.getInstance().share(params, callback)
            }
        })
    }

    private fun restoreSelectedTab() {
        // 恢复选中tab
        val labelId = PrefStore.getLong("current_label_id", -1L)
        val position = adapter.getPositionOf(labelId)
        // Guards against a position outside the current pages, for example when the stored id is
        // not among the labels. Such cases select page 0. Both branches switch without animation.
        if (position >= 0 && position < adapter.count) {
            binding.viewPager.setCurrentItem(position, false)
        } else {
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    private fun refreshData(showLoading: Boolean) {
        viewModel.loadData(showLoading)
    }

    /**
     * Updates the cached flag and the entry's required marker together. The description shows
     * "待补充" only while pending and is empty otherwise.
     */
    private fun applyConsigneePending(pending: Boolean) {
        consigneePending = pending
        binding.settingConsignee.setRequired(pending)
        binding.settingConsignee.setDesc(if (pending) "待补充" else "")
    }

    private fun updateLabels(labels: List<LabelItem>) {
        // Uses List equality, element by element, so an identical list skips the adapter rebuild.
        // The tab is still restored below in either case.
        if (this.labels != labels) {
            // On the first load the previous list is empty and the stored id is kept. On a later
            // change the first new label's id is stored, or 0 if the new list is empty. For
            // example, going from [A, B] to [C, D] stores C's id, so the restore below selects
            // page 0.
            if (this.labels.isNotEmpty()) {
                val item = labels.firstOrNull()
                PrefStore.putLong("current_label_id", item?.labelId ?: 0L)
            }
            this.labels.clear()
            this.labels.addAll(labels)
            adapter.setData(labels)
            adapter.notifyDataSetChanged()
        }

        // Runs on every delivery, changed or not, so the pager always reflects the persisted id.
        restoreSelectedTab()
    }

    override fun onRefresh() {
        refreshData(true)
    }

    override fun onResume() {
        super.onResume()
        // Reselects the persisted tab on every resume. adapter is already set because
        // onViewCreated runs before onResume.
        restoreSelectedTab()

        // consigneeViewModel is lateinit and assigned only in observeViewModels, so the check
        // avoids an access before assignment. The flag is reapplied only if a value exists.
        if (::consigneeViewModel.isInitialized) {
            consigneeViewModel.requiredCheckData.value?.let {
                applyConsigneePending(it)
            }
        }
    }

    override fun getStatName(): String {
        return "我的"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModels()

        AccountManager.getInstance().addAuthUserCallback(userListener)
    }

    override fun onDestroyView() {
        // Removes the same userListener instance that onViewCreated added, before the view goes
        // away, so callbacks stop touching the binding.
        AccountManager.getInstance().removeAuthUserCallback(userListener)
        super.onDestroyView()
    }

    /**
     * 课程中心
     */
    private object CourseCenterClickListener : View.OnClickListener {

        /**
         * Records the click, then opens the course center only after login succeeds, using the
         * context of the clicked view.
         */
        override fun onClick(v: View?) {
            EventStatistics.onEvent("我的-点击课程中心")
            LoginHelper.login("我的", object : LoginHelper.LoginCallback() {
                override fun onLoginSuccess(user: AuthUser) {
                    CourseCenterActivity.launch(v!!.context)
                }
            })
        }
    }

    /**
     * 备考信息
     */
    private object ExamInfoClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            EventStatistics.onEvent("我的-备考情况-点击备考信息")
            // Opens the exam-info page with false as its argument, after recording the click.
            PrepareExamLabels.openPrepareExamPage(false)
        }
    }

    /**
     * 设置
     */
    private object SettingClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            EventStatistics.onEvent("我的-点击设置")
            // Launches settings directly from the clicked view's context, with no login step.
            SettingActivity.launch(v!!.context)
        }
    }

    /**
     * 优惠券
     */
    private object CouponClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            EventStatistics.onEvent("我的-点击优惠券")
            // Navigates to the coupon page with no login step here, after recording the click.
            Navigator.navigate("https://edu.nav.example/coupon/mine")
        }
    }

    /**
     * 问题反馈
     */
    private object FeedbackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Unlike the other entries, this one records no statistics event before navigating.
            Navigator.navigate("https://share.example/activity/subject-error/feedback.html")
        }
    }

    /**
     * A non-null user shows the nickname, a fixed prompt and the user's avatar, with the default
     * avatar as fallback. Null shows the login prompt and the default avatar in every slot.
     */
    private fun updateUserInfo(user: AuthUser?) {
        if (user != null) {
            binding.tvName.text = user.nickname
            binding.tvDesc.text = "勤练习、多做题，考试才能有把握"

            ImageLoader.display(binding.ivAvatar, user.avatar, R.drawable.selnotia__ic_default_avatar_large, R.drawable.selnotia__ic_default_avatar_large, null, DensityUtils.dp2px(8f))
        } else {
            binding.tvName.text = "立即登录"
            binding.tvDesc.text = "登录后可同步我的练习记录及错题"

            ImageLoader.display(binding.ivAvatar, R.drawable.selnotia__ic_default_avatar_large, R.drawable.selnotia__ic_default_avatar_large, R.drawable.selnotia__ic_default_avatar_large, DensityUtils.dp2px(8f))
        }
    }
}
