package cn.selnotia.app.android.model.entity.exercise

import cn.selnotia.app.android.model.entity.answer.XingCePaper

/** A finished exam's paper with the user's answers by question code. */
class XingCeHistoryPaper : XingCePaper() {
    var examLogId: Long = 0
    var score: Float = 0f
    var answers: Map<String, String>? = null
}
