/*
 * Shows a row of page dots for a banner inside the given container. showIndicators rebuilds one
 * inflated view per page and highlights the first dot. selectIndicator is then called as pages
 * change, widening and brightening the current dot and narrowing and dimming the rest.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import utils.DensityUtils
import cn.selnotia.app.android.R

class BannerIndicator(private val indicatorContainer: ViewGroup) {

    private val context: Context = indicatorContainer.context

    fun showIndicators(count: Int) {
        indicatorContainer.removeAllViews()
        // With zero or one page no dots are shown; the container was already cleared above.
        if (count <= 1) {
            return
        }
        val inflater = LayoutInflater.from(context)
        for (i in 0 until count) {
            val indicator = inflater.inflate(R.layout.selnotia__banner_indicator, indicatorContainer, false)
            indicatorContainer.addView(indicator, i)
        }
        selectIndicator(0, count)
    }

    fun selectIndicator(position: Int, count: Int) {
        // The modulo lets a looping banner pass raw positions, e.g. count 3 and position 7 select
        // dot 1.
        val index = position % count
        val childCount = indicatorContainer.childCount
        for (i in 0 until childCount) {
            // The root view of each inflated indicator must be an ImageView, or this cast throws.
            val indicator = indicatorContainer.getChildAt(i) as ImageView
            if (i == index) {
                setIndicatorWidth(indicator, DensityUtils.dp2px(12f))
                indicator.alpha = 1f
            } else {
                setIndicatorWidth(indicator, DensityUtils.dp2px(8f))
                indicator.alpha = 0.5f
            }
        }
    }

    private fun setIndicatorWidth(indicator: ImageView, width: Int) {
        val params = indicator.layoutParams
        params.width = width
        indicator.layoutParams = params
    }
}
