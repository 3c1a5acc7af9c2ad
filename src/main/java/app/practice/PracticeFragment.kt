/*
 * Hosts the practice screen: a pager of label tabs fed by PracticeTabAdapter, a tab strip bound to
 * that pager, a no-network banner, a tips image shown until first use, and a floating ad. The
 * banner's visibility also serves as the connectivity flag that tryScheduleRefresh checks. Network
 * events, resume and page visibility all pass through that one gate before viewModel.checkUpdate
 * is posted. The selected tab's labelId is saved under "current_label_id" on each page change, and
 * selectSavedTab reads it back on resume and after the label set changes. onViewCreated must run
 * first, because it sets the lateinit banner, adapter and viewModel.
 */
package app.practice

import advert.AdManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.PracticePrefKeys
import app.PrepareExamLabels
import base.BaseFragment
import cn.solvotra.android.edu.R
import cn.solvotra.android.edu.databinding.SelnotiaPracticeFragmentBinding
import cn.callalin.android.sdk.advert.ad.AdItemHandler
import cn.callalin.android.sdk.advert.ad.AdOptions
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.NetworkChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.PrepareExamChangedEvent
import cn.selnotia.app.android.widget.SelnotiaNavigator
import ui.text.AdLoadListener
import ui.text.EventStatistics
import ui.text.PrefStore
import ui.text.ScoreFormatter
import utils.DensityUtils
import util.NetworkState
import util.UiThreadUtils
import navigation.Navigator

class PracticeFragment: BaseFragment<SelnotiaPracticeFragmentBinding>() {

    private lateinit var viewModel: TikuUpdateViewModel
    private lateinit var adapter: PracticeTabAdapter
    private lateinit var networkTipLayout: View
    /**
     * Starts true, so the first visible, connected moment posts one update check. It is cleared
     * once a check is posted and set again only when the label set changes, so repeated visibility
     * or network events do not repeat the check.
     */
    private var refreshPending: Boolean = true

    override fun getStatName(): String {
        return "练习"
    }

    override fun onPageVisible() {
        // Waits 500 ms. Does nothing if a check was already posted or the banner shows no network.
        tryScheduleRefresh(500)
        showFloatAd()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the network one second after resume, because connectivity may have changed
        // while paused.
        UiThreadUtils.postDelayed(
            object : Runnable {
                override fun run() {
                    networkTipLayout.visibility = if (NetworkState.isNetworkAvailable()) View.GONE else View.VISIBLE
                }
            },
            1000L
        )
        // Reapplied on every resume, so the pager follows the label id last stored in PrefStore.
        selectSavedTab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventStatistics.onEvent(this, "页面展现")
        networkTipLayout = binding.root.findViewById(R.id.no_network_tips_layout)
        // Sets the starting banner state. tryScheduleRefresh later reads this visibility instead
        // of querying the network again.
        networkTipLayout.visibility = if (NetworkState.isNetworkAvailable()) View.GONE else View.VISIBLE
        networkTipLayout.setOnClickListener(NetworkTipClickListener)

        adapter = PracticeTabAdapter(childFragmentManager)
        binding.pager.adapter = adapter
        adapter.setData(PrepareExamLabels.loadPrepareExamLabels())
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                EventStatistics.onEvent(
                    this@PracticeFragment,
                    "${ScoreFormatter.getLabelName(adapter.getLabels()[position].labelId)}tab展现 "
                )
                // Stores the label id rather than the position, so selectSavedTab can find the tab
                // again after the label list is replaced or reordered.
                PrefStore.putLong("current_label_id", adapter.getLabels()[position].labelId)
            }
        })

        // 备考信息展示
        if (PrefStore.getBoolean(PracticePrefKeys.PREF_KEY_PRACTICE_TIPS, true)) {
            // The flag defaults to true, so the tip shows until ivAdd is tapped once; after that
            // the saved false keeps it hidden on later launches.
            binding.ivPrepareExamTips.visibility = View.VISIBLE
        } else {
            binding.ivPrepareExamTips.visibility = View.GONE
        }
        binding.ivAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Hides the tip and saves the flag before opening the page, so it does not come
                // back on return.
                binding.ivPrepareExamTips.visibility = View.GONE
                PrefStore.putBoolean(PracticePrefKeys.PREF_KEY_PRACTICE_TIPS, false)
                EventStatistics.onEvent(this@PracticeFragment, "点击备考信息")
                PrepareExamLabels.openPrepareExamPage(false)
            }
        })
        // 备考信息展示 end

        //一级标签展示
        val navigator = SelnotiaNavigator(view.context)
        navigator.setAdjustMode(false)
        navigator.horizontalPaddingDp = 12f
        // Adjust mode and padding are set before attach, so they apply when the strip is bound to
        // the pager.
        navigator.attach(binding.tab, binding.pager)
        // Adds left padding only: 8 dp, converted to pixels.
        binding.tab.setPadding(DensityUtils.dp2px(8f), 0, 0, 0)
        // Runs last, so the adapter and networkTipLayout already exist when any event handler uses
        // them. It also assigns viewModel, which the posted refresh runnables call.
        observeLiveEvents()
    }

    private fun showFloatAd() {
        // Called on every onPageVisible. The ad view is made visible only in onAdLoaded and hidden
        // again in onAdDismiss.
        AdManager.loadAd(
            binding.floatAdvert,
            AdOptions.Builder(412)
                .setStyle(AdOptions.Style.FLOAT_IMAGE)
                .build(),
            object : AdLoadListener {
                override fun onAdDismiss() {
                    binding.floatAdvert.visibility = View.GONE
                }

                override fun onAdLoaded(list: List<AdItemHandler>?) {
                    binding.floatAdvert.visibility = View.VISIBLE
                    EventStatistics.onEvent("一级页面-广告弹窗展现")
                }
            }
        )
    }

    private fun observeLiveEvents() {
        // Assigned here, so no posted refresh may run before onViewCreated reaches this call.
        viewModel = vm(this, TikuUpdateViewModel::class.java)
        // Both observers are tied to viewLifecycleOwner, so they stop with the fragment's view.
        LiveBus.get(NetworkChangedEvent::class.java).observeNotSticky(
            viewLifecycleOwner,
            object : Observer<NetworkChangedEvent> {
                override fun onChanged(event: NetworkChangedEvent) {
                    networkTipLayout.visibility = if (event.isConnected) View.GONE else View.VISIBLE
                    // A reconnection can release a deferred first check: if refreshPending is
                    // still true because earlier attempts saw the banner, this posts the check
                    // after 100 ms.
                    tryScheduleRefresh(100L)
                }
            }
        )

        LiveBus.get(PrepareExamChangedEvent::class.java).observeNotSticky(
            viewLifecycleOwner,
            object : Observer<PrepareExamChangedEvent> {
                override fun onChanged(event: PrepareExamChangedEvent) {
                    val labels = PrepareExamLabels.loadPrepareExamLabels()
                    // Compares the lists element by element. An unchanged label set skips the
                    // reset, but the saved tab is still reselected below.
                    if (adapter.getLabels() != labels) {
                        adapter.setData(labels)
                        // Resets the saved id to the first label, or to 0 when the list is empty,
                        // so the pager goes back to the first page.
                        PrefStore.putLong("current_label_id", adapter.getLabels().firstOrNull()?.labelId ?: 0L)
                        refreshPending = true
                        tryScheduleRefresh(100L)
                    }
                    selectSavedTab()
                }
            }
        )
    }

    private fun selectSavedTab() {
        // Uses -1 when no label id has been saved.
        val index = adapter.indexOfLabel(PrefStore.getLong("current_label_id", -1L))
        // Any index outside 0 until count, such as a saved id no longer among the labels, falls
        // back to page 0. Passing false switches pages without animation.
        if (index >= 0 && index < adapter.count) {
            binding.pager.setCurrentItem(index, false)
        } else {
            binding.pager.setCurrentItem(0, false)
        }
    }

    private fun tryScheduleRefresh(delayMillis: Long) {
        // The banner is GONE only when the last check or event reported a connection. Calls made
        // while offline leave refreshPending true for a later attempt.
        if (refreshPending && networkTipLayout.visibility == View.GONE) {
            refreshPending = false
            UiThreadUtils.postDelayed(
                object : Runnable {
                    override fun run() {
                        viewModel.checkUpdate()
                    }
                },
                delayMillis
            )
        }
    }

    /**
     * A stateless singleton shared by every instance. A tap on the banner opens the error page
     * bundled in the app's assets.
     */
    private object NetworkTipClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigator.navigate(
                v.context,
                "file:///android_asset/core/error_page/error.html"
            )
        }
    }
}
