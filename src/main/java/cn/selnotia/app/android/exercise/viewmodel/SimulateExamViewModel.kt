/*
 * Backs the simulate-exam page: it loads the paper, loads the user's exercise summary, and writes
 * a new exam record for the loaded paper. loadPaper fetches on ThreadPool through the DataProvider
 * that ServiceLocator returns for the label. It keeps the paper in `paper` and remembers labelId
 * and relatedId. prepareExam reads those three values, so it does nothing useful until a loadPaper
 * has stored a paper.
 */
package cn.selnotia.app.android.exercise.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import examquestion.ExamQuestionDao
import examquestion.ExamDao
import ox.Data
import ox.ViewState
import oy.BaseDataProvider
import oy.ServiceLocator
import qx.BaseViewModel

/** The simulate-exam page: its paper, the user's latest mock result, and preparing the exam. */
class SimulateExamViewModel(app: Application) : BaseViewModel(app) {

    private val stateData = MutableLiveData<ViewState>()
    private val paperData = MutableLiveData<BasePaper>()
    private val summaryData = MutableLiveData<UserExerciseSummary>()

    private var labelId = 0L
    private var relatedId = 0L
    /**
     * Written on a ThreadPool thread and read by prepareExam on whichever thread calls it.
     */
    @Volatile
    private var paper: BasePaper? = null

    fun getStateData(): LiveData<ViewState> = stateData

    fun getPaperData(): LiveData<BasePaper> = paperData

    fun getSummaryData(): LiveData<UserExerciseSummary> = summaryData

    fun loadPaper(labelId: Long, relatedId: Long) {
        this.labelId = labelId
        this.relatedId = relatedId
        // Set synchronously with setValue, so this must be called on the main thread. The worker
        // posts the later states.
        stateData.value = ViewState.Loading
        ThreadPool.execute {
            val result = Data.runCatching {
                val args = Bundle().apply { putLong("label_id", labelId) }
                // Only the paper is kept, and the data source in the pair's second half is
                // dropped.
                ServiceLocator.get(DataProvider::class.java, args).getDataAndCorrespondingDataSource(relatedId).first
            }
            val loaded = result.data
            // A failed or null load keeps any paper stored by an earlier load.
            if (loaded != null) {
                paper = loaded
                paperData.postValue(loaded)
            }
            // A call that succeeds but returns no paper counts as Error. Every other outcome maps
            // through ViewState.from.
            stateData.postValue(if (result.isSuccess && loaded == null) ViewState.Error else ViewState.from(result))
        }
    }

    fun loadExerciseSummary(labelId: Long) {
        ThreadPool.execute {
            // Failures are dropped silently, and summaryData keeps its last value.
            Data.runCatching { ServiceLocator.get(UserExerciseDataProvider::class.java).getSummary(labelId) }
                .data?.let { summaryData.postValue(it) }
        }
    }

    /**
     * Saves a new exam record and its questions for the loaded paper, before the answer page opens
     * it; runs on the calling thread.
     */
    fun prepareExam() {
        // Returns without saving when no paper is loaded, the paper is not a XingCePaper, or it
        // has no chapters.
        val chapters = (paper as? XingCePaper)?.chapters ?: return
        // Chapters with a null question list count as 0. Chapters of 5, null and 3 questions give
        // 8.
        val questionCount = chapters.sumOf { it.questions?.size ?: 0 }
        // The new exam's id links the saved questions to this record.
        val examId = ExamDao.createExam(labelId, relatedId, questionCount, paper!!.duration)
        ExamQuestionDao.instance.saveQuestions(examId, chapters)
    }

    abstract class DataProvider(args: Bundle) : BaseDataProvider(args) {

        /** The paper and the source that produced it. */
        @WorkerThread
        abstract fun getDataAndCorrespondingDataSource(paperId: Long): Pair<BasePaper?, Any>
    }
}
