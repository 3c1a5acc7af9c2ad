package cn.selnotia.app.android.utils.eventbus.event

/** An exam of a label was submitted. */
class ExamSubmitChangedEvent(val labelId: Long)
