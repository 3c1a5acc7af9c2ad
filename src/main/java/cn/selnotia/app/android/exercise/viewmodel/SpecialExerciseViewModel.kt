/*
 * Loads the entrance list and the category tree for a label on ThreadPool and publishes each
 * through LiveData, with stateData reporting the outcome of the category request. The DataProvider
 * comes from ServiceLocator with the label id in its Bundle.
 */
package cn.selnotia.app.android.exercise.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import entrance.EntranceListModel
import ox.Data
import ox.ViewState
import oy.BaseDataProvider
import oy.ServiceLocator
import qx.BaseViewModel

/** The entrance grid and the category tree of the special exercise page. */
class SpecialExerciseViewModel(app: Application) : BaseViewModel(app) {
    val stateData = MutableLiveData<ViewState>()
    val entranceData = MutableLiveData<EntranceListModel>()
    val categoryData = MutableLiveData<List<ExerciseCategoryData>>()

    fun load(labelId: Long) {
        // Set synchronously, so load must be called on the main thread.
        stateData.value = ViewState.Loading
        ThreadPool.execute {
            val provider = ServiceLocator.get(DataProvider::class.java, Bundle().apply { putLong("label_id", labelId) })
            // Entrances are posted before the category request and outside its runCatching.
            entranceData.postValue(provider.getEntranceListModel(labelId))
            val result = Data.runCatching { provider.getExerciseCategoryList(labelId).itemList }
            // Posted before stateData so observers see the new tree by the time Success arrives. A
            // failure leaves the previous tree in place.
            result.data?.let { categoryData.postValue(it) }
            stateData.postValue(ViewState.from(result))
        }
    }

    abstract class DataProvider(bundle: Bundle) : BaseDataProvider(bundle) {
        /**
         * These declared exceptions are the ones the runCatching in load turns into a failed Data.
         */
        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getExerciseCategoryList(labelId: Long): CommonPageData<ExerciseCategoryData>

        abstract fun getEntranceListModel(labelId: Long): EntranceListModel
    }
}
