package cn.selnotia.app.android.main.model

/** The version of a label's question bank held on the device. */
class TikuLabelVersion(var labelId: Long = 0, var version: Long = 0)
