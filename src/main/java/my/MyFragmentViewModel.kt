/*
 * Loads the Mine page's label list and one label's exercise figures from MineDataProvider on a
 * thread pool, posting results to LiveData. Both loads go through load, which can show Loading at
 * once on the calling thread. When the worker finishes, load posts Success, NetError or Error to
 * the single stateData.
 */
package my

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.main.model.UserExerciseModel
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.model.entity.common.LabelItem
import ox.ViewState
import oy.ServiceLocator
import qx.BaseViewModel
import java.io.IOException

/**
 * The Mine page's labels and one label's exercise numbers. Each instance drives one StateLayout,
 * so one state serves both loads.
 */
class MyFragmentViewModel(app: Application) : BaseViewModel(app) {

    val stateData = MutableLiveData<ViewState>()
    val labelData = MutableLiveData<List<LabelItem>>()
    val userExerciseData = MutableLiveData<UserExerciseModel>()

    fun loadData(showLoading: Boolean) {
        load(showLoading) { labelData.postValue(provider().getLabelList()) }
    }

    fun loadUserExercise(label: LabelItem, refresh: Boolean) {
        load(refresh) { userExerciseData.postValue(provider().getExerciseInfo(label)) }
    }

    /**
     * Resolved on the worker thread, once for each load.
     */
    private fun provider() = ServiceLocator.get(MineDataProvider::class.java)

    private fun load(showLoading: Boolean, block: () -> Unit) {
        if (showLoading) {
            // This is setValue, so load must be called on the main thread; later states are posted
            // from the worker.
            stateData.value = ViewState.Loading
        }
        ThreadPool.execute {
            stateData.postValue(
                try {
                    block()
                    ViewState.Success
                } catch (e: Exception) {
                    if (e is HttpException || e is IOException) ViewState.NetError else ViewState.Error
                }
            )
        }
    }
}
