/*
 * Load states that a view model publishes; from maps a Data result to Success, to NetError for
 * HTTP or IO failures, or else to Error.
 */
package ox

import cn.callalin.android.core.api.exception.HttpException
import java.io.IOException

/** Status of a view model's load. */
sealed class ViewState {
    object Loading : ViewState()
    object Done : ViewState()
    object Success : ViewState()
    object Error : ViewState()
    object NetError : ViewState()

    companion object {
        fun from(result: Data<*>): ViewState = when (result.error) {
            null -> Success
            is HttpException, is IOException -> NetError
            else -> Error
        }
    }
}
