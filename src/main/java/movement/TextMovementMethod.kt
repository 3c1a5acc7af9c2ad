package movement

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * A LinkMovementMethod that fires ClickableSpans (image taps) on a tap only, so a long press is
 * left to text selection.
 */
class TextMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP &&
            event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout()
        ) {
            return false
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val instance = TextMovementMethod()

        fun getInstance(): MovementMethod = instance
    }
}
