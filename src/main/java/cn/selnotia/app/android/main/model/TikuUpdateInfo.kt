package cn.selnotia.app.android.main.model

/** The server's answer to a bank version check. */
class TikuUpdateInfo {
    var labelId: Long = 0
    var version: Long = 0
    var needUpdate: Boolean = false
}
