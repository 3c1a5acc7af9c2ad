/*
 * Adds and removes one kind of coloured underline span on a TextView's Spannable text and keeps
 * the helper's underlines list in step with it. Ranges match only when both ends are equal, so
 * drawing the same range twice adds neither a second list entry nor a second span.
 */
package selectable

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.widget.TextView

object UnderlineRenderer {

    /** Underlines [from, to) and registers the range with [helper]; drawing twice changes nothing. */
    @JvmStatic
    fun drawUnderline(tv: TextView, helper: SelectableTextHelper, from: Int, to: Int) {
        val text = tv.text as? Spannable ?: return
        // Rejects an empty, reversed or out-of-range span; nothing is registered then.
        if (from < 0 || to > text.length || from >= to) return
        if (helper.underlines.none { it.fromIndex == from && it.toIndex == to }) {
            helper.underlines.add(SelectableTextHelper.Underline(from, to))
        }
        // getSpans also returns spans that merely overlap, so only a span with both ends equal
        // counts as the same underline.
        val exists = text.getSpans(from, to, MarkSpan::class.java)
            .any { text.getSpanStart(it) == from && text.getSpanEnd(it) == to }
        if (!exists) {
            text.setSpan(MarkSpan(), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @JvmStatic
    fun removeUnderline(tv: TextView, helper: SelectableTextHelper, from: Int, to: Int) {
        // The list entry is removed even when the text is not Spannable.
        helper.underlines.removeAll { it.fromIndex == from && it.toIndex == to }
        val text = tv.text as? Spannable ?: return
        text.getSpans(from, to, MarkSpan::class.java)
            .filter { text.getSpanStart(it) == from && text.getSpanEnd(it) == to }
            .forEach { text.removeSpan(it) }
    }

    /**
     * Private, so only spans added here are matched on removal, and other UnderlineSpans in the
     * text are left alone.
     */
    private class MarkSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.rgb(0x2F, 0x80, 0xED)
        }
    }
}
