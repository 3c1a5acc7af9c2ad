/*
 * Builds the question list an answer screen works through, choosing the source by answer type:
 * explicit codes, exams, whole papers, wrong or favourite lists, or the label's stored bank with
 * practice filters. details() resolves questions by code, using the device store first and
 * fetching only the codes it lacks. Exams are also recorded in the exam tables, so an unfinished
 * one can be resumed with its answers and elapsed time. Exercise results and transcripts go
 * straight to the server.
 */
package cn.solvotra.android.edu.dataproviders.answer

import android.os.Bundle
import api.ExerciseCategoryApi
import api.QuestionPaperApi
import api.TikuQuestionApi
import api.TranscriptApi
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider
import cn.selnotia.app.android.db.dao.LocalQuestionDao
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.answer.MaterialData
import cn.selnotia.app.android.model.entity.answer.PaperChapter
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.sync.ExamResultResponse
import examquestion.ExamQuestionDao
import examquestion.ExamDao
import oy.ServiceLocator

class AnswerDataProviderImpl(args: Bundle) : AnswerDataProvider(args) {

    private val api = QuestionPaperApi()

    override fun loadPaper(
        labelId: Long,
        answerType: Int,
        relatedId: Long,
        useCache: Boolean,
        codes: List<String>?
    ): AnswerPaper {
        // Explicit codes take precedence over answerType and relatedId, and the questions come
        // back in the order of codes.
        if (codes != null) return AnswerPaper(details(labelId, codes))
        return when (answerType) {
            // Type 2 is an exam. When the label's config reports that it cannot be scored, the
            // essay path of exam() is taken.
            2 -> exam(labelId, relatedId, useCache, !ServiceLocator.get(ConfigProvider::class.java).canScore(labelId))
            // Types 3, 5 and 6 first gather codes and then resolve them: 3 from one paper's
            // chapters, 5 from the wrong list, 6 from favourites. A null code list counts as
            // empty.
            3 -> AnswerPaper(details(labelId, codesOf(api.getExamByPaper(labelId, relatedId).chapters)))
            5 -> AnswerPaper(details(labelId, api.listWrongAll(labelId, 0).codes.orEmpty()))
            6 -> AnswerPaper(details(labelId, api.listFavoriteAll(labelId).codes.orEmpty()))
            else -> bank(labelId, answerType, relatedId)
        }
    }

    override fun submitExercise(labelId: Long, content: String): List<CategoryData> =
        api.submitExerciseResult(labelId, content)

    override fun submitExam(labelId: Long, examTime: Long, content: String): ExamResultResponse =
        TranscriptApi().submitTranscript(labelId, examTime, content)

    /** The label's bank: from the device, else from the server (not kept). */
    private fun bank(labelId: Long, answerType: Int, relatedId: Long): AnswerPaper {
        val dao = LocalQuestionDao.instance
        // The server copy is used only when the device holds no questions for the label. It is not
        // saved, so the next call fetches it again.
        val all = dao.listQuestions(labelId).ifEmpty { TikuQuestionApi().listQuestions(labelId).itemList }
        // A set, so the membership checks in the filters below are constant time.
        val done = dao.listCodes(labelId, done = true).toSet()
        return when (answerType) {
            // Sequential practice starts at the first question not done. If all are done,
            // indexOfFirst gives -1 and coerceAtLeast makes it 0. For example, with codes A, B, C
            // and A and B done, it starts at index 2.
            0 -> AnswerPaper(all, startIndex = all.indexOfFirst { it.code !in done }.coerceAtLeast(0))
            // Random practice takes at most RANDOM_COUNT questions; a bank of 12 yields all 12,
            // shuffled.
            1 -> AnswerPaper(all.shuffled().take(RANDOM_COUNT))
            // 专项: 0 易错题, 1 未做题, 2 已做题, 3 单选题, 4 多选题; other values are categories.
            7 -> when (relatedId) {
                // The wrong codes here come from the device store, not from the server list used
                // by type 5.
                0L -> dao.listCodes(labelId, wrong = true).toSet().let { wrong -> AnswerPaper(all.filter { it.code in wrong }) }
                1L -> AnswerPaper(all.filter { it.code !in done })
                2L -> AnswerPaper(all.filter { it.code in done })
                3L -> AnswerPaper(all.filter { it.style == 1 })
                4L -> AnswerPaper(all.filter { it.style == 2 })
                else -> subTags(labelId, relatedId).let { tags -> AnswerPaper(all.filter { it.tagId in tags }) }
            }
            else -> AnswerPaper(all)
        }
    }

    /**
     * An exam: with [useCache] the unfinished record of this paper is resumed; otherwise, or when it
     * holds no questions, the paper is fetched and a new record started.
     */
    private fun exam(labelId: Long, relatedId: Long, useCache: Boolean, essay: Boolean): AnswerPaper {
        // Only a record with status 0 counts. findExam orders by newest id, so it returns the
        // latest record for this paper, finished or not.
        val last = ExamDao.findExam(relatedId, labelId)?.takeIf { it.status == 0 }
        val saved = if (useCache && last != null) ExamQuestionDao.instance.getQuestionEntities(last.id) else emptyList()
        // The filter drops saved entries lacking a code or an answer, so the !! cannot fail.
        val answers = saved.filter { !it.code.isNullOrEmpty() && !it.answer.isNullOrEmpty() }
            .associate { it.code!! to it.answer!! }
        // A non-essay exam resumes entirely from the device: the header is rebuilt from the record
        // and the questions are resolved in saved order, with no paper fetch. Essay exams fall
        // through and refetch even when resuming.
        if (last != null && saved.isNotEmpty() && !essay) {
            val paper = BasePaper()
            paper.paperId = relatedId
            paper.duration = last.duration
            paper.questionCount = last.questionCount
            val questions = details(labelId, saved.mapNotNull { it.code })
            return AnswerPaper(questions, emptyList(), paper, last.id, last.createTime, answers, last.elapsed)
        }
        val paper: BasePaper
        val chapters: List<PaperChapter>
        val questions: List<SimpleQuestionData>
        var materials: List<MaterialData> = emptyList()
        if (essay) {
            // A relatedId above 0 asks for that paper; 0 or less calls the variant that takes no
            // paper id.
            val shenLun = if (relatedId > 0) api.getShenLunExamByPaper(relatedId) else api.getShenLunExam()
            paper = shenLun
            materials = shenLun.materials.orEmpty()
            questions = shenLun.questions.orEmpty()
            val chapter = PaperChapter()
            // The essay questions are put into one chapter so saveQuestions below can store them
            // like a chaptered paper.
            chapter.questions = questions.toMutableList<BaseQuestionData>()
            chapters = listOf(chapter)
        } else {
            val xingCe = if (relatedId > 0) api.getExamByPaper(labelId, relatedId) else api.getExam(labelId)
            paper = xingCe
            chapters = xingCe.chapters.orEmpty()
            questions = details(labelId, codesOf(chapters))
        }
        // Resume with the fetched paper: the old record id, creation time, answers and elapsed
        // time are kept, and no new record is made.
        if (last != null && saved.isNotEmpty()) {
            return AnswerPaper(questions, materials, paper, last.id, last.createTime, answers, last.elapsed)
        }
        // An unfinished record that is not being resumed (useCache false or nothing saved) is
        // deleted with its questions before the new one is created.
        if (last != null) ExamDao.resetExam(last.id)
        // The record counts the resolved questions; for a non-essay paper, codes that details()
        // could not find are left out of that count.
        val examId = ExamDao.createExam(labelId, relatedId, questions.size, paper.duration)
        ExamQuestionDao.instance.saveQuestions(examId, chapters)
        // A new exam carries no saved answers; elapsed time keeps AnswerPaper's default.
        return AnswerPaper(questions, materials, paper, examId, System.currentTimeMillis())
    }

    /** [tagId] and the tags under it in the label's category tree. */
    private fun subTags(labelId: Long, tagId: Long): Set<Long> {
        // Depth-first, pre-order search that returns the first node whose tagId matches.
        fun find(nodes: List<ExerciseCategoryData>?): ExerciseCategoryData? =
            nodes.orEmpty().firstNotNullOfOrNull { if (it.tagId == tagId) it else find(it.children) }
        fun collect(node: ExerciseCategoryData): List<Long> = listOf(node.tagId) + node.children.orEmpty().flatMap { collect(it) }
        // A tag absent from the tree falls back to the tag alone. For example, in the tree 10 →
        // (11, 12 → 13), tag 12 gives {12, 13}.
        return find(ExerciseCategoryApi().listExerciseCategories(labelId).itemList)?.let { collect(it).toSet() } ?: setOf(tagId)
    }

    /**
     * Flattens the chapters in order and drops questions without a code; null chapters give no
     * codes.
     */
    private fun codesOf(chapters: List<PaperChapter>?): List<String> =
        chapters.orEmpty().flatMap { it.questions.orEmpty() }.mapNotNull { it.code }

    /** The questions of [codes] in that order: from the device where kept, else from the server. */
    private fun details(labelId: Long, codes: List<String>): List<SimpleQuestionData> {
        if (codes.isEmpty()) return emptyList()
        // Mutable so the server results can be merged in. associateBy keeps the last entry when
        // the store returns duplicate codes.
        val found = LocalQuestionDao.instance.listQuestions(labelId, codes).associateBy { it.code }.toMutableMap()
        val missing = codes.filter { it !in found }
        if (missing.isNotEmpty()) {
            // One server call covers all missing codes. Codes the server also lacks stay absent
            // and are dropped from the result.
            api.listQuestionsByCodes(missing).itemList.forEach { found[it.code] = it }
        }
        // The result follows the order of codes; a code listed twice yields its question twice.
        return codes.mapNotNull { found[it] }
    }

    private companion object {
        /**
         * Size of a random practice set (answer type 1).
         */
        const val RANDOM_COUNT = 20
    }
}
