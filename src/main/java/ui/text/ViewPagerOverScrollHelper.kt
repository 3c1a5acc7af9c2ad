/*
 * Detects a horizontal drag past either end of a ViewPager and reports it through
 * OverScrollListener: a leftward swipe on the last page calls onRightOverScroll, a rightward swipe
 * on the first page calls onLeftOverScroll. attach stores the paging touch slop and installs a
 * touch listener whose DOWN, MOVE and UP/CANCEL branches share the start point and the dragged and
 * firstMove flags held on the helper, so one helper serves one pager at a time. The listener
 * always returns false, so the pager still handles every event itself.
 */
package ui.text

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ViewPagerOverScrollHelper {

    private var touchSlop: Int = 0

    private var dragged = false

    private var downX = -1f

    private var downY = -1f

    private var firstMove = true

    @SuppressLint("ClickableViewAccessibility")
    fun attach(pager: ViewPager, onOverScrollListener: OverScrollListener) {
        touchSlop = ViewConfiguration.get(pager.context).scaledPagingTouchSlop
        pager.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // 手指按下时记录点的坐标
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        dragged = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.x
                        val moveY = event.y
                        // The start point is reset at the first MOVE of a gesture, so distance is
                        // measured from there rather than from ACTION_DOWN; UP and CANCEL set
                        // firstMove back to true.
                        if (firstMove) {
                            firstMove = false
                            downX = moveX
                            downY = moveY
                        }
                        val diffX = moveX - downX
                        val diffY = moveY - downY
                        // A move counts as a drag only when it is wider than the slop and less
                        // tall than it; with a slop of 16, dx 20 and dy 10 sets dragged while dx
                        // 20 and dy 20 does not. Once set, dragged stays true until the next
                        // ACTION_DOWN.
                        if (abs(diffX) > touchSlop && abs(diffY) < touchSlop) {
                            dragged = true
                        }
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    -> {
                        firstMove = true
                        if (!dragged) return false
                        val endX = event.getX(0)
                        val diffX = endX - downX
                        // With a null adapter the last index is -1, which a currentItem counted
                        // from 0 does not match, so onRightOverScroll is not reached.
                        if (diffX <= -touchSlop) {
                            if (pager.currentItem == (pager.adapter?.count ?: 0) - 1) {
                                onOverScrollListener.onRightOverScroll()
                                return false
                            }
                        }
                        if (diffX >= touchSlop) {
                            if (pager.currentItem == 0) {
                                onOverScrollListener.onLeftOverScroll()
                            }
                        }
                    }
                    else -> {}
                }
                return false
            }
        })
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the edge it needs.
     */
    interface OverScrollListener {
        fun onLeftOverScroll() {}
        fun onRightOverScroll() {}
    }
}
