/*
 * The main screen's bottom tab: an icon above small text in a centred column, with a red dot
 * layered over the same frame and hidden until needed. bind() sets the text and icon, and
 * setRequired() shows or hides the dot. The indicator's onSelected and onDeselected calls switch
 * the icon's selected state and the text colour. Swipe progress through onEnter and onLeave
 * changes nothing.
 */
package cn.selnotia.app.android.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.selnotia.app.android.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Bottom tab of the main screen: icon over text, coloured when selected, with a red "required" dot. */
class MainPagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    private val icon = ImageView(context)
    private val text = TextView(context)
    private val dot = View(context)

    init {
        // Density turns dp into px: at density 3 the 24 dp icon is 72 px and the 8 dp dot is 24
        // px.
        val dp = resources.displayMetrics.density
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(icon, LinearLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt()))
        text.textSize = 11f
        column.addView(text)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dot.visibility = View.GONE
        // The dot is centred like the column, then its left margin moves it 16 dp right and its
        // bottom margin moves it 24 dp up from the centre.
        addView(dot, LayoutParams((8 * dp).toInt(), (8 * dp).toInt(), Gravity.CENTER).apply {
            leftMargin = (16 * dp).toInt()
            bottomMargin = (24 * dp).toInt()
        })
        // Starts in the unselected colours so a tab looks right before the indicator reports any
        // selection.
        onDeselected(0, 0)
    }

    fun bind(title: CharSequence?, @DrawableRes iconRes: Int) {
        text.text = title
        icon.setImageResource(iconRes)
    }

    fun setRequired(required: Boolean) {
        dot.visibility = if (required) View.VISIBLE else View.GONE
    }

    override fun onSelected(index: Int, totalCount: Int) {
        icon.isSelected = true
        text.setTextColor(ContextCompat.getColor(context, R.color.selnotia__primary))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        icon.isSelected = false
        text.setTextColor(ContextCompat.getColor(context, R.color.selnotia__tab_text_normal))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
