package uikit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import html.HtmlSpanConfig
import ui.text.setHtml as setHtmlText

/**
 * ui.text.setHtml with the options built from [callback]; the HTML goes after the badge.
 */
fun TextView.setHtml(
    source: String,
    callback: HtmlSpanConfig.Callback?,
    isAnalysisUi: Boolean = false,
    maxWidth: Int,
    badgeBuilder: BadgeSpannableBuilder? = null
) {
    setHtmlText(source, HtmlSpanConfig.Options(callback, maxWidth), isAnalysisUi, maxWidth, badgeBuilder)
}

/**
 * Draws a view that has no parent: measured unbounded and laid out at its measured size. Null when
 * it has no size.
 */
fun View.createBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap? {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    layout(0, 0, measuredWidth, measuredHeight)
    if (measuredWidth <= 0 || measuredHeight <= 0) return null
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, config)
    draw(Canvas(bitmap))
    return bitmap
}
