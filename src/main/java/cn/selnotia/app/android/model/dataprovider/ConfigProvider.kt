package cn.selnotia.app.android.model.dataprovider

import cn.selnotia.app.android.db.dao.LocalQuestionDao

/** Product settings per label. */
open class ConfigProvider {

    /** Whether the label's exams are scored objectively; essay (申论) labels are not. */
    open fun canScore(labelId: Long): Boolean {
        val name = LocalQuestionDao.instance.findLabel(labelId)?.labelName ?: return true
        return !name.contains("申论")
    }
}
