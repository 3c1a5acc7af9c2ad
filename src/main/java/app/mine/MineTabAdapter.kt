package app.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import cn.selnotia.app.android.model.entity.common.LabelItem

/**
 * One MyExerciseInfoFragment page per exam label. POSITION_NONE makes a new label set rebuild
 * every page on notifyDataSetChanged.
 */
class MineTabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val labels = mutableListOf<LabelItem>()

    fun setData(labels: List<LabelItem>) {
        this.labels.clear()
        this.labels.addAll(labels)
    }

    fun getLabels(): List<LabelItem> = labels

    /** -1 when no page has this label. */
    fun getPositionOf(labelId: Long): Int = labels.indexOfFirst { it.labelId == labelId }

    override fun getCount(): Int = labels.size

    override fun getItem(position: Int): Fragment = MyExerciseInfoFragment.newInstance(labels[position])

    override fun getPageTitle(position: Int): CharSequence = labels[position].let { it.showName ?: it.name ?: "" }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
