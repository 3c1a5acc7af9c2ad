/*
 * An essay correction's header fields, without its content or word ranges.
 */
package cn.selnotia.app.android.model.entity.answer

class CorrectionSummaryEntity {
    var logId: String? = null
    var status: Int = 0
    var score: Float = 0f
    var createTime: Long = 0
}
