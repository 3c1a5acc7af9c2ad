package cn.selnotia.app.android.widget

import android.text.TextPaint
import android.text.style.UnderlineSpan

/** An underline drawn in [color] instead of the text colour. */
class ColoredUnderlineSpan(private val color: Int) : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.underlineColor = color
    }
}
