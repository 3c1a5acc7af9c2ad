/*
 * Requests a splash ad through the ad native registered for an app id and reports the outcome to
 * an AdLoadCallback through onFailure or onSuccess. On success, bindSplashAd attaches a
 * SplashInteractionListener to the loaded TTSplashAd, wraps the ad in a SplashAdWrapper and hands
 * the splash view to the optional SplashAdCallback before loadCallback hears of it.
 * SplashInteractionListener then relays click, show, skip and time-over events to that same
 * SplashAdCallback.
 */
package ads.splash

import adsdk.AdSdkHolder
import android.view.View
import androidx.annotation.MainThread
import callback.AdLoadCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd

class SplashAdLoader{

    /**
     * 实例化一个开屏广告
     *
     *
     * 1.设置广告参数 并构建广告请求对象
     *
     * 2.调用loadSplashAd请求广告，并在接口回调中处理广告信息
     */
    fun loadSplashAd(
        appId: String,
        slotId: String,
        timeOut: Int,
        imgWidth: Int,
        imgHeight: Int,
        listener: SplashAdCallback?,
        loadCallback: AdLoadCallback<SplashAdWrapper?>,
    ) {
        // When no ad native exists for appId, no request is made and loadCallback is told of the
        // failure at once.
        val mTTAdNative: TTAdNative = AdSdkHolder.getAdNative(appId) ?: run {
            loadCallback.onFailure(RuntimeException("no ad native for appId:$appId"), null)
            return
        }
        // The slot carries only the slot id, deep-link support and the accepted image size;
        // timeOut is not set on the slot but passed as the last argument of loadSplashAd.
        val adSlot: AdSlot = AdSlot.Builder() //广告位id
            .setCodeId(slotId) //支持deeplink
            .setSupportDeepLink(true) //图片大小
            .setImageAcceptedSize(
                imgWidth, imgHeight
            )
            .build()

        //加载开屏广告
        mTTAdNative.loadSplashAd(
            adSlot,
            object : TTAdNative.SplashAdListener {
                @MainThread
                override fun onError(code: Int, message: String) {
                    // The second argument is the SDK error code as a string, so code 5 becomes
                    // "5"; a missing native and a null ad pass null there, and a timeout passes
                    // "time out".
                    loadCallback.onFailure(
                        RuntimeException("code:$code,message:$message"),
                        code.toString(),
                    )
                }

                @MainThread
                override fun onTimeout() {
                    // timeOut is the same value handed to loadSplashAd and appears here only in
                    // the message text.
                    loadCallback.onFailure(
                        RuntimeException("Timeout:" + timeOut + "Ms"),
                        "time out",
                    )
                }

                @MainThread
                override fun onSplashAdLoad(loadedAd: TTSplashAd?) {
                    // A null ad is reported as a failure, not as a success with no data.
                    val ad = loadedAd ?: kotlin.run {
                        loadCallback.onFailure(RuntimeException("Bad data"), null)
                        return
                    }
                    val splashAd = bindSplashAd(ad, listener)
                    loadCallback.onSuccess(splashAd, splashAd.adType)
                }
            },
            timeOut
        )
    }

    /**
     * Order matters: the interaction listener is set before the view is handed out, so show and
     * click events reach listener, and listener.onSplashAdReady runs before the caller of
     * loadSplashAd gets onSuccess. With a null listener the wrapper is still built and returned,
     * and interaction events are dropped.
     */
    fun bindSplashAd(ttSplashAd: TTSplashAd, listener: SplashAdCallback?): SplashAdWrapper {
        ttSplashAd.setSplashInteractionListener(SplashInteractionListener(listener, ttSplashAd))
        val splashAdWrapper = SplashAdWrapper(ttSplashAd)
        listener?.onSplashAdReady(ttSplashAd.splashView, splashAdWrapper, splashAdWrapper.adType)
        return splashAdWrapper
    }

    /**
     * 开屏广告交互监听器 开屏广告状态的回调
     */
    internal class SplashInteractionListener(
        private val listener: SplashAdCallback?,
        private val ad: TTSplashAd,
    ) : TTSplashAd.AdInteractionListener {

        /**
         * Each forward passes the ad's interactionType rather than the type argument the SDK
         * supplies, and ignores the view.
         */
        override fun onAdClicked(view: View, type: Int) {
            listener?.onAdClicked(ad.interactionType)
        }

        override fun onAdShow(view: View, type: Int) {
            listener?.onAdShow(ad.interactionType)
        }

        override fun onAdSkip() {
            listener?.onAdSkip()
        }

        override fun onAdTimeOver() {
            listener?.onAdTimeOver()
        }
    }

    companion object {
        const val TYPE_TWO: Int = 2
        const val TYPE_THREE: Int = 3
        const val TYPE_FOUR: Int = 4
        const val TYPE_FIVE: Int = 5
    }
}
