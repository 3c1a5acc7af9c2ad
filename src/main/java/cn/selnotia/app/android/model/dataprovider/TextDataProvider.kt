package cn.selnotia.app.android.model.dataprovider

/** Texts that depend on the product; the registered implementation supplies them. */
abstract class TextDataProvider {

    /** The exam name line of a shared practice result. */
    abstract fun exerciseResultShareExamName(answerType: Int, labelId: Long): String
}
