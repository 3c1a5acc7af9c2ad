/*
 * Splits a flat list of sign-in days into pages of seven and shows each page in a ViewPager.
 * setData has to run before the pager asks for pages, and it records which page holds today in
 * currentPage. createPage then builds a row of day views, each bound by its own
 * SignDayItemPresenter with the shared listener and view model. It spaces the days evenly and
 * fills out a short last page.
 */
package jifen.signin

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import callback.SignInCallback
import cn.callalin.android.jifen.lib.R
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel
import cn.callalin.android.jifen.lib.taskcenter.mvp.view.SignDayItemView
import java.util.Calendar
import presenter.SignDayItemPresenter
import utils.CollectionUtils
import utils.ViewUtils

class SignInPagerAdapter : PagerAdapter() {

    companion object {

        const val DAYS_PER_WEEK: Int = 7
    }

    var listener: SignInCallback? = null
    var viewModel: MySignInInfoViewModel? = null
    var currentPage: Int = 0
        private set
    /**
     * Each inner list holds one page of at most seven days in input order; it stays null until
     * setData first runs.
     */
    private var pages: MutableList<MutableList<SignInData>>? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return pages?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = createPage(container, position)
        container.addView(page)
        return page
    }

    /**
     * A null input leaves an empty page list, so getCount returns 0. Example: ten days give a page
     * of seven and a page of three, and if the ninth day is today, currentPage becomes 1. If no
     * day matches, currentPage keeps its earlier value.
     */
    fun setData(data: List<SignInData>?) {
        pages = mutableListOf()
        if (data == null) {
            return
        }

        var currentPageList = mutableListOf<SignInData>()
        var currentPageIndex = 0
        var currentPos = 0
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Month and day are written without zero padding, so an item's date matches here only when
        // its string uses the same form; the isToday flag is checked first.
        val today = "${year}-${month}-${dayOfMonth}"
        for (index in 0 until data.size) {
            val signIndItem = data[index]
            if (signIndItem.isToday || today == signIndItem.date) {
                currentPage = currentPageIndex
            }
            currentPageList.add(signIndItem)
            currentPos++

            // a page is closed after every seven days and after the last one
            if (currentPos == DAYS_PER_WEEK || data.size - 1 == index) {
                pages?.add(currentPageList)
                currentPageList = mutableListOf()
                currentPageIndex++
                currentPos = 0
            }
        }
    }

    private fun createPage(container: ViewGroup, position: Int): View {
        if (CollectionUtils.isEmpty(pages)) {
            return ViewUtils.newInstance(container, R.layout.jifen__item_task_center_serial_days_page)
        }
        val dayList = pages!![position]
        val pageView = ViewUtils.newInstance(container, R.layout.jifen__item_task_center_serial_days_page) as RelativeLayout
        val linearLayout = pageView.findViewById<View>(R.id.days_container) as LinearLayout
        // Spreads the leftover width over the six gaps between seven day views. Example: width
        // 700, blank 100, day width 80 and padding 10 on each side give (700 - 100 - 560 - 20) / 6
        // = 3 pixels per gap.
        val margin = (container.measuredWidth - container.context.resources.getDimensionPixelSize(
            R.dimen.jifen_task_center_bonus_blank
        ) - container.context.resources.getDimensionPixelSize(R.dimen.jifen_serial_day_width) * DAYS_PER_WEEK -
                pageView.paddingLeft - pageView.paddingRight) / 6
        for (i in 0 until dayList.size) {
            val item = dayList[i]
            val jifenDayItemView = SignDayItemView.newInstance(container.context)
            // The last argument marks the first day on the page.
            val adapter = SignDayItemPresenter(jifenDayItemView, listener, i == 0)
            viewModel?.let {
                adapter.setSignInInfo(it)
            }
            adapter.bind(item)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            params.leftMargin = margin
            jifenDayItemView.layoutParams = params
            linearLayout.addView(jifenDayItemView)
        }

        // On a short page, a white view fills the rest of the row and the rightmost divider is
        // hidden.
        if (dayList.size < DAYS_PER_WEEK) {
            val dividerView = View(container.context)
            dividerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            dividerView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            linearLayout.addView(dividerView)

            val rightDivider = pageView.findViewById<View>(R.id.rightmost_divider)
            rightDivider.visibility = View.INVISIBLE
        }

        // Every day view got a left margin, so the first one is reset to 0 to leave margins only
        // between days.
        if (linearLayout.childCount > 0) {
            var params = linearLayout.getChildAt(0).layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            linearLayout.getChildAt(0).layoutParams = params
        }
        return pageView
    }
}
