/*
 * Draws a guide overlay: the whole view is dimmed with translucent black, the rect held by
 * GuideRect is outlined in white, and the text is drawn right-aligned to the rect's right edge
 * below it. A tap anywhere detaches the view from its parent when that parent is a ViewGroup.
 */
package guideview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

/** The area a guide highlights, in decor-view coordinates. */
class GuideRect(val rect: Rect)

/** A dimmed overlay with [guideRect] outlined and [text] under it; a tap removes it. */
@SuppressLint("ViewConstructor")
class GuideView(context: Context, private val guideRect: GuideRect, private val text: String) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { (parent as? android.view.ViewGroup)?.removeView(this) }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0x99000000.toInt())
        val r = guideRect.rect
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.displayMetrics.density * 2
        canvas.drawRect(r, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = resources.displayMetrics.scaledDensity * 16
        paint.textAlign = Paint.Align.RIGHT
        // The baseline sits 1.5 text sizes below the rect's bottom, so the glyphs clear the
        // outline.
        canvas.drawText(text, r.right.toFloat(), r.bottom + paint.textSize * 1.5f, paint)
    }
}
