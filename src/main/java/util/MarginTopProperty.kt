/*
 * Animatable top margin of a view; it needs layout params that are MarginLayoutParams.
 */
package util

import android.util.Property
import android.view.View
import android.view.ViewGroup

/** The view's top margin, for animators. */
class MarginTopProperty : Property<View, Int>(Int::class.java, "marginTop") {

    /**
     * The cast throws ClassCastException when the view's layout params carry no margins.
     */
    override fun get(view: View): Int = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    override fun set(view: View, value: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = value
        // Changing the params alone does not lay the view out again, so each animated value is
        // applied here.
        view.requestLayout()
    }
}
