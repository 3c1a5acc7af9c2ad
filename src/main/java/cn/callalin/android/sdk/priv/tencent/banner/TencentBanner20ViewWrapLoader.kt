/*
 * Loads a Tencent unified banner ad and relays its events to l. loadAdAsync initialises the SDK
 * manager with appId, gets the banner view from tcView.a together with an anonymous listener,
 * turns refresh off and starts loading. Results arrive later through the callbacks: six callbacks
 * forward to l's methods of the same name, and onADReceive and onNoAD call l.a.
 */
package cn.callalin.android.sdk.priv.tencent.banner

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError

import on.b

import sq.c_2

internal class TencentBanner20ViewWrapLoader(private val tcView: TencentBanner20View) {

    /**
     * Set from what tcView.a returns; onADReceive reads it and does nothing while it is null.
     */
    private var bannerView: UnifiedBannerView? = null

    fun loadAdAsync(appId: String, posId: String, l: c_2) {
        // 初始化广点通SDK
        GDTADManager.getInstance().initWith(b.i.a(), appId)
        bannerView = tcView.a(posId, object : UnifiedBannerADListener {
            override fun onADClicked() {
                l.onADClicked()
            }

            override fun onADCloseOverlay() {
                l.onADCloseOverlay()
            }

            override fun onADClosed() {
                l.onADClosed()
            }

            override fun onADExposure() {
                l.onADExposure()
            }

            override fun onADLeftApplication() {
                l.onADLeftApplication()
            }

            override fun onADOpenOverlay() {
                l.onADOpenOverlay()
            }

            override fun onADReceive() {
                bannerView?.apply {
                    // Inside b.i.c the view goes through sq.b and is wrapped with tcView in
                    // sq.a_2; ac and ac.a().a() then go to l.a inside b.i.a.
                    b.i.c {
                        val ac = sq.a_2(sq.b(this), tcView)
                        b.i.a { l.a(ac, ac.a().a()) }
                    }
                }
            }

            // 加载广告数据不成功的回调
            override fun onNoAD(error: AdError?) {
                // A null error still yields "message:null,code:null" and a null second argument;
                // errorCode 5 gives "5".
                l.a(RuntimeException("message:${error?.errorMsg}" + ",code:${error?.errorCode}"), error?.errorCode?.toString())
            }
        })
        // 关闭自动刷新
        bannerView?.setRefresh(0)
        // Refresh is set to 0 before loadAD, so the setting is in place before loading starts.
        bannerView?.loadAD()
    }
}
