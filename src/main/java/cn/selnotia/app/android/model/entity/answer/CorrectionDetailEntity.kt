package cn.selnotia.app.android.model.entity.answer

/** An essay answer's AI correction: keywords and scoring words are ranges of content. */
class CorrectionDetailEntity {
    var logId: String? = null
    var questionCode: String? = null
    /** 0 pending, 1 done. */
    var status: Int = 0
    var score: Float = 0f
    var content: String? = null
    var createTime: Long = 0
    var keyWords: MutableList<KeyWord>? = null
    var scoringWords: MutableList<ScoringWord>? = null

    open class KeyWord {
        var offset: Int = 0
        var length: Int = 0
        @Transient
        var extraOffset: Int = 0
        @Transient
        var extraLength: Int = 0
    }

    class ScoringWord : KeyWord() {
        var score: Float = 0f
    }
}
