package examquestion

import android.content.ContentValues
import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.XingceExamEntity
import sql.SqlFormat

/** The exam records (t_xingce_exam); the questions of each exam are kept by [ExamQuestionDao]. */
object ExamDao {
    private val db get() = SelnotiaDb.getInstance().db

    /** The latest exam of the label and paper, or null. */
    @JvmStatic
    fun findExam(relatedId: Long, labelId: Long): XingceExamEntity? = db.queryOne(
        XingceExamEntity::class.java,
        SqlFormat.build("related_id=? and label_id=? order by id desc", relatedId.toString(), labelId.toString())
    )

    /** Starts a record and returns its id. */
    @JvmStatic
    fun createExam(labelId: Long, relatedId: Long, questionCount: Int, durationMs: Long): Long =
        db.insert(XingceExamEntity().apply {
            this.labelId = labelId
            this.relatedId = relatedId
            this.questionCount = questionCount
            duration = durationMs
            createTime = System.currentTimeMillis()
        })

    @JvmStatic
    fun updateProgress(id: Long, answeredCount: Int, elapsedMs: Long) {
        update(id, ContentValues().apply {
            put("answered_count", answeredCount)
            put("elapsed", elapsedMs)
        })
    }

    @JvmStatic
    fun finishExam(id: Long, score: Float) {
        update(id, ContentValues().apply {
            put("status", 1)
            put("score", score)
            put("finish_time", System.currentTimeMillis())
        })
    }

    /** Deletes the record and its questions. */
    @JvmStatic
    fun resetExam(id: Long) {
        db.delete(XingceExamEntity::class.java, "id=?", arrayOf(id.toString()))
        ExamQuestionDao.instance.deleteByExamId(id)
    }

    private fun update(id: Long, values: ContentValues) {
        db.update(XingceExamEntity::class.java, values, "id=?", arrayOf(id.toString()))
    }
}
