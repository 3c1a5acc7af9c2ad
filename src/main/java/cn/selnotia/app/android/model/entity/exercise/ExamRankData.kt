package cn.selnotia.app.android.model.entity.exercise

/** A label's exam ranking: the top entries and the signed-in user's own entry (null when none). */
class ExamRankData {
    var itemList: List<Item> = emptyList()
    var mine: Item? = null

    /** One user's best exam in the label (best score, then shorter time); elapsed in ms. */
    class Item {
        var rank: Int = 0
        var userName: String? = null
        var score: Float = 0f
        var elapsed: Long = 0
    }
}
