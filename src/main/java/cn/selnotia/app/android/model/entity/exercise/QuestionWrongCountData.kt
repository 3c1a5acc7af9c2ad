/*
 * Two wrong-question counters, count and todayCount, both starting at zero.
 */
package cn.selnotia.app.android.model.entity.exercise

class QuestionWrongCountData {
    var count: Int = 0
    var todayCount: Int = 0
}
