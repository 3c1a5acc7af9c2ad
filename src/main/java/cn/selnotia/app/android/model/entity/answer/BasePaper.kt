package cn.selnotia.app.android.model.entity.answer

import java.io.Serializable

/** A paper's header; paperId 0 means a paper assembled by the server. */
open class BasePaper : Serializable {
    var paperId: Long = 0
    var examName: String? = null
    var examType: String? = null
    var questionCount: Int = 0
    /** Exam time in ms. */
    var duration: Long = 0
}
