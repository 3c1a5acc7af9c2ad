/*
 * Lists the courses of one channel: start packs the channel name and label id into the intent, and
 * onCreate reads them back and hands CourseListScreen a loader for that channel.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import ty.CourseRepository
import ui.text.ScoreFormatter

/** The sections (courses) of one course channel of a label. */
class CourseChannelSectionActivity : SelnotiaBaseActivity() {

    override fun getStatName(): String = "课程频道"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labelId = intent.getLongExtra("label_id", 0L)
        // A missing label_id reads as 0, and a null name gives the title 课程.
        CourseListScreen(this, intent.getStringExtra("name") ?: "课程") {
            // Subjects without detailData are dropped, and a null subject list becomes empty,
            // which the screen shows as its empty state.
            CourseRepository().getCourseChannel(labelId).subjects.orEmpty().mapNotNull { it.detailData }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, name: String?, labelId: Long) {
            val intent = Intent(context, CourseChannelSectionActivity::class.java)
                .putExtra("name", name)
                .putExtra("label_id", labelId)
            ScoreFormatter.startActivity(context, intent)
        }
    }
}
