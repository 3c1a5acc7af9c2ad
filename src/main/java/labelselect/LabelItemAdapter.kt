/*
 * Binds a LabelItem into a selectable row showing its name, its selection state and a disabled
 * tip, and reports row clicks to an optional listener.
 */
package labelselect

import android.view.View
import binder.ViewBindingHolder
import binder.ViewBindingItemBinder
import cn.solvotra.android.jiaoshizigezheng.databinding.SelnotiaPrepareExamTargetItemBinding
import cn.selnotia.app.android.model.entity.common.LabelItem

class LabelItemAdapter(private val listener: OnLabelClickListener? = null) :
    ViewBindingItemBinder<LabelItem, SelnotiaPrepareExamTargetItemBinding>() {

    interface OnLabelClickListener {
        fun onItemClick(view: View, item: LabelItem, position: Int)
    }

    override fun onBindViewHolder(
        holder: ViewBindingHolder<SelnotiaPrepareExamTargetItemBinding>,
        item: LabelItem
    ) {
        // The position is read once per bind, so the click handler reports the value from the
        // latest bind of this holder.
        val position = getPosition(holder)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onItemClick(holder.itemView, item, position)
            }
        })
        holder.viewBinding.run {
            tvTitle.text = item.name
            // Title and arrow share the item's selected flag; disableTip appears only for disabled
            // items.
            tvTitle.isSelected = item.isSelected
            arrow.isSelected = item.isSelected
            disableTip.visibility = if (item.isDisabled) View.VISIBLE else View.GONE
        }
    }
}
