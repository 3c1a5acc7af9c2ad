/*
 * Registers a multitype item binder for ToutiaoArticle items on an ItemsAdapter. Each article row
 * shows its title and its publish time as a date, and a tap on the row navigates to the article's
 * URL through Navigator. Articles cannot be shown until initTypeDelegate has been called on the
 * adapter.
 */
package toutiao

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.ItemsAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.entity.toutiao.ToutiaoArticle
import me.drakeet.multitype.ItemViewBinder
import navigation.Navigator

/** Binders for the 报考头条 items that ToutiaoViewModel emits. */
object ToutiaoBinders {

    @JvmStatic
    fun initTypeDelegate(adapter: ItemsAdapter) {
        adapter.register(ToutiaoArticle::class.java, ArticleBinder())
    }

    private class ArticleBinder : ItemViewBinder<ToutiaoArticle, ArticleBinder.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_title)
            val time: TextView = view.findViewById(R.id.tv_time)
        }

        /**
         * Inflates against the parent without attaching, so the RecyclerView adds the row itself.
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
            Holder(inflater.inflate(R.layout.practice_toutiao_item, parent, false))

        override fun onBindViewHolder(holder: Holder, item: ToutiaoArticle) {
            holder.title.text = item.title
            // Shows the date only, for example "2023-05-04", with no time of day.
            holder.time.text = DateFormat.format("yyyy-MM-dd", item.publishTime)
            // The click target is the article's url, passed as is to Navigator.
            holder.itemView.setOnClickListener { Navigator.navigate(it.context, item.url) }
        }
    }
}
