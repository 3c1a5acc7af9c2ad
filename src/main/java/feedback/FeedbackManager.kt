package feedback

import android.content.Context

/** Feedback module set-up: keeps the context and the product category feedback is filed under. */
class FeedbackManager private constructor() {
    private var context: Context? = null
    private var productCategory: String? = null

    fun init(context: Context) {
        this.context = context
    }

    fun setProductCategory(category: String) {
        productCategory = category
    }

    companion object {
        private val instance = FeedbackManager()

        @JvmStatic
        fun getInstance(): FeedbackManager = instance
    }
}
