package ox

import java.util.concurrent.Callable

/** The outcome of a call: its value, or the error it threw. */
class Data<T>(val data: T?, val error: Throwable?) {

    val isSuccess: Boolean
        get() = error == null

    companion object {
        fun <T> runCatching(block: Callable<T>): Data<T> = try {
            Data(block.call(), null)
        } catch (e: Throwable) {
            Data(null, e)
        }
    }
}
