package html

import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * A weak handle on the TextView an HTML text is shown in, so a late image can re-lay it out.
 */
class HtmlTextViewWrapper(tv: TextView) {

    private val ref = WeakReference(tv)

    val textView: TextView?
        get() = ref.get()

    fun refresh() {
        val tv = ref.get() ?: return
        tv.text = tv.text
    }
}
