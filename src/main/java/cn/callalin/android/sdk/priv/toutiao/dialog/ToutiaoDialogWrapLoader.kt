/*
 * Requests one Toutiao interaction express ad sized to the screen width minus side margins,
 * renders it, and hands the rendered ad to dataListener. Its height comes from a
 * ToutiaoDialogRespectType factor chosen by respectType. The load request is issued inside
 * AdThreads.i.a. Load errors, an empty result and render failures reach dataListener as a
 * RuntimeException with a code string. Clicks and the successful show go to the optional
 * eventListener.
 */
package cn.callalin.android.sdk.priv.toutiao.dialog

import android.app.Activity
import android.view.View

import ar.b as AdEventListener
import ar.a_2 as DialogAd
import f4.m0_2 as DisplayUtils
import on.b as AdThreads
import xq.a_2 as AdCallback
import yq.a_2 as TtAdManager

import cn.callalin.android.core.config.CallalinConfig

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ToutiaoDialogWrapLoader {

    fun load(appId: String,
             codeId: String,
             context: Activity,
             respectType: Int,
             eventListener: AdEventListener?,
             dataListener: AdCallback<DialogAd>) {
        // Zero and out-of-range values fall back to index 0, so with four types only 1 to 3 are
        // kept as given; for example, 4 or -2 becomes 0. Index 0 and index 1 share the factor 1.
        val respect = if (respectType <= 0 || respectType >= ToutiaoDialogRespectType.values().size) {
            0
        } else {
            respectType
        }
        // Twice DisplayUtils.a(30F) is subtracted from the screen width in pixels, which is read
        // from CallalinConfig's context.
        val widthOfDp = DisplayUtils.a(30F) * 2
        val display = CallalinConfig.getContext().resources.displayMetrics.widthPixels
        val ratio = ToutiaoDialogRespectType.values()[respect].aspectOfHeight
        val widthF = display - widthOfDp.toFloat()
        // Height is width times the factor; for example, a width of 900 with ASPECT_2_3 (1.5)
        // gives a height of 1350.
        val heightDp = widthF * ratio

        val widthDp = DisplayUtils.b(widthF)
        val height = (widthF * ratio).toInt()
        val adManager = TtAdManager.c.a(appId)
        // The express size passes width and height through DisplayUtils.b, while the image size
        // uses the raw values truncated to Int.
        val slot = AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, DisplayUtils.b(heightDp))
                .setImageAcceptedSize(widthF.toInt(), height)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build()
        AdThreads.i.a {
            // With a null manager nothing is loaded and dataListener is told of the failure.
            adManager?.loadInteractionExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(i: Int, s: String?) {
                    dataListener.a(RuntimeException(s), i.toString())
                }

                override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                    // Only the first returned ad is used; a null or empty list is reported as "bad
                    // ad".
                    val ad = list?.firstOrNull()
                    if (ad == null) {
                        dataListener.a(RuntimeException("bad ad"), "bad ad")
                        return
                    }
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdDismiss() {
                            // Dismissal only destroys the ad, and neither listener is told of it.
                            ad.destroy()
                        }

                        override fun onAdClicked(view: View?, p1: Int) {
                            eventListener?.onAdClicked()
                        }

                        override fun onAdShow(p0: View?, p1: Int) {}

                        // A render failure destroys the ad and reports the failure to dataListener.
                        override fun onRenderFail(view: View?, p1: String?, p2: Int) {
                            ad.destroy()
                            dataListener.a(RuntimeException(p1), p2.toString())
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            // After a successful render, the wrap is built in AdThreads.i.c from
                            // the ad, the rendered view and the Activity. Inside AdThreads.i.a,
                            // dataListener then receives it with wrap.b(), and eventListener is
                            // told that the ad was shown.
                            AdThreads.i.c {
                                val wrap = DialogAd(ad, view, context)
                                AdThreads.i.a {
                                    dataListener.a(wrap, wrap.b())
                                    eventListener?.onAdShow()
                                }
                            }
                        }
                    })
                    // Rendered only once the listener is set, so no render result is missed.
                    ad.render()
                }
            }) ?: dataListener.a(RuntimeException("no ad manager for appId:$appId"), "-1")
        }
    }
}
