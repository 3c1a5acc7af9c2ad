/*
 * Fetches reinforcement question codes on ThreadPool and hands them to the page through codesData,
 * with stateData reporting the request's outcome. It also gives out the label's DataProvider for
 * the page's count options.
 */
package cn.selnotia.app.android.exercise.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import api.QuestionPaperApi
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import ox.Data
import ox.ViewState
import oy.BaseDataProvider
import oy.ServiceLocator
import qx.BaseViewModel

/** The question-number options of the strengthen exercise, and the codes of a started one. */
class StrengthenExerciseViewModel(app: Application) : BaseViewModel(app) {
    val stateData = MutableLiveData<ViewState>()

    /** The codes of the last started exercise; null once handled. */
    val codesData = MutableLiveData<ArrayList<String>?>()

    /**
     * Each call asks ServiceLocator again, with a new Bundle holding the label id.
     */
    fun provider(labelId: Long): DataProvider = ServiceLocator.get(DataProvider::class.java, Bundle().apply { putLong("label_id", labelId) })

    fun start(labelId: Long, undoneFirst: Boolean, count: Int) {
        stateData.value = ViewState.Loading
        ThreadPool.execute {
            val result = Data.runCatching {
                // Items without a code are skipped. The codes are collected into an ArrayList to
                // match codesData's type.
                QuestionPaperApi().getReinforcementQuestions(labelId, undoneFirst, count).itemList.mapNotNullTo(ArrayList()) { it.code }
            }
            // Codes are posted before the state, and a failure leaves codesData unchanged.
            result.data?.let { codesData.postValue(it) }
            stateData.postValue(ViewState.from(result))
        }
    }

    abstract class DataProvider(args: Bundle) : BaseDataProvider(args) {
        abstract fun getQuestionNumberOptionList(): List<Int>

        abstract fun hasVipPractice(): Boolean

        abstract fun getInitialQuestionNumber(): Int
    }
}
