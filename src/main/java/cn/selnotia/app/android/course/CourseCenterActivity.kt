/*
 * Shows the user's own courses: once the base onCreate has run, a CourseListScreen titled 课程中心
 * takes over the content view and loads the list through CourseRepository.getMyCourses on a worker
 * thread.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import ty.CourseRepository
import ui.text.ScoreFormatter

/** 课程中心: the user's courses. */
class CourseCenterActivity : SelnotiaBaseActivity() {

    override fun getStatName(): String = "课程中心"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CourseListScreen(this, "课程中心") { CourseRepository().getMyCourses().itemList }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            ScoreFormatter.startActivity(context, Intent(context, CourseCenterActivity::class.java))
        }
    }
}
