/*
 * Holds a label id fixed at construction and loads two things: an exercise summary through a
 * provider found via ServiceLocator, and a course channel detail through CourseRepository, each
 * into its own live data field.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import ox.Data
import ox.ApiLiveData
import oy.ServiceLocator
import qx.BaseViewModel
import ty.CourseRepository

class SummaryViewModel(app: Application, private val labelId: Long) : BaseViewModel(app) {
    val summaryData = ApiLiveData<UserExerciseSummary>()
    val channelDetailData = ApiLiveData<CourseChannelDetailEntity>()

    fun loadSummary() {
        ThreadPool.execute {
            // The provider lookup and the summary call both run inside Data.runCatching, on the
            // ThreadPool task rather than the calling thread.
            val result = Data.runCatching {
                val userExerciseDataProvider = ServiceLocator.get(UserExerciseDataProvider::class.java)
                userExerciseDataProvider.getSummary(labelId)
            }
            // Only a successful result is posted. Otherwise summaryData is left unchanged and no
            // message is sent.
            if (result.isSuccess) {
                summaryData.postValue(result.data)
            }
        }
    }

    fun loadCourseChannel(labelId: Long) {
        SimpleLoader<CourseChannelDetailEntity>()
            .load { CourseRepository().getCourseChannel(labelId) }
            .into(channelDetailData, null)
    }
}
