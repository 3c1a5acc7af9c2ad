/*
 * Loads the course channel page with one SimpleLoader call to CourseRepository, putting the page
 * into channelPageData and routing messages into messageData. Each getChannelList call starts a
 * new load.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.CourseChannelEntity
import ox.ApiLiveData
import ox.UiMessage
import qx.BaseViewModel
import ty.CourseRepository

class CourseHomeViewModel(application: Application) : BaseViewModel(application) {
    val channelPageData = ApiLiveData<CommonPageData<CourseChannelEntity>>()
    val messageData = ApiLiveData<UiMessage>()

    fun getChannelList() {
        SimpleLoader<CommonPageData<CourseChannelEntity>>()
            .load { CourseRepository().getChannelList() }
            .into(channelPageData, messageData)
    }
}
