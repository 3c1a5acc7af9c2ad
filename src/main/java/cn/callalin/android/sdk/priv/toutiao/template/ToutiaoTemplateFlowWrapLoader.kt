/*
 * Requests one Toutiao template (native express) ad for a slot, binds interaction and dislike
 * handlers to it, then renders it. The result always reaches loadCallback.a. A failure carries an
 * exception and a code string. A success, on render, carries f_2 built from the ad view and the
 * ad. load builds the AdSlot and resolves the SDK by appId. Its success branch calls bindListener
 * before render(), so the render callbacks find the listener already set.
 */
package cn.callalin.android.sdk.priv.toutiao.template

import android.app.Activity
import android.content.Context
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import er.e_2
import er.f_2
import er.g_2
import er.h_2

import f4.m0_2

import on.b

import xq.a_2

/**
 * context is read only by bindListener. An Activity enables the dislike dialog. A null context
 * only writes a log line when b.i.j() is true.
 */
class ToutiaoTemplateFlowWrapLoader(val context: Context?) {
    fun load(
        appId: String,
        slotId: String,
        acceptedWidth: Int,
        acceptedHeight: Int,
        loadCallback: a_2<f_2>,
        listener: g_2?
    ) {
        // Asks for a single ad with deep links enabled. The express view size goes through m0_2.b,
        // while the image size takes acceptedWidth and acceptedHeight unchanged.
        val adSlot = AdSlot.Builder()
            .setCodeId(slotId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(
                m0_2.b(acceptedWidth), // 期望模板广告view的size,单位dp
                m0_2.b(acceptedHeight)
            )
            .setImageAcceptedSize(acceptedWidth, acceptedHeight) // 这个参数设置即可，不影响模板广告的size
            .build()
        val toutiaoApi = yq.a_2.c.a(appId)
        // loadNativeExpressAd returns nothing, so the elvis branch runs only when no API was
        // resolved for appId. Nothing is requested then, and the failure is reported with code
        // "-1".
        toutiaoApi?.loadNativeExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {

                // The SDK error code is passed on as a string, and the message goes into the
                // exception text.
                override fun onError(code: Int, message: String?) {
                    loadCallback.a(
                        RuntimeException("load fail,code:$code,msg:$message"),
                        code.toString()
                    )
                }

                override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
                    // A null or empty list counts as a failure with code "-1", so list[0] below
                    // never throws.
                    if (list.isNullOrEmpty()) {
                        loadCallback.a(RuntimeException("error:loaded but data is null"), "-1")
                        return
                    }
                    // Only the first ad is used, which matches setAdCount(1).
                    val mTTAd: TTNativeExpressAd = list[0]
                    // Binding before render() matters: render success and failure are reported
                    // only through this listener.
                    bindListener(mTTAd, listener, loadCallback)
                    mTTAd.render()
                }
            }) ?: loadCallback.a(RuntimeException("no ad manager for appId:$appId"), "-1")
    }

    fun bindListener(
        mTTAd: TTNativeExpressAd,
        listener: g_2?,
        loadCallback: a_2<f_2>
    ) {
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                listener?.onClick()
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            // If destroy throws, the exception is printed and swallowed, so loadCallback still
            // gets the render failure with the SDK code.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                try {
                    mTTAd.destroy()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                loadCallback.a(
                    RuntimeException("render fail,error:$msg,code:$code"),
                    code.toString()
                )
            }

            // The show and load signals come from render success, since onAdShow above is empty.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // Show and the loaded ad are signalled on render success, while onAdShow is left empty.
                listener?.onShow()
                // Inside b.i.c, the code from h_2(mTTAd).a() is computed first. Inside the nested
                // b.i.a, that code is then sent to loadCallback together with the express view and
                // the ad.
                b.i.c {
                    val resultCode = h_2(mTTAd).a()
                    b.i.a {
                        val adView = mTTAd.expressAdView
                        loadCallback.a(
                            f_2(adView, mTTAd), resultCode
                        )
                    }
                }
            }
        })
        (context as? Activity)?.let { activity ->
            mTTAd.setDislikeDialog(e_2(activity) {
                // onClose can fire only from this dislike dialog, which exists only when context
                // is an Activity.
                listener?.onClose()
            })
        }
        // A null context gets a warning when b.i.j() is true. A non-null context that is not an
        // Activity gets neither the dialog nor the warning.
        if (context == null && b.i.j()) {
            b.i.b("没有context，头条模版点击无法关闭")
        }
    }
}
