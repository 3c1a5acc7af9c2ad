package cn.selnotia.app.android.model.entity.answer

import java.io.Serializable

/** style: 1 single choice, 2 multiple choice, 3 true/false, 4 essay. */
open class BaseQuestionData : Serializable {
    var code: String? = null
    var style: Int = 0
}
