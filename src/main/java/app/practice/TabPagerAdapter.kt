/*
 * Supplies the four top-level pages (practice, course, discover and mine) to a ViewPager, each
 * paired with a title and an icon. The fragments are created once through FragmentFactory when the
 * adapter is built, and getItem returns those same instances instead of building new ones. getTab,
 * getPageTitle and getItem all index one list, so valid positions are 0 to 3.
 */
package app.practice

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.course.CourseFragment
import app.course.FragmentFactory
import app.discover.DiscoverFragment
import app.mine.MineFragment
import cn.solvotra.android.edu.R
import fragment.CommonFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the current page. The other tab fragments are held at STARTED.
 */
class TabPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * List order fixes page positions; index 0 is the practice tab. Creation is eager, so all four
     * fragments exist as soon as the adapter does.
     */
    private val tabs: List<TabItem> = listOf(
        TabItem(
            FragmentFactory.instance.create(PracticeFragment::class.java, null),
            "练习",
            R.drawable.selnotia__tab_practice
        ),
        TabItem(
            FragmentFactory.instance.create(CourseFragment::class.java, null),
            "课程",
            R.drawable.selnotia__tab_course
        ),
        TabItem(
            FragmentFactory.instance.create(DiscoverFragment::class.java, null),
            "发现",
            R.drawable.selnotia__tab_found
        ),
        TabItem(
            FragmentFactory.instance.create(MineFragment::class.java, null),
            "我的",
            R.drawable.selnotia__tab_personal
        )
    )

    fun getTab(pos: Int): TabItem {
        // Has no bounds check: a position outside 0..3 throws IndexOutOfBoundsException from the
        // list.
        return tabs[pos]
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTab(position).title
    }

    override fun getItem(position: Int): CommonFragment {
        return getTab(position).fragment
    }

    /**
     * A plain holder. The annotation marks iconRes as a drawable resource id so lint can check
     * callers.
     */
    class TabItem(
        val fragment: CommonFragment,
        val title: String,
        @DrawableRes val iconRes: Int
    )
}
