/*
 * Binds an ad item's data into a small-image link layout at the bottom of a feed card, and keeps
 * its colors in step with UI config changes made at runtime. init first looks up the child views,
 * then fills in the text, image, call-to-action and close controls, and then registers a listener
 * on the shared UI change channel. release removes that listener. Colors come from whichever
 * config subtype is current, both at bind time and whenever a change event carries this ad's
 * request id.
 */
package cn.callalin.android.sdk.priv.item.flow

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

import bn.UiConfig

import cn.callalin.android.advert_sdk.R
import cn.callalin.android.sdk.advert.view.AdImageView
import cn.callalin.android.sdk.priv.logic.stat.track.base.AsyncSimpleTrackTask
import cn.callalin.android.sdk.priv.logic.stat.track.base.OsTrackType

import dn.Flow2UiConfig
import dn.FlowUiConfig

import f4.DisplayUtils
import f4.StringUtils

import fo.FlowBottomLinkHelper

import kr.AdLogger

import pn.AdSdk

import wn.ComponentParam

import wp.UiChangeChannel
import wp.UiChangeRegistry
import wp.UiConfigListener

import xn.BaseDisplayComponent

/**
 * 链接-信息流-底部小图
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class FlowBottomLinkDisplaySmallComponent(param: ComponentParam) : BaseDisplayComponent(param) {

    private var imageCover: View? = null
    private var imageView: AdImageView? = null
    private var title: TextView? = null
    private var description: TextView? = null
    private var close: ImageView? = null
    private var clickCTA: View? = null
    private var closeLayout: View? = null
    private var linkText: TextView? = null
    private var divider: View? = null
    private var label: TextView? = null

    /**
     * Change events are broadcast on a shared channel, so only events whose request id matches
     * this component's ad restyle it, and other ads' changes are ignored.
     */
    private val uiChangeListener: UiConfigListener = object : UiConfigListener {
        override fun onUiConfigChanged(requestId: Long, uiConfig: UiConfig) {
            if (this@FlowBottomLinkDisplaySmallComponent.param.ad()?.adLogicModel?.requestId == requestId) {
                updateByUiConfig(uiConfig)
            }
        }
    }

    /**
     * Must run before updateUI, which reads these fields. A view missing from the layout leaves
     * its field null, and the safe calls later skip it. Clearing will-not-draw lets the root view
     * run its own onDraw.
     */
    private fun findViews() {
        param.view().setWillNotDraw(false)
        imageCover = param.view().findViewById(R.id.images_cover)
        imageView = param.view().findViewById(R.id.imageView)
        divider = param.view().findViewById(R.id.divider)
        title = param.view().findViewById(R.id.title)
        close = param.view().findViewById(R.id.close)
        clickCTA = param.view().findViewById(R.id.clickCTA)
        closeLayout = param.view().findViewById(R.id.closeLayout)
        description = param.view().findViewById(R.id.description)
        linkText = param.view().findViewById(R.id.linkText)
        label = param.view().findViewById(R.id.label)

        updateByUiConfig(param.config().uiConfig)
    }

    /**
     * Only closeable ads get a tag drawable and a click handler. Otherwise both are set to null,
     * which clears any earlier close icon and listener.
     */
    private fun setTagClose(@DrawableRes tagRes: Int) {
        var listener: View.OnClickListener? = null
        var drawable: Drawable? = null
        if (param.ad()?.closeable == true) {
            listener = View.OnClickListener {
                adItemHandler?.close(true)
            }
            drawable = AdSdk.instance.context().resources.getDrawable(tagRes)
            // The 15 by 11 dp bounds are converted to pixels for the current display density.
            val w: Int = DisplayUtils.dpToPx(15f)
            val h: Int = DisplayUtils.dpToPx(11f)

            drawable?.setBounds(0, 0, w, h)
        }

        close?.setImageDrawable(drawable)
        close?.setOnClickListener(listener)
    }

    /**
     * Applies colors only when the config is a Flow2UiConfig. Unlike the flow variant, it also
     * swaps the close tag icon, and a zero resource id keeps the current icon.
     */
    private fun updateByFlow2UIConfig(uiConfig: UiConfig?) {
        if (uiConfig == null) {
            return
        }
        if (uiConfig is Flow2UiConfig) {
            imageCover?.background = ColorDrawable(uiConfig.coverColor())
            divider?.setBackgroundColor(uiConfig.dividerColor())
            title?.setTextColor(uiConfig.titleColor())
            description?.setTextColor(uiConfig.descriptionColor())
            if (uiConfig.tagCloseRes() != 0) {
                setTagClose(uiConfig.tagCloseRes())
            }
            param.view().setBackgroundColor(uiConfig.backgroundColor())
        }
    }

    private fun updateByFlowUIConfig(uiConfig: UiConfig?) {
        if (uiConfig == null) {
            return
        }
        if (uiConfig is FlowUiConfig) {
            imageCover?.background = ColorDrawable(uiConfig.coverColor())
            divider?.setBackgroundColor(uiConfig.dividerColor())
            title?.setTextColor(uiConfig.titleColor())
            description?.setTextColor(uiConfig.descriptionColor())
            param.view().setBackgroundColor(uiConfig.backgroundColor())
        }
    }


    /**
     * Both updaters run in turn, and each checks its own subtype, so a config of neither type
     * changes nothing.
     */
    private fun updateByUiConfig(uiConfig: UiConfig?) {
        updateByFlow2UIConfig(uiConfig)
        updateByFlowUIConfig(uiConfig)
    }

    private fun updateUI() {
        param.view().visibility = View.VISIBLE

        title?.text = adItemHandler?.h()

        // The description is shown only when it has text. The title gets one line next to a
        // description and up to three lines without one; for example, an empty value gives
        // maxLines 3.
        if (StringUtils.hasText(adItemHandler?.p())) {
            description?.text = adItemHandler?.p()
        } else {
            description?.visibility = View.GONE
        }
        if (adItemHandler?.p()?.isNotEmpty() == true) {
            title?.maxLines = 1
        } else {
            title?.maxLines = 3
        }


        label?.text = adItemHandler?.n() ?: ""
        // A null or blank label is hidden with INVISIBLE rather than GONE, so it still holds its
        // space in the layout.
        if (adItemHandler?.n().isNullOrBlank()) {
            label?.visibility = View.INVISIBLE
        }

        // The first entry of allImagesNoAvatar supplies the URL. A missing or empty list yields
        // null.
        val imageUrl = param.adItem()?.adItemLogicModel
            ?.allImagesNoAvatar
            ?.firstOrNull()
            ?.image

        imageView?.setImageByUrl(imageUrl)

        // A negative configured radius falls back to 4 dp, and zero or more is used as given; for
        // example, 0 gives square corners.
        if (param.config().imageRoundCornerInDp >= 0) {
            imageView?.cornerRadiusInDp = param.config().imageRoundCornerInDp
        } else {
            imageView?.cornerRadiusInDp = 4//restore to default 4

        }

        val text = adItemHandler
            ?.let { it.G() }
            ?.let { FlowBottomLinkHelper.getExtra(it) }
            ?.let { it.ctaText }
        // Null or blank extra CTA text falls back to the helper's default text.
        var ctaText = text?.takeIf { it.isNullOrBlank() == false } ?: FlowBottomLinkHelper.defaultCtaText()
        linkText?.text = ctaText

        // The CTA records a clickCTA track event and then forwards to the root view's click, so
        // the usual ad click handling runs.
        clickCTA?.setOnClickListener {
            adItemHandler?.also {
                AsyncSimpleTrackTask(it.G(), OsTrackType.clickCTA).execute()
                param.view().performClick()
            }
        }
        closeLayout?.setOnClickListener {
            adItemHandler?.close(true)
        }

        // The close area is shown only when F() reports closeable; otherwise it takes no space.
        if (adItemHandler?.F()?.closeable == true) {
            closeLayout?.visibility = View.VISIBLE
        } else {
            closeLayout?.visibility = View.GONE
        }

        updateByUiConfig(param.config().uiConfig)
    }

    override fun init() {
        findViews()
        updateUI()

        // The listener is registered only when hadDestroy is exactly false. When it is null or
        // true, the code just logs and no change events arrive.
        if (param.ad()?.adLogicModel?.hadDestroy == null || param.ad()?.adLogicModel?.hadDestroy == true) {
            AdLogger.instance.logger().forAd(param.ad()).info("flow small:destroyed ignore addListener")
        } else {
            UiChangeRegistry.register(UiChangeChannel.instance, uiChangeListener)
        }


    }

    /**
     * Unregistering here pairs with the registration in init; the image view's own resources are
     * released as well.
     */
    override fun release() {
        super.release()
        imageView?.release()
        UiChangeRegistry.unregister(UiChangeChannel.instance, uiChangeListener)
    }
}
