package cn.selnotia.app.android.main.model

import cn.selnotia.app.android.model.entity.common.LabelItem

/** The user's exam choice: labelPath "direction/section[/subject]" and the practice labels it gives. */
class PrepareExamConfig {
    var labelPath: String? = null
    var labels: List<LabelItem>? = null
    var cityCode: String? = null
}
