/*
 * Replaces the spanned characters with a small tip string drawn in its own paint, placed so that
 * it ends where those characters would end. The span reports zero width, so it adds no horizontal
 * space. It grows the line's bottom by the tip's text size to make room for the tip. maxWidth caps
 * how far right the tip may reach.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import utils.DensityUtils
import utils.ScreenUtils
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.ArchApp
import ui.text.ScoreFormatter

class TipsSpan(
    private val tips: String,
    color: Int = ResourcesCompat.getColor(ArchApp.getApp().resources, R.color.selnotia__red, null),
    textSize: Float = 9f,
    private var maxWidth: Int = -1
) : ReplacementSpan() {

    private val paint: Paint = Paint()
    /**
     * The width of tips in the tip paint, measured once in init and used for both alignment and
     * clamping.
     */
    private var textWidth: Float = 0f

    init {
        paint.textSize = ScoreFormatter.spToPx(textSize)
        paint.color = color
        paint.style = Paint.Style.FILL
        textWidth = paint.measureText(tips, 0, tips.length)
        val windowManager = CallalinConfig.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth = ScreenUtils.getScreenWidth(windowManager)
        // A negative maxWidth means none was given. Both that case and any value wider than the
        // screen become the screen width minus 40dp, e.g. a 1080px screen at density 3 gives 960.
        if (maxWidth < 0 || screenWidth < maxWidth) {
            maxWidth = screenWidth - DensityUtils.dp2px(40f)
        }
    }

    // Draws the tips so that they end where the spanned text ends, kept within 0..maxWidth.
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The passed paint measures the spanned text, while this.paint draws the tip. For example,
        // x 100, spanned text 50 wide and tips 30 wide give left 120; with maxWidth 140 the tip is
        // pulled back to 110.
        var left = x + paint.measureText(text.subSequence(start, end).toString()) - textWidth
        left = when {
            left < 0 -> 0f
            left + textWidth > maxWidth -> maxWidth - textWidth
            else -> left
        }
        canvas.drawText(tips, left, bottom.toFloat() - DensityUtils.dp2px(1f), this.paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let {
            // Only fm.bottom grows, adding line height below the text; returning 0 means the span
            // takes no horizontal room.
            it.bottom += this.paint.textSize.toInt()
        }
        return 0
    }
}
