/*
 * Shows a list of string items in a popup window, 160dp wide and wrapping its height by default,
 * with a StringListPopupView as its content. Picking an item closes the popup first and then
 * forwards the click to the optional itemClickListener. dismissListener runs on every close,
 * including the one caused by picking an item.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import utils.DensityUtils
import cn.selnotia.app.android.widget.StringListPopupView

class ItemPopupWindow(
    val context: Context,
    width: Int = DensityUtils.dp2px(160f),
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val items: List<StringListPopupView.Item> = mutableListOf(),
    itemClickListener: StringListPopupView.ItemClickListener? = null,
    dismissListener: PopupWindow.OnDismissListener? = null
) : PopupWindow(width, height) {

    init {
        val view = StringListPopupView(context)
        view.setOnItemClickListener(object : StringListPopupView.ItemClickListener {
            override fun onItemClick(view: View, item: StringListPopupView.Item) {
                dismiss()
                itemClickListener?.onItemClick(view, item)
            }
        })
        setOnDismissListener(dismissListener)
        contentView = view
        // A set background, together with being focusable and outside-touchable, lets a touch
        // outside the popup or a back press close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        view.setData(items)
    }
}
