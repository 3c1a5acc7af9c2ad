package feedback

import android.content.Context

/** Feedback module set-up; no feedback screen exists in this build, so nothing is kept. */
class FeedbackManager private constructor() {

    fun init(context: Context) {}

    fun setProductCategory(category: String) {}

    companion object {
        private val instance = FeedbackManager()

        @JvmStatic
        fun getInstance(): FeedbackManager = instance
    }
}
