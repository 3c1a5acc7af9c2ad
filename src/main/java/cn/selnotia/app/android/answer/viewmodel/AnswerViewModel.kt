/*
 * Holds the answer screen's state in one instance shared by its pages. It loads the paper through
 * an AnswerDataProvider on the thread pool, records answers as pages call answer, times exams, and
 * sends everything in one submit request. Answers are kept in an insertion-ordered map keyed by
 * question code. Exam answers and progress are also written to the local exam record on a
 * single-thread executor, while practice choices mark the local question as done. The submitted
 * and sentFavorites sets remember what the server already holds, so hasUnsubmitted and submit deal
 * only with the rest. resumeClock and pauseClock must bracket each visible stretch of the screen.
 */
package cn.selnotia.app.android.answer.viewmodel

import android.app.Application
import android.os.SystemClock
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider.AnswerPaper
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExamSubmitChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import examquestion.ExamQuestionDao
import examquestion.ExamDao
import guide.GuideHandler
import ox.ViewState
import oy.ServiceLocator
import selectable.SelectableTextHelper.Underline
import ui.text.PrefStore
import util.UiThreadUtils
import java.io.IOException
import java.util.concurrent.Executors

/**
 * The answer screen's state, shared by its pages: the questions, the user's answers, the exam
 * clock, and the underlines of the essay materials.
 */
class AnswerViewModel(app: Application) : AndroidViewModel(app) {

    var guideHandler: GuideHandler? = null
    val state = MutableLiveData<ViewState>()
    /**
     * Posted from the loader thread. Until the load finishes, questions is empty and pages have
     * nothing to bind.
     */
    val paper = MutableLiveData<AnswerPaper>()

    /** The submit result: List<CategoryData> for practice, ExamResultResponse for exams. */
    val result = MutableLiveData<Any>()
    val submitError = MutableLiveData<String>()

    /** code → answer: option letters ("A", "AC") or essay text. */
    val answers = LinkedHashMap<String, String>()
    val favorites = HashSet<String>()
    /**
     * Favourite codes as last sent, or as loaded. submit compares favorites against this set so
     * that only changed flags are sent.
     */
    private val sentFavorites = HashSet<String>()

    var labelId = 0L
    var answerType = 0
    /** Codes whose answers reached the server. */
    val submitted = HashSet<String>()
    /**
     * Keyed "id#index": material "m1" at index 2 is stored under "m1#2". toList stores a copy, so
     * later changes to the caller's list do not show here.
     */
    private val underlines = HashMap<String, List<Underline>>()
    /**
     * Exam time gathered before the current visible stretch. resumedAt is 0 while the clock is
     * paused.
     */
    private var elapsedBase = 0L
    private var resumedAt = 0L
    /** Exam-record writes, one at a time in the order made (a later answer must not be overwritten). */
    private val examWriter = Executors.newSingleThreadExecutor()

    /**
     * Answer type 2 is an exam. Every other type is treated as practice.
     */
    val isExam: Boolean
        get() = answerType == 2

    val questions: List<SimpleQuestionData>
        get() = paper.value?.questions.orEmpty()

    fun saveUnderlines(id: String, index: Int, underlines: List<Underline>?) {
        this.underlines["$id#$index"] = underlines?.toList().orEmpty()
    }

    fun getUnderlines(id: String, index: Int): List<Underline>? = underlines["$id#$index"]

    fun load(labelId: Long, answerType: Int, relatedId: Long, useCache: Boolean, codes: List<String>?) {
        this.labelId = labelId
        this.answerType = answerType
        state.value = ViewState.Loading
        ThreadPool.execute {
            try {
                val p = provider()
                    .loadPaper(labelId, answerType, relatedId, useCache, codes)
                // Answers kept from an earlier sitting are restored before the paper is posted, so
                // pages binding the new paper find them.
                synchronized(answers) { answers.putAll(p.answers) }
                // 收藏 lists open with their questions marked as favourites.
                if (answerType == TYPE_FAVORITE) p.questions.mapNotNullTo(favorites) { it.code }
                // Loaded favourites count as already sent, so opening a list alone leaves nothing
                // to submit.
                sentFavorites.addAll(favorites)
                elapsedBase = p.elapsed
                paper.postValue(p)
                state.postValue(ViewState.Success)
            } catch (e: Exception) {
                // HTTP and IO failures become NetError. Any other exception becomes Error.
                state.postValue(if (e is HttpException || e is IOException) ViewState.NetError else ViewState.Error)
            }
        }
    }

    /** Records an answer (empty: none); exams keep it on the device at once. */
    fun answer(question: SimpleQuestionData, answer: String) {
        // A question without a code cannot be recorded.
        val code = question.code ?: return
        // An empty answer removes the entry, so answers.size counts only answered questions and
        // serves as the exam progress count.
        if (answer.isEmpty()) answers.remove(code) else answers[code] = answer
        val p = paper.value ?: return
        if (isExam) {
            // Time and count are read on the calling thread and handed to the writer, so each
            // queued write stores the state at the moment of this answer.
            val elapsed = elapsed()
            val count = answers.size
            examWriter.execute {
                // The flag is 0 for a cleared answer and 1 otherwise.
                ExamQuestionDao.instance.updateAnswer(p.examId, code, answer, if (answer.isEmpty()) 0 else 1, elapsed)
                ExamDao.updateProgress(p.examId, count, elapsed)
            }
        } else if (!isEssay(question)) {
            // Only practice choice questions are marked done, together with their right flag.
            // Essays are not marked.
            val right = isRight(question, answer)
            ThreadPool.execute { LocalQuestionDao.instance.markDone(labelId, code, right) }
        }
    }

    /**
     * A question whose options are null or empty is an essay.
     */
    fun isEssay(question: SimpleQuestionData): Boolean = question.options.isNullOrEmpty()

    /**
     * Both sides are normalised, so "ca" matches "AC". An essay is never right.
     */
    fun isRight(question: SimpleQuestionData, answer: String?): Boolean =
        !isEssay(question) && answer != null && normalize(answer) == normalize(question.answer ?: "")

    /** Exam time used so far (ms), counting only while the screen is shown. */
    fun elapsed(): Long = elapsedBase + if (resumedAt > 0) SystemClock.elapsedRealtime() - resumedAt else 0

    fun resumeClock() {
        // Must be paired with pauseClock. A second call before a pause restarts the stretch from
        // now.
        resumedAt = SystemClock.elapsedRealtime()
    }

    fun pauseClock() {
        // Folds the running stretch into the base before zeroing resumedAt. For example, a base of
        // 60000 ms plus 15000 ms since resume gives 75000.
        elapsedBase = elapsed()
        resumedAt = 0
        val p = paper.value ?: return
        // Progress is saved only for exams with a local record. examId 0 is the default when the
        // paper has no record.
        if (isExam && p.examId > 0) {
            val count = answers.size
            val elapsed = elapsedBase
            examWriter.execute { ExamDao.updateProgress(p.examId, count, elapsed) }
        }
    }

    /**
     * True when some answer has not reached the server, or, in practice only, when favourites
     * differ from what was last sent.
     */
    fun hasUnsubmitted(): Boolean = answers.keys.any { it !in submitted } || !isExam && favorites != sentFavorites

    /**
     * Sends the answers. Practice: a JSON array of {code, answer, right} (+ favorite), and
     * {code, "", favorite} for a 收藏 changed on a question not answered. Exam:
     * {paperId, answers:[{code, answer}], elapsed}; the record is then finished and
     * ExamSubmitChangedEvent posted. A wrong answer lights the wrong-question red dot.
     */
    fun submit(showResult: Boolean = true) {
        val p = paper.value ?: return
        val byCode = p.questions.associateBy { it.code }
        // Exams resend every answer. Practice sends only codes not yet in submitted.
        val sent = answers.filterKeys { isExam || it !in submitted }
        // Only choice questions can set the wrong flag. Essays never do.
        val wrong = sent.any { (code, a) -> byCode[code]?.let { !isEssay(it) && !isRight(it, a) } == true }
        val items = JSONArray()
        sent.forEach { (code, a) ->
            val item = JSONObject()
            item["code"] = code
            item["answer"] = a
            if (!isExam) {
                item["right"] = byCode[code]?.let { isRight(it, a) } ?: false
                // The favourite flag is added on favourite lists, or when the code is or was a
                // favourite. Otherwise the field is left out.
                if (answerType == TYPE_FAVORITE || code in favorites || code in sentFavorites) item["favorite"] = code in favorites
            }
            items.add(item)
        }
        // Snapshot taken at send time. On success it becomes sentFavorites, so toggles made while
        // the request runs still count as unsent.
        val favs = HashSet(favorites)
        // Adds flag-only items for codes in exactly one of the two sets that have no answer in
        // this batch. For example, a question unfavourited without answering sends {code, "",
        // favorite: false}.
        if (!isExam) (favorites + sentFavorites).filter { (it in favorites) != (it in sentFavorites) && it !in sent }.forEach {
            items.add(JSONObject().apply { put("code", it); put("answer", ""); put("favorite", it in favorites) })
        }
        // Read before the background work, so the time sent is the time at submit.
        val elapsed = elapsed()
        ThreadPool.execute {
            try {
                val provider = provider()
                val value: Any = if (isExam) {
                    val body = JSONObject()
                    // Sends 0 as paperId when the loaded paper carries none.
                    body["paperId"] = p.paper?.paperId ?: 0L
                    body["answers"] = items
                    body["elapsed"] = elapsed
                    val response = provider.submitExam(labelId, p.examTime, JSON.toJSONString(body))
                    // The local record is finished only after the server accepts the exam. A
                    // failed request leaves the record open.
                    ExamDao.finishExam(p.examId, response.score)
                    LiveBus.post(ExamSubmitChangedEvent(labelId))
                    response
                } else {
                    provider.submitExercise(labelId, JSON.toJSONString(items))
                }
                // The main thread reads these sets (hasUnsubmitted, the pages), so they change there.
                UiThreadUtils.post {
                    submitted.addAll(sent.keys)
                    if (!isExam) { sentFavorites.clear(); sentFavorites.addAll(favs) }
                }
                // The red dot and event follow only a successful submit.
                if (wrong) {
                    PrefStore.putBoolean("show_main_wrong_red_dot_$labelId", true)
                    LiveBus.post(QuestionWrongCountChangedEvent(labelId))
                }
                // With showResult false, neither result nor submitError is posted.
                if (showResult) result.postValue(value)
            } catch (e: Exception) {
                if (showResult) submitError.postValue(if (e is HttpException || e is IOException) "网络异常，提交失败" else "提交失败")
            }
        }
    }

    override fun onCleared() {
        // shutdown lets writes already queued finish.
        examWriter.shutdown()
    }

    private fun provider(): AnswerDataProvider =
        ServiceLocator.get(AnswerDataProvider::class.java, Bundle().apply { putLong("label_id", labelId) })

    /**
     * Uppercases, keeps A–Z and sorts: "c, a" becomes "AC".
     */
    private fun normalize(answer: String): String =
        answer.uppercase().filter { it in 'A'..'Z' }.toList().sorted().joinToString("")

    private companion object {
        // Answer type of favourite lists.
        const val TYPE_FAVORITE = 6
    }
}
