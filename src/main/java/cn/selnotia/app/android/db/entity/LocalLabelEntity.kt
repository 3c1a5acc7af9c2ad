package cn.selnotia.app.android.db.entity

/** A label whose question bank is kept on the device, with the bank's version. */
class LocalLabelEntity {
    var id: Long = 0
    var labelId: Long = 0
    var labelName: String? = null
    var version: Long = 0
}
