/*
 * Binds a LabelItem into a subject row showing its name and selection state, and reports row
 * clicks with the item and its bind-time position to an optional listener.
 */
package labelselect

import android.view.View
import binder.ViewBindingHolder
import binder.ViewBindingItemBinder
import cn.solvotra.android.jiaoshizigezheng.databinding.TeacherSelectSubjectItemBinding
import cn.selnotia.app.android.model.entity.common.LabelItem

class SubjectAdapter(private val listener: OnSubjectClickListener? = null) :
    ViewBindingItemBinder<LabelItem, TeacherSelectSubjectItemBinding>() {

    interface OnSubjectClickListener {
        fun onItemClick(view: View, item: LabelItem, position: Int)
    }

    override fun onBindViewHolder(
        holder: ViewBindingHolder<TeacherSelectSubjectItemBinding>,
        item: LabelItem
    ) {
        val position = getPosition(holder)
        // Each bind replaces the click handler, so a recycled row does not report the item it
        // showed before.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick(holder.itemView, item, position)
            }
        })
        holder.viewBinding.run {
            tvTitle.text = item.name
            tvTitle.isSelected = item.isSelected
        }
    }
}
