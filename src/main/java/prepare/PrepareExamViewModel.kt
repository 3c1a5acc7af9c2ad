/*
 * Loads saved exam settings and the label list side by side on a thread pool, then merges them to
 * mark which labels are selected. Each successful load writes its result into the shared state
 * object through UiThreadUtils.post. It then calls applySelection, which waits until both results
 * are present, so whichever load finishes second does the merge. A separate submit path saves a
 * chosen label and publishes the returned config.
 */
package prepare

import android.app.Application
import api.SettingsApi
import util.CollectionUtils
import util.UiThreadUtils
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import ox.ApiLiveData
import ox.Data
import ox.ViewState
import qx.BaseViewModel
import java.util.concurrent.Callable

class PrepareExamViewModel(application: Application) : BaseViewModel(application) {
    class PrepareState(
        var configResult:Data<PrepareExamConfig>?=null,
        var labelListResult: Data<CommonPageData<LabelItem>>?=null)

    object FetchLabelListCallable:Callable<CommonPageData<LabelItem>> {
        override fun call(): CommonPageData<LabelItem> {
            return SettingsApi().listLabels()
        }

    }

    object FetchConfigCallable:Callable<PrepareExamConfig> {
        override fun call(): PrepareExamConfig {
            return SettingsApi().getSettings()
        }

    }
    val status = ApiLiveData<ViewState>()

    val labelList = ApiLiveData<List<LabelItem>>()

    private val state= PrepareState()

    /**
     * Returns early until both results are stored. Example: a saved path "3/7" selects labels 3
     * and 7 and clears every other label.
     */
    private fun applySelection(){
        if (state.configResult==null||state.labelListResult==null){
            return
        }
        status.postValue(ViewState.Done)
        val pathItems=splitLabelPath()
        // Without a saved label path the first label is preselected
        if(CollectionUtils.isEmpty(pathItems)){
            state.labelListResult?.data?.itemList?.getOrNull(0)?.isSelected=true
        }else{
            state.labelListResult?.data?.itemList?.let {
                for (item in it){
                    item.isSelected=pathItems?.contains(item.labelId.toString())?:false
                }
            }
        }
        labelList.postValue(state.labelListResult?.data?.itemList)
    }

    private fun loadConfig(){
        ThreadPool.execute{
           val result= Data.runCatching(FetchConfigCallable)
            val viewState=ViewState.from(result)
            if (viewState is ViewState.Success){
                // Both the state write and the merge go through the same post, so the two loads
                // update state by one path.
                UiThreadUtils.post {
                    state.configResult=result
                    applySelection()
                }
            }else{
                // A failed load only reports its error state. It never calls applySelection, so
                // labelList is not published.
                status.postValue(viewState)
            }
        }
    }

    private fun loadLabels(){
        ThreadPool.execute{
            val result= Data.runCatching(FetchLabelListCallable)
            val viewState=ViewState.from(result)
            if (viewState is ViewState.Success){
                UiThreadUtils.post {
                    state.labelListResult=result
                    applySelection()
                }
            }else{
                status.postValue(viewState)
            }
        }
    }

    /**
     * Returns null when the config is missing or has no labelPath. Otherwise it splits on "/", so
     * "2/5" becomes ["2","5"].
     */
    fun splitLabelPath():List<String>?{
        val config=state.configResult?.data ?: return null
        return config.labelPath?.split("/")
    }

     fun loadData(){
        // Ignores repeated calls while a load is in flight.
        if (status.value is ViewState.Loading) {
            return
        }
        status.value = ViewState.Loading
        loadLabels()
        loadConfig()
    }

    val submitStatus=ApiLiveData<ViewState>()

    val examConfig=ApiLiveData<PrepareExamConfig>()

    fun fetchExamConfig(labelId:Long){
        // Uses its own submitStatus, so a submit never blocks or overwrites the page-load status.
        if (submitStatus.value is ViewState.Loading){
            return
        }
        submitStatus.value=ViewState.Loading
        ThreadPool.execute{
            val result=Data.runCatching{
                SettingsApi().setSettings("",labelId.toString())
            }
            val viewState= ViewState.from(result)
            submitStatus.postValue(viewState)
            // examConfig changes only on success; a failure shows up only in submitStatus.
            if (result.isSuccess){
                examConfig.postValue(result.data)
            }
        }
    }

}
