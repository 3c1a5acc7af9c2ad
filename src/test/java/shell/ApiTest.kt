/*
 * One Robolectric test calls each client API class against the local test server and checks the
 * fixed answers it returns. Later calls reuse values returned by earlier ones, such as the exam
 * log id and the correction log id, so the steps depend on their order.
 */
package shell

import api.*
import cn.selnotia.app.android.main.model.TikuLabelVersion
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    @Test
    fun everyApiAnswers() {
        // Starting the server first sets api.host, which the clients below need in order to reach
        // it.
        TestServer.server
        val s = SettingsApi()
        assertEquals(3, s.listLabels().itemList.size)
        // Setting leaf "11" answers with the full path "1/11".
        assertEquals("1/11", s.setSettings("", "11").labelPath)
        assertTrue(s.setSettingsSucceeded("", "11"))
        assertEquals(listOf(101L, 102L), s.getSettings().labels!!.map { it.labelId })

        val q = QuestionPaperApi()
        // The exercise result is a JSON array string, and single() requires exactly one category
        // back. One answer "B" counts 1 total and 0 right.
        val cat = q.submitExerciseResult(101, """[{"code":"xc001","answer":"B","favorite":true}]""").single()
        assertEquals(1 to 0, cat.totalCount to cat.rightCount)
        assertEquals(3, q.getExamByPaper(101, 9001).chapters!!.size)
        assertTrue(q.getExam(101).chapters!!.isNotEmpty())
        assertEquals(3, q.getShenLunExamByPaper(9201).questions!!.size)
        assertEquals(1, q.getShenLunPaperAssembly(listOf("sl001"), listOf(5001L)).materials!!.size)
        assertEquals(2, q.getShenLunExam().materials!!.size)
        assertEquals(2, q.listQuestionsByCodes(listOf("xc001", "xc002")).itemList.size)
        assertEquals(5, q.getReinforcementQuestions(101, true, 5).itemList.size)
        val one = listOf("xc001")
        // Each list holds only xc001, the code answered above with favorite set and a wrong
        // result.
        assertEquals(one, q.getFavoriteTodayCodes(101).codes)
        assertEquals(one, q.getWrongTodayCodes(101, 0).codes)
        assertEquals(one, q.listWrongByTag(101, 11, 7, 0).codes)
        assertEquals(one, q.listWrongAll(101, 1).codes)
        assertEquals(one, q.listFavoriteByTag(101, 11, 7).codes)
        assertEquals(one, q.listFavoriteAll(101).codes)

        val c = QuestionCountApi()
        assertEquals(1, c.getFavoriteCount(101).count)
        assertEquals(1, c.getWrongCount(101).todayCount)
        assertEquals(1, c.listFavoriteCategories(101, null).itemList.single().questionCount)
        assertEquals(1, c.listWrongCategories(101, 7).itemList.single().wrongCount)
        assertEquals(4, ExerciseCategoryApi().listExerciseCategories(101).itemList.size)

        val p = ExercisePaperApi()
        val first = p.listExamPapersByLabel(101, null)
        // The cursor from the first page fetches the second, and each page holds one paper.
        assertEquals(listOf(1, 1), listOf(first.itemList.size, p.listExamPapersByLabel(101, first.cursor).itemList.size))
        assertEquals(9001L, p.listRecommendExamPapers(101, null).itemList.single().paper.paperId)
        assertEquals(listOf("真题", "模拟卷"), p.listPaperLabels(101, null).itemList.map { it.name })
        assertEquals(1, p.listPaperSummaries(101, null).itemList.size)
        assertEquals(9001L, p.listRecommendedPapers(101, null).itemList.single().paper.paperId)

        val t = TranscriptApi()
        // Transcripts are JSON objects. Answering "A" for xc001 scores one right, unlike the "B"
        // answer above.
        val xc = t.submitTranscript(101, 0, """{"paperId":9001,"answers":[{"code":"xc001","answer":"A"}]}""")
        assertEquals(1, xc.rightCount)
        // The returned log id reappears in the transcript list, in the result and in the history
        // answers.
        assertEquals(xc.examLogId, t.listExamTranscript(101, 0, null).itemList.single().examLogId)
        assertEquals(xc.score, t.getExamResult(xc.examLogId).score)
        assertEquals("A", t.getXingCeHistoryPaper(xc.examLogId).answers!!["xc001"])
        val sl = t.submitTranscript(102, 0, """{"paperId":9201,"answers":[{"code":"sl001","answer":"加强监管"}]}""")
        assertEquals("加强监管", t.getShenLunHistoryPaper(sl.examLogId).answers!!["sl001"])

        val k = CorrectionApi()
        // Exactly one recent correction exists for "sl001", and its non-null log id keys the next
        // two calls.
        val logId = k.listRecentCorrections("sl001").itemList.single().logId!!
        assertEquals("加强监管", k.getCorrectionDetail(logId).content)
        assertEquals(1, k.submitCorrection(logId).status)
        assertEquals(2, k.getUserCorrectionTimes())

        val u = TikuUpdateApi()
        // Version 0 of label 101 needs an update, while version 3 in the batch call does not.
        assertTrue(u.checkUpdate(101, 0).needUpdate)
        assertFalse(u.checkUpdateBatch(listOf(TikuLabelVersion(101, 3))).single().needUpdate)
    }
}
