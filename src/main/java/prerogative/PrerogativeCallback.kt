package prerogative

import cn.selnotia.app.android.model.entity.study.PrerogativeEntity

interface PrerogativeCallback {
    /** Called only when the user holds the right. */
    fun onGranted(info: PrerogativeEntity)
}
