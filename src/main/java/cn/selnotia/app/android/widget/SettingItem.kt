/*
 * Builds the row in code, adding every child in the constructor in a fixed left-to-right order: an
 * optional icon, the title, the dot, the hint, then the arrow. The icon and title come from the
 * layout attributes. After construction, callers change only the title (through the public
 * titleView), the dot's visibility and the hint text.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.solvotra.android.edu.R
import utils.DensityUtils

/** A settings row: icon and title (android:icon / android:title), a red "required" mark, a hint and an arrow. */
class SettingItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Public so callers can change the title's text or style after construction.
     */
    val titleView = TextView(context)
    private val requiredMark = View(context)
    private val descView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val gap = DensityUtils.dp2px(10f)
        // The 16dp default padding is applied only when both sides are zero, so any horizontal
        // padding set in XML is kept as given, even if only one side is set.
        if (paddingLeft == 0 && paddingRight == 0) setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0)
        // View's constructor has already read android:minHeight, so 52dp is only a fallback for
        // rows that set no minimum height.
        if (minimumHeight == 0) minimumHeight = DensityUtils.dp2px(52f)

        // The TypedArray is recycled only after both the icon and the title are read. With no icon
        // attribute no ImageView is added at all, and the title becomes the first child.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
        attributes.getDrawable(R.styleable.SettingItem_android_icon)?.let {
            val icon = ImageView(context)
            icon.setImageDrawable(it)
            addView(icon, LayoutParams(DensityUtils.dp2px(22f), DensityUtils.dp2px(22f)).apply { rightMargin = gap })
        }
        titleView.text = attributes.getText(R.styleable.SettingItem_android_title)
        attributes.recycle()

        titleView.setTextColor(context.getColor(R.color.widgets_text_main))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        addView(titleView)

        requiredMark.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(context.getColor(R.color.selnotia__red))
        }
        // GONE rather than INVISIBLE, so the dot takes no space until setRequired(true).
        requiredMark.visibility = GONE
        addView(requiredMark, LayoutParams(DensityUtils.dp2px(6f), DensityUtils.dp2px(6f)).apply { leftMargin = DensityUtils.dp2px(4f) })

        descView.gravity = Gravity.END
        descView.setTextColor(context.getColor(R.color.widgets_text_sub))
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Width 0 with weight 1 gives the hint all the space left between the dot and the arrow,
        // which keeps the arrow at the right edge. END gravity puts short hints against the arrow.
        addView(descView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = gap; rightMargin = gap })

        val arrow = ImageView(context)
        arrow.setImageResource(R.drawable.selnotia__ic_arrow_right_small)
        addView(arrow)
    }

    fun setRequired(required: Boolean) {
        requiredMark.visibility = if (required) VISIBLE else GONE
    }

    fun setDesc(desc: CharSequence?) {
        descView.text = desc
    }
}
