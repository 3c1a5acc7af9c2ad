package cn.selnotia.app.android.model.entity.exercise

import cn.selnotia.app.android.model.entity.answer.ShenLunPaper

/** A finished essay exam's paper with the user's answers by question code. */
class ShenLunHistoryPaper : ShenLunPaper() {
    var examLogId: Long = 0
    var score: Float = 0f
    var answers: Map<String, String>? = null
}
