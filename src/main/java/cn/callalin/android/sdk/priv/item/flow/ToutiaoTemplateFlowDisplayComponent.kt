/*
 * Tints the cover view of a Toutiao template feed item from the current UI config and on each
 * change event matching this ad's request id. It works like the banner variant but uses the
 * flow-specific registry calls.
 */
package cn.callalin.android.sdk.priv.item.flow

import android.view.View

import androidx.annotation.RestrictTo

import bn.TemplateUiConfig
import bn.UiConfig

import cn.callalin.android.advert_sdk.R

import dn.Flow2UiConfig
import dn.FlowUiConfig

import wn.ComponentParam

import wp.UiChangeChannel
import wp.UiChangeRegistry
import wp.UiConfigListener

import xn.BaseDisplayComponent

/**
 * 头条模板-信息流
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ToutiaoTemplateFlowDisplayComponent(param: ComponentParam) : BaseDisplayComponent(param) {

    private var cover: View? = null
    private val uiChangeListener: UiConfigListener = object : UiConfigListener {
        override fun onUiConfigChanged(requestId: Long, uiConfig: UiConfig) {
            if (this@ToutiaoTemplateFlowDisplayComponent.param.ad()?.adLogicModel?.requestId == requestId) {
                updateByUiConfig(uiConfig)
            }
        }
    }

    /**
     * Any of the three subtypes supplies the cover color, and when several checks match, the last
     * match wins.
     */
    private fun updateByUiConfig(uiConfig: UiConfig?) {
        if (uiConfig is TemplateUiConfig) {
            cover?.setBackgroundColor(uiConfig.coverColor())
        }
        if (uiConfig is FlowUiConfig) {
            cover?.setBackgroundColor(uiConfig.coverColor())

        }
        if (uiConfig is Flow2UiConfig) {
            cover?.setBackgroundColor(uiConfig.coverColor())
        }
    }

    override fun init() {
        cover = param.view().findViewById(R.id.cover)
        updateByUiConfig(param.config().uiConfig)
        // registerFlow must be paired with unregisterFlow in release, not with the plain
        // unregister.
        UiChangeRegistry.registerFlow(UiChangeChannel.instance, uiChangeListener)
    }

    override fun release() {
        super.release()
        UiChangeRegistry.unregisterFlow(UiChangeChannel.instance, uiChangeListener)
    }
}
