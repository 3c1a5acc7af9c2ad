/*
 * Pager adapter with one practice page per label; each page is created from the label's id alone.
 * setData replaces the labels and notifies the pager. Because getItemPosition always answers
 * POSITION_NONE, every existing page is then dropped and rebuilt.
 */
package app.practice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.selnotia.app.android.model.entity.common.LabelItem

/** One [PracticeFragment2] page per prepare-exam label; [setData] rebuilds the pages. */
class PracticeTabAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val labels = ArrayList<LabelItem>()

    fun setData(list: List<LabelItem>) {
        labels.clear()
        labels.addAll(list)
        notifyDataSetChanged()
    }

    fun getLabels(): List<LabelItem> = labels

    /** The position of the label's page, or -1. */
    fun indexOfLabel(labelId: Long): Int = labels.indexOfFirst { it.labelId == labelId }

    override fun getCount(): Int = labels.size

    /**
     * Pages receive only the label id, not the whole label.
     */
    override fun getItem(position: Int): Fragment = PracticeFragment2.newInstance(labels[position].labelId)

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? = labels[position].showName
}
