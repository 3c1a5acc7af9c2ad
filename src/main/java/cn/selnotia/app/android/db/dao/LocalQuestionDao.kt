package cn.selnotia.app.android.db.dao

import android.content.ContentValues
import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.LocalLabelEntity
import cn.selnotia.app.android.db.entity.LocalQuestionEntity
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import com.alibaba.fastjson.JSON
import sql.SqlFormat

/** The question banks kept on the device per label, with the user's done/wrong state per question. */
class LocalQuestionDao private constructor() {
    private val db get() = SelnotiaDb.getInstance().db

    fun findLabel(labelId: Long): LocalLabelEntity? =
        db.queryOne(LocalLabelEntity::class.java, SqlFormat.build("label_id=?", labelId.toString()))

    /** Replaces the label's bank with [questions] at [version]; done/wrong states of kept codes stay. */
    fun saveQuestions(labelId: Long, labelName: String?, version: Long, questions: List<SimpleQuestionData>) {
        val old = queryQuestions(labelId).associateBy { it.code }
        db.transaction {
            db.delete(LocalQuestionEntity::class.java, "label_id=?", arrayOf(labelId.toString()))
            db.delete(LocalLabelEntity::class.java, "label_id=?", arrayOf(labelId.toString()))
            db.insert(LocalLabelEntity().also {
                it.labelId = labelId
                it.labelName = labelName
                it.version = version
            })
            db.insertAll(questions.map { q ->
                LocalQuestionEntity().also {
                    it.labelId = labelId
                    it.code = q.code
                    it.style = q.style
                    it.data = JSON.toJSONString(q)
                    it.done = old[q.code]?.done ?: false
                    it.wrong = old[q.code]?.wrong ?: false
                }
            })
        }
    }

    /** The label's question codes in bank order, filtered by the arguments that are not null. */
    fun listCodes(labelId: Long, done: Boolean? = null, wrong: Boolean? = null): List<String> =
        queryQuestions(labelId).filter {
            (done == null || it.done == done) && (wrong == null || it.wrong == wrong)
        }.mapNotNull { it.code }

    /** The label's questions in bank order; only those of [codes], in that order, when given. */
    fun listQuestions(labelId: Long, codes: List<String>? = null): List<SimpleQuestionData> {
        val all = queryQuestions(labelId)
        val rows = if (codes == null) all else all.associateBy { it.code }.let { m -> codes.mapNotNull { m[it] } }
        return rows.map { JSON.parseObject(it.data, SimpleQuestionData::class.java) }
    }

    /** Records an answer: the question is done, and wrong from the first wrong answer on. */
    fun markDone(labelId: Long, code: String, right: Boolean) {
        val values = ContentValues().apply {
            put("done", 1)
            if (!right) put("wrong", 1)
        }
        db.update(LocalQuestionEntity::class.java, values, "label_id=? and code=?", arrayOf(labelId.toString(), code))
    }

    private fun queryQuestions(labelId: Long) = db.queryList(
        LocalQuestionEntity::class.java, SqlFormat.build("label_id=? order by id", labelId.toString())
    )

    companion object {
        @JvmField
        val instance = LocalQuestionDao()
    }
}
