/*
 * Adds sentence selection and underlining to one TextView. A touch listener records where the
 * finger went down, and the long-click handler uses that point to pick the sentence there,
 * highlight it and show a popup above it. The popup's buttons copy the range, hand it to
 * UnderlineRenderer to underline, or remove the underlines that overlap it, then tell the add or
 * remove listener. The helper and UnderlineRenderer share the underlines list, which holds ranges
 * of text offsets.
 */
package selectable

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaSelectableTextPopWindowBinding

/**
 * Long press selects the sentence under the finger and pops up 复制 / 划线 / 取消划线.
 * [underlines] holds the marked ranges; [UnderlineRenderer] draws them.
 */
class SelectableTextHelper private constructor(val textView: TextView, private val textSize: Float) {

    /**
     * Half-open ranges [fromIndex, toIndex) of text offsets, added and removed by
     * UnderlineRenderer; the helper only reads it to decide whether to offer removal.
     */
    val underlines: MutableList<Underline> = ArrayList()

    private var addListener: OnUnderlineAddListener? = null
    private var removeListener: OnUnderlineRemoveListener? = null
    private var touchX = 0f
    private var touchY = 0f
    /**
     * One span instance is reused, so setting it again moves it, and at most one sentence is
     * highlighted at a time.
     */
    private val selectionSpan = BackgroundColorSpan(ContextCompat.getColor(textView.context, R.color.answer_selection))
    private val popup: PopupWindow
    private val popBinding = SelnotiaSelectableTextPopWindowBinding.inflate(LayoutInflater.from(textView.context))
    /**
     * Bounds of the last selection, read later by the popup buttons; selEnd is exclusive.
     */
    private var selStart = 0
    private var selEnd = 0

    init {
        // Popup labels are scaled to 70% of the size given to the Builder; only direct TextView
        // children of the popup root are changed.
        popBinding.root.children().forEach { it.textSize = textSize * 0.7f }
        popup = PopupWindow(popBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = true
        // Any way the popup closes, whether by a button or an outside touch, clears the highlight.
        popup.setOnDismissListener { (textView.text as? Spannable)?.removeSpan(selectionSpan) }
        popBinding.tvCopy.setOnClickListener {
            val cm = textView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", textView.text.subSequence(selStart, selEnd)))
            popup.dismiss()
        }
        popBinding.tvMark.setOnClickListener {
            popup.dismiss()
            UnderlineRenderer.drawUnderline(textView, this, selStart, selEnd)
            addListener?.onUnderlineAdd()
        }
        // Removes every underline that overlaps the selection, including one that only partly
        // overlaps it.
        popBinding.tvUnmark.setOnClickListener {
            popup.dismiss()
            // filter copies the matches first, because removeUnderline removes from underlines,
            // and removing from that list while iterating over it would throw.
            val removed = underlines.filter { it.fromIndex < selEnd && it.toIndex > selStart }
            removed.forEach { UnderlineRenderer.removeUnderline(textView, this, it.fromIndex, it.toIndex) }
            removeListener?.onUnderlineRemove()
        }
        // Returns false, so the touch is not consumed and the long click still fires.
        textView.setOnTouchListener(TouchRecorder())
        textView.setOnLongClickListener {
            showSelection()
            true
        }
    }

    fun setOnUnderlineAddListener(listener: OnUnderlineAddListener) {
        addListener = listener
    }

    fun setOnUnderlineRemoveListener(listener: OnUnderlineRemoveListener) {
        removeListener = listener
    }

    /**
     * Returns without selecting when the text is not a Spannable or is empty.
     */
    private fun showSelection() {
        val text = textView.text as? Spannable ?: return
        if (text.isEmpty()) return
        // The clamp keeps the offset on a real character even when the touch lands past the end of
        // the text. The empty check above matters because coerceIn(0, -1) would throw.
        val offset = textView.getOffsetForPosition(touchX, touchY).coerceIn(0, text.length - 1)
        var start = offset
        // Walks back to just after the previous stop character. Walking forward then takes in the
        // stop that ends the sentence. For example, in "甲乙。丙丁。" a press on 丙 (offset 3) gives
        // start 3, stops at 。 (offset 5), and ends at 6, so the selection is "丙丁。".
        while (start > 0 && text[start - 1] !in STOPS) start--
        var end = offset
        while (end < text.length && text[end] !in STOPS) end++
        if (end < text.length) end++
        if (end <= start) return
        selStart = start
        selEnd = end
        text.setSpan(selectionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The unmark button is shown only when an underline overlaps the selection.
        popBinding.tvUnmark.visibility =
            if (underlines.any { it.fromIndex < end && it.toIndex > start }) View.VISIBLE else View.GONE
        val layout = textView.layout ?: return
        val loc = IntArray(2)
        textView.getLocationInWindow(loc)
        val line = layout.getLineForOffset(start)
        val x = loc[0] + textView.totalPaddingLeft + layout.getPrimaryHorizontal(start).toInt()
        // Places the popup three text sizes above the top of the selection's first line, in window
        // coordinates, and keeps y at 0 or more.
        val y = loc[1] + textView.totalPaddingTop + layout.getLineTop(line) - (textSize * 3).toInt()
        popup.showAtLocation(textView, Gravity.NO_GRAVITY, x, y.coerceAtLeast(0))
    }

    private fun ViewGroup.children(): List<TextView> =
        (0 until childCount).mapNotNull { getChildAt(it) as? TextView }

    private inner class TouchRecorder : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchX = event.x
                touchY = event.y
            }
            return false
        }
    }

    class Underline(val fromIndex: Int, val toIndex: Int)

    /**
     * Collects the text size before construction; it defaults to 16 and sets both the popup text
     * scale and the popup's vertical offset.
     */
    class Builder(private val textView: TextView) {
        private var textSize = 16f

        fun setTextSize(textSize: Float): Builder {
            this.textSize = textSize
            return this
        }

        fun build(): SelectableTextHelper = SelectableTextHelper(textView, textSize)
    }

    interface OnUnderlineAddListener {
        fun onUnderlineAdd()
    }

    interface OnUnderlineRemoveListener {
        fun onUnderlineRemove()
    }

    private companion object {
        const val STOPS = "。！？；\n"
    }
}
