/*
 * Runs the AI correction calls on the thread pool and publishes their outcome through live data
 * shared by the activity's pages. loadCorrectionTimes fetches the remaining count.
 * submitCorrection finds the question's most recent answer log, submits it, posts the result keyed
 * by code and log id, and then reloads the count. Failures in submitCorrection go to error, while
 * failures in loadCorrectionTimes are dropped.
 */
package cn.selnotia.app.android.answer.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity
import oy.BaseDataProvider
import oy.ServiceLocator
import question.model.QuestionLogKey

/** AI correction of essay answers: remaining times, and a corrected answer log's result. */
class CorrectionViewModel : ViewModel() {

    val correctionTimes = MutableLiveData<Int>()
    /**
     * Carries its key so observers can tell which question a result belongs to.
     */
    val correctionDetail = MutableLiveData<Pair<QuestionLogKey, CorrectionDetailEntity>>()
    val error = MutableLiveData<String>()

    /**
     * A getter, so every call looks the provider up through ServiceLocator again.
     */
    private val provider: DataProvider
        get() = ServiceLocator.get(DataProvider::class.java)

    fun loadCorrectionTimes() {
        // runCatching swallows any failure, so correctionTimes keeps its previous value, or null
        // if it was never loaded.
        ThreadPool.execute { runCatching { correctionTimes.postValue(provider.getCorrectionTimes()) } }
    }

    /** Sends the latest answer log of the question [code] for correction. */
    fun submitCorrection(code: String) {
        ThreadPool.execute {
            try {
                // The first item of the recent list is taken as the latest log. An empty list or a
                // null logId throws and ends in the error branch.
                val logId = provider.getRecentCorrectionSummaryList(code).itemList.first().logId!!
                correctionDetail.postValue(QuestionLogKey(code, logId) to provider.submitCorrection(logId))
                // Reloaded after each correction so the button's count follows the server.
                correctionTimes.postValue(provider.getCorrectionTimes())
            } catch (e: Exception) {
                // Posts the exception's message when there is one, otherwise a fixed text.
                error.postValue(e.message ?: "批改失败")
            }
        }
    }

    abstract class DataProvider(args: Bundle) : BaseDataProvider(args) {
        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getCorrectionDetail(logId: String): CorrectionDetailEntity

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getCorrectionTimes(): Int

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getRecentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity>

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun loginCallback(): Boolean

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun submitCorrection(logId: String): CorrectionDetailEntity
    }
}
