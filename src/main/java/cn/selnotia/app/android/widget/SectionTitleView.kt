/*
 * A heading view inflated from its binding into itself, with a title text and a separate action
 * view whose clicks go to an OnMoreClickListener.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.selnotia.app.android.databinding.SelnotiaSectionTitleViewBinding

/** A section heading with a "更多" action. */
class SectionTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnMoreClickListener {
        fun onMoreClick(view: View)
    }

    private val binding = SelnotiaSectionTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitleText(text: String?) {
        binding.tvSectionTitle.text = text
    }

    fun setOnMoreClickListener(listener: OnMoreClickListener?) {
        // Wraps the listener so it receives the clicked view; passing null clears the action's
        // click listener.
        binding.tvSectionAction.setOnClickListener(listener?.let { l -> OnClickListener { l.onMoreClick(it) } })
    }
}
