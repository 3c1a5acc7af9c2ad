/*
 * Hosts the app's main tabbed screen: a pager of tab fragments that can't be swiped, driven by a
 * tab strip, with a title bar that changes with the selected page. onCreate registers a
 * connectivity receiver and an account callback and builds the pager and navigator. It then
 * observes the consignee view model, shows a dialog ad, preloads, and applies any tab index from
 * the launch intent. Each change to the consignee required flag calls notifyDataSetChanged, which
 * rebuilds the title views so the mine tab reads the latest value. onNewIntent uses the same tab
 * selection.
 */
package cn.solvotra.android.edu.main

import auth.AuthUserCallback
import advert.AdManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import api.TabTitle
import app.practice.TabPagerAdapter
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaMainActivityBinding
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.main.MainPagerTitleView
import cn.selnotia.app.android.main.viewmodel.ConsigneeViewModel
import cn.selnotia.app.android.utils.NetworkChangeReceiver
import cn.selnotia.app.android.utils.eventbus.LiveBus
import interceptor.ActivityInterceptor
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import preload.Preloader
import question.model.ConsigneeChangedEvent
import ui.text.AccountObserver
import ui.text.AdCallback
import ui.text.EventStatistics

class MainActivity : SelnotiaBaseActivity() {

    companion object {
        /**
         * Intent extra key for a tab index; the constants below are used as pager positions, both
         * in getTitleView and in onPageSelected.
         */
        const val TAB_EXTRA = "tab"
        const val TAB_HOME = 0
        const val TAB_COURSE = 1
        const val TAB_DISCOVER = 2
        const val TAB_MINE = 3
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val networkReceiver = NetworkChangeReceiver()

    /**
     * On login the required check runs again, so the mine tab's mark follows the new account; user
     * updates are ignored.
     */
    private val accountListener = AccountObserver(this, object : AuthUserCallback {
        override fun onLogin(user: AuthUser) {
            loadConsignee()
        }

        override fun onUserUpdate(user: AuthUser) {}
    })
    private lateinit var binding: SelnotiaMainActivityBinding
    private lateinit var consigneeViewModel: ConsigneeViewModel

    init {
        interceptor = ActivityInterceptor(this, this)
    }

    override fun getStatName(): String = "一级页面"

    fun initViews() {

    }

    /**
     * Results arrive through requiredCheckData, which observeViewModel watches, so
     * consigneeViewModel must be assigned before this runs.
     */
    private fun loadConsignee() {
        consigneeViewModel.checkRequired()
    }

    private fun showAd() {
        // Shows an ad as a dialog, and its result goes to a new AdCallback.
        val options = AdOptions.Builder(408).build()
        options.setStyle(AdOptions.Style.DIALOG)
        AdManager.showAd(this, options, AdCallback())
    }

    private fun observeViewModel() {
        consigneeViewModel = vm(this, ConsigneeViewModel::class.java)
        // Any emitted value, true or false, only triggers a rebuild of the title views;
        // getTitleView then reads the value itself.
        consigneeViewModel.requiredCheckData.observe(this, Observer<Boolean> {
            binding.tab.navigator.notifyDataSetChanged()
        })
        // A consignee change event runs the required check again.
        LiveBus.get(ConsigneeChangedEvent::class.java).observe(this, Observer<ConsigneeChangedEvent> {
            loadConsignee()
        })
    }

    private fun initData() {
        showAd()
        loadConsignee()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 网络变化listener
        val intentFilter = IntentFilter()
        // Connectivity broadcasts reach networkReceiver until onDestroy.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, intentFilter)
        AccountManager.getInstance().addAuthUserCallback(accountListener)

        binding = SelnotiaMainActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.titleBar.messageCenterView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Forwarding the click keeps messageCenterView's own behaviour and adds the
                // statistics event.
                binding.titleBar.messageCenterView.onClick(view)
                EventStatistics.onEvent("一级页面-点击消息中心")
            }
        })
        binding.titleBar.title.setText(R.string.app_name)
        // With swiping off, pages change only through tab taps or the launch intent.
        binding.pager.setScrollable(false)
        // With the four tab positions defined above, a limit of 4 keeps every page alive while
        // switching.
        binding.pager.offscreenPageLimit = 4
        val pagerAdapter = TabPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pagerAdapter.count
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MainPagerTitleView(context)
                titleView.bind(pagerAdapter.getPageTitle(index), pagerAdapter.getTab(index).iconRes)

                titleView.rootView.setOnClickListener {
                    // Passing false jumps straight to the page without a smooth scroll.
                    binding.pager.setCurrentItem(index, false)
                }
                // getTitleView can run as soon as the navigator is attached, before
                // observeViewModel assigns consigneeViewModel, so the lateinit is checked first.
                // The mine tab is the only tab that shows the required mark.
                if (index == TAB_MINE && ::consigneeViewModel.isInitialized) {
                    consigneeViewModel.requiredCheckData.value?.let { titleView.setRequired(it) }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null means no indicator is drawn under the titles.
                return null
            }
        }
        binding.tab.navigator = commonNavigator
        // Links the strip to the pager, so the highlighted title follows the current page.
        ViewPagerHelper.bind(binding.tab, binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.pager.adapter?.getPageTitle(position)?.let {
                    EventStatistics.onEvent("${it}-页面展现 ")
                }
                // The mine tab hides the title bar and uses its own status bar colour. Course and
                // discover hide the left icon.
                binding.titleBar.visibility = if (position == TAB_MINE) View.GONE else View.VISIBLE
                binding.titleBar.leftIcon.visibility = if (position == TAB_COURSE || position == TAB_DISCOVER) View.GONE else View.VISIBLE
                // For example, position 1 gives 课程, 2 gives 发现, and 0 or 3 give TabTitle.home();
                // on 3 the title bar is hidden anyway.
                binding.titleBar.title.text = if (position == TAB_DISCOVER) "发现" else if (position == TAB_COURSE) "课程" else TabTitle.home()
                setStatusBarColor(ContextCompat.getColor(this@MainActivity,
                    if (position == TAB_MINE) R.color.selnotia__light_gray_2 else R.color.core__status_bar_color))
            }
        })
        // observeViewModel must come before initData, because loadConsignee uses the lateinit view
        // model; the tab from the intent is applied last, once the adapter is set.
        observeViewModel()
        initData()
        Preloader.preload()
        selectTabFromIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(networkReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTabFromIntent(intent)
    }

    private fun selectTabFromIntent(intent: Intent) {
        // Returns early if the pager has no adapter.
        val adapter = binding.pager.adapter ?: return
        val tab = intent.getIntExtra(TAB_EXTRA, -1)
        // For example, with 4 pages a value of 3 selects the mine tab, while a missing extra (-1)
        // or a value of 7 leaves the current page unchanged.
        if (tab in 0..(adapter.count - 1)) {
            binding.pager.setCurrentItem(tab, false)
        }
    }
}
