package cn.selnotia.app.android.answer.viewmodel

import android.os.Bundle
import androidx.annotation.WorkerThread
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.sync.ExamResultResponse
import oy.BaseDataProvider

/** Loads what the answer screen shows and sends the results. */
abstract class AnswerDataProvider(args: Bundle) : BaseDataProvider(args) {

    /** The questions of (labelId, answerType, relatedId), or of [codes] when given. */
    @WorkerThread
    abstract fun loadPaper(
        labelId: Long,
        answerType: Int,
        relatedId: Long,
        useCache: Boolean,
        codes: List<String>?
    ): AnswerPaper

    @WorkerThread
    abstract fun submitExercise(labelId: Long, content: String): List<CategoryData>

    @WorkerThread
    abstract fun submitExam(labelId: Long, examTime: Long, content: String): ExamResultResponse

    /**
     * The questions to answer, from [startIndex]. Exams also carry their paper, the exam record id,
     * its start time and the answers and time (ms) kept from an earlier sitting; essay exams carry
     * their materials.
     */
    class AnswerPaper(
        val questions: List<SimpleQuestionData>,
        val materials: List<MaterialData> = emptyList(),
        val paper: BasePaper? = null,
        val examId: Long = 0,
        val examTime: Long = 0,
        val answers: Map<String, String> = emptyMap(),
        val elapsed: Long = 0,
        val startIndex: Int = 0
    )
}
