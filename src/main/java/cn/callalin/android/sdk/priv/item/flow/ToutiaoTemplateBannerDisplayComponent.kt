/*
 * Tints the cover view of a Toutiao template banner with the cover color from the current UI
 * config, and again on each change event for this ad's request id. init looks up the cover,
 * applies the config, and then registers on the shared channel; release unregisters.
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
 * 头条模板-横幅
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ToutiaoTemplateBannerDisplayComponent(param: ComponentParam) : BaseDisplayComponent(param) {

    private var cover: View? = null

    /**
     * Events for other request ids are ignored, so one ad's change does not recolor another.
     */
    private val uiChangeListener: UiConfigListener = object : UiConfigListener {
        override fun onUiConfigChanged(requestId: Long, uiConfig: UiConfig) {
            if (this@ToutiaoTemplateBannerDisplayComponent.param.ad()?.adLogicModel?.requestId == requestId) {
                updateByUiConfig(uiConfig)
            }
        }
    }

    /**
     * Any of the three config subtypes supplies a cover color. If more than one check matches, the
     * last match sets the color, and other types leave the cover unchanged.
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

        UiChangeRegistry.register(UiChangeChannel.instance, uiChangeListener)
    }

    override fun release() {
        super.release()
        UiChangeRegistry.unregister(UiChangeChannel.instance, uiChangeListener)
    }
}
