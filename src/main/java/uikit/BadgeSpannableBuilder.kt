/*
 * A SpannableStringBuilder that can append text drawn as a bitmap image, followed by an ordinary
 * space.
 */
package uikit

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

class BadgeSpannableBuilder : SpannableStringBuilder() {

    /** Appends [text] drawn as [bitmap], then a space. */
    fun appendBadge(text: String, context: Context, bitmap: Bitmap): BadgeSpannableBuilder {
        // For example, on an empty builder appending "VIP" puts the image span over [0, 3) and the
        // space at offset 3.
        val start = length
        append(text)
        setSpan(
            ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM),
            start,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The exclusive span does not grow over this space or over text appended later.
        append(" ")
        return this
    }
}
