/*
 * Binds course entities to card views of a multitype RecyclerView list. Each card shows the title
 * and, when one is set, the cover image; a tap hands the item's action URL to Navigator using the
 * owning fragment's context.
 */
package lecture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity
import image.ImageLoader
import me.drakeet.multitype.ItemViewBinder
import navigation.Navigator

/** A horizontal course card of the 讲堂 row; a tap opens the course. */
class LectureRoomItemBinder(private val fragment: Fragment) :
    ItemViewBinder<CourseSubjectEntity, LectureRoomItemBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.practice_lecture_room_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: CourseSubjectEntity) {
        holder.title.text = item.title
        if (!item.cover.isNullOrEmpty()) {
            // Plain load with no placeholder, error image, listener or corner radius.
            ImageLoader.display(holder.cover, item.cover, 0, 0, null, 0)
        }
        holder.itemView.setOnClickListener {
            // The fragment may be detached when the click arrives, and requireContext would then
            // throw, so the tap is ignored.
            if (fragment.isAdded) Navigator.navigate(fragment.requireContext(), item.actionUrl)
        }
    }
}
