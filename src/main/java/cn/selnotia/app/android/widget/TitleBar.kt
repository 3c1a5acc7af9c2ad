/*
 * Lays out the header as a FrameLayout with three overlapping layers: a back icon at the start, a
 * title centred on the whole bar, and an end-aligned row holding a hidden text and a
 * message-centre view. The title is centred on the frame rather than between its neighbours. The
 * public views let callers replace texts, icons and click handlers after construction.
 */
package cn.selnotia.app.android.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.callalin.android.message.view.MessageCenterView
import cn.solvotra.android.edu.R
import utils.DensityUtils

/** A page title row: back icon on the left (finishes the activity by default), centred title, right text and message icon. */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val leftIcon = ImageView(context)
    val title = TextView(context)
    val rightText = TextView(context)
    val messageCenterView = MessageCenterView(context, null)

    init {
        val padding = DensityUtils.dp2px(12f)
        leftIcon.setImageResource(R.drawable.selnotia__ic_back)
        leftIcon.setPadding(padding, 0, padding, 0)
        // The default back action runs only when the context itself is an Activity; with a
        // wrapping context the safe cast gives null and a tap does nothing. Callers may replace
        // this listener.
        leftIcon.setOnClickListener { (context as? Activity)?.finish() }
        addView(leftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))

        title.setTextColor(context.getColor(R.color.widgets_text_main))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        val right = LinearLayout(context)
        right.gravity = Gravity.CENTER_VERTICAL
        rightText.setTextColor(context.getColor(R.color.widgets_text_main))
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Hidden until a caller shows it, so by default the end row holds only the message view.
        rightText.visibility = View.GONE
        right.addView(rightText)
        messageCenterView.setPadding(padding, 0, padding, 0)
        right.addView(messageCenterView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))

        // Set last and only when XML gave no minHeight, making 48dp the fallback bar height.
        if (minimumHeight == 0) minimumHeight = DensityUtils.dp2px(48f)
    }
}
