/*
 * Fetches a channel's articles on ThreadPool and hands the list and a load state to observers
 * through LiveData. loadToutiao sets Loading with setValue, so it has to be called on the main
 * thread; the worker then posts the outcome.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ToutiaoApi
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import qx.BaseViewModel
import state.LoadState

/** Loads the 报考头条 articles of a channel; every load ends in a state other than Loading. */
class ToutiaoViewModel(app: Application) : BaseViewModel(app) {
    private val toutiaoList = MutableLiveData<List<Any>>()
    private val loadState = MutableLiveData<LoadState>()

    fun getToutiaoList(): LiveData<List<Any>> = toutiaoList

    fun getLoadState(): LiveData<LoadState> = loadState

    fun loadToutiao(channelId: Int, statName: String) {
        loadState.value = LoadState.Loading
        ThreadPool.execute {
            try {
                toutiaoList.postValue(ToutiaoApi().listArticles(channelId).itemList)
                loadState.postValue(LoadState.Success)
            } catch (e: HttpException) {
                loadState.postValue(LoadState.NetworkError)
            } catch (e: Exception) {
                loadState.postValue(LoadState.Failed)
            }
        }
    }
}
