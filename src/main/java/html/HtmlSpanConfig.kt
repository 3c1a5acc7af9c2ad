package html

/**
 * Image settings for [HtmlSpanner]: who is told of image taps, and the widest an image may be.
 */
class HtmlSpanConfig(val options: Options?) {

    val callback: Callback?
        get() = options?.callback

    class Options @JvmOverloads constructor(
        val callback: Callback? = null,
        val maxImageWidth: Int = 0
    )

    /**
     * Told when an image of the text is tapped: all image urls of the text and the tapped index.
     */
    interface Callback {
        fun onImageClick(urls: List<String>, index: Int)
    }
}
