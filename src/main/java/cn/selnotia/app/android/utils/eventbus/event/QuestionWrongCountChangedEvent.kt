package cn.selnotia.app.android.utils.eventbus.event

/** The wrong-question count of a label changed. */
class QuestionWrongCountChangedEvent(val labelId: Long)
