/*
 * Turns question HTML into a Spanned whose images load asynchronously and can be tapped. toSpanned
 * parses the HTML with an image getter that hands each src to loadImage. loadImage returns a
 * placeholder drawable at once, fills it when Glide delivers the image, then asks the wrapper to
 * refresh the TextView so the new size is laid out. After parsing, each ImageSpan gets a
 * ClickableSpan over the same range that reports the image urls in text order and the tapped
 * index.
 */
package html

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Question HTML to Spanned: text markup by [Html.fromHtml], images loaded by Glide into
 * placeholders, each image tappable through [HtmlSpanConfig.Callback].
 */
object HtmlSpanner {

    @JvmStatic
    fun toSpanned(
        source: String,
        wrapper: HtmlTextViewWrapper,
        config: HtmlSpanConfig,
        width: Int,
        textSize: Int,
        isAnalysisUi: Boolean
    ): Spanned {
        // Cap for wide images: maxImageWidth if it is positive and smaller than width, else width;
        // e.g. 600 with width 1080 gives 600, and 0 gives 1080.
        val maxWidth = config.options?.maxImageWidth?.takeIf { it > 0 }?.let { minOf(it, width) } ?: width
        val getter = Html.ImageGetter { src -> loadImage(src, wrapper, maxWidth, textSize) }
        val builder = SpannableStringBuilder(
            Html.fromHtml(source.replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY, getter, null)
        )
        // Trailing newlines, as left by a final line break or paragraph, are trimmed so no blank
        // lines follow the last content.
        while (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
            builder.delete(builder.length - 1, builder.length)
        }
        // Sorted by start, so the index passed to onImageClick matches the image's place in the
        // text and in urls.
        val images = builder.getSpans(0, builder.length, ImageSpan::class.java)
            .sortedBy { builder.getSpanStart(it) }
        val urls = images.map { it.source ?: "" }
        images.forEachIndexed { index, span ->
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    config.callback?.onImageClick(urls, index)
                }
            }, builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun loadImage(src: String?, wrapper: HtmlTextViewWrapper, maxWidth: Int, textSize: Int): Drawable {
        val holder = HolderDrawable()
        val tv = wrapper.textView
        if (src.isNullOrEmpty() || tv == null) return holder
        Glide.with(tv.context.applicationContext).load(src).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Kept at least 1 so the divisions below never divide by zero.
                var w = resource.intrinsicWidth.coerceAtLeast(1)
                var h = resource.intrinsicHeight.coerceAtLeast(1)
                // With textSize 40, a 60x30 image has 30 <= 80 and becomes 80x40; a 1000x500 image
                // with maxWidth 600 becomes 600x300.
                if (h <= textSize * 2) {
                    // A small (formula) image is fitted to the text height.
                    w = w * textSize / h
                    h = textSize
                } else if (maxWidth in 1 until w) {
                    h = h * maxWidth / w
                    w = maxWidth
                }
                resource.setBounds(0, 0, w, h)
                holder.inner = resource
                holder.setBounds(0, 0, w, h)
                wrapper.refresh()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return holder
    }

    private class HolderDrawable : Drawable() {
        var inner: Drawable? = null

        init {
            setBounds(0, 0, 1, 1)
        }

        override fun draw(canvas: Canvas) {
            inner?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
