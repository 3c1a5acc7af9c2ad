/*
 * A paper chapter's id and name, Serializable like the papers that hold it.
 */
package cn.selnotia.app.android.model.entity.answer

import java.io.Serializable

class ChapterData : Serializable {
    var chapterId: Long = 0
    var name: String? = null
}
