package cn.selnotia.app.android.model.entity.answer

/** One category's result of a submitted practice. */
class CategoryData {
    var tagId: Long = 0
    var name: String? = null
    var rightCount: Int = 0
    var totalCount: Int = 0
}
