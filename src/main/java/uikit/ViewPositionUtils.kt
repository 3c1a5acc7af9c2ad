package uikit

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object ViewPositionUtils {

    /** Fills [out] with [child]'s bounds in [ancestor]'s coordinates; empty when it is not inside. */
    @JvmStatic
    fun getRelativeRect(ancestor: ViewGroup, child: View?, out: Rect) {
        if (child == null) {
            out.setEmpty()
            return
        }
        out.set(0, 0, child.width, child.height)
        try {
            ancestor.offsetDescendantRectToMyCoords(child, out)
        } catch (e: IllegalArgumentException) {
            out.setEmpty()
        }
    }
}
