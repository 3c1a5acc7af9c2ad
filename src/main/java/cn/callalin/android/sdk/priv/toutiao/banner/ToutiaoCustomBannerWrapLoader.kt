/*
 * Builds a one-ad banner request for the Bytedance ad SDK and reports the outcome through a single
 * AdCallback. The request goes through the manager looked up by appId. Errors and empty responses
 * reach the listener as a RuntimeException with a code string. A loaded ad is wrapped inside an
 * AdThreads.i.c block and handed on from a nested AdThreads.i.a block.
 */
package cn.callalin.android.sdk.priv.toutiao.banner

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeAd

import on.b as AdThreads

import xq.a_2 as AdCallback
import yq.a_2 as TtAdManager
import zq.a_2 as NativeAdWrap

class ToutiaoCustomBannerWrapLoader {

    /**
     * Requests one banner-type native ad sized to the view. If no manager is returned for appId,
     * no request is made and listener is told of the failure.
     */
    fun load(appId: String,
             slotId: String,
             viewWidth: Int,
             viewHeight: Int,
             listener: AdCallback<NativeAdWrap>) {
        // The image size is the view size exactly as passed in; one ad is requested and only the
        // first entry of the response is used below.
        val slot = AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(viewWidth, viewHeight)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1)
                .build()
        TtAdManager.c.a(appId)
                ?.loadNativeAd(slot, object : TTAdNative.NativeAdListener {
                    override fun onError(i: Int, s: String) {
                        // The SDK error code is passed on as its decimal string, and the SDK
                        // message becomes the exception text.
                        listener.a(RuntimeException(s), i.toString())
                    }

                    override fun onNativeAdLoad(list: List<TTNativeAd>?) {
                        // A null or empty list is reported with code "-1", the same code used when
                        // no manager exists for appId.
                        if (list.isNullOrEmpty()) {
                            listener.a(RuntimeException("Empty ad response"), "-1")
                            return
                        }
                        // The wrap is built in AdThreads.i.c, and the listener is then called
                        // inside AdThreads.i.a with ad.d() as its second argument.
                        AdThreads.i.c {
                            val ad = NativeAdWrap(list[0])
                            AdThreads.i.a {
                                listener.a(ad, ad.d())
                            }
                        }
                    }
                }) ?: listener.a(RuntimeException("no ad manager for appId:$appId"), "-1")
    }
}
