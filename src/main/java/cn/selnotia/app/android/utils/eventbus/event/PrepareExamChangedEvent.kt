package cn.selnotia.app.android.utils.eventbus.event

/** The user's chosen exam labels changed. */
class PrepareExamChangedEvent
