/*
 * Builds the discover tab's view in code: a bold title above one padded text line. In every
 * onStart the text line is set from whether CommunityManager reports the community module as
 * started. Because this runs on each onStart, the text follows a start that happened while the tab
 * was stopped.
 */
package app.discover

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import community.CommunityManager
import fragment.CommonFragment

/** The discover tab: the community home, shown once the community module has started. */
class DiscoverFragment : CommonFragment() {

    private var content: TextView? = null

    override fun getStatName(): String = "发现"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels, e.g. 48px at a density of 3. It is used on all four sides of the root
        // and as the text line's top gap.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.text = "社区"
        title.textSize = 18f
        title.setTypeface(null, Typeface.BOLD)
        root.addView(title)
        content = TextView(context).also {
            it.setPadding(0, padding, 0, 0)
            root.addView(it)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        content?.text = if (CommunityManager.getInstance().isStarted) "暂无社区动态" else "社区暂未开放"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so the safe call in onStart does nothing until a new view exists.
        content = null
    }
}
