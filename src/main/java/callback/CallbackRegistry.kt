/*
 * Singleton whose register call just invokes the callback's onRegistered at once; no reference to
 * the callback is kept.
 */
package callback

import startup.AppLifecycleCallback

/** Entry point for app-wide lifecycle callbacks. */
class CallbackRegistry private constructor() {

    fun register(callback: AppLifecycleCallback) {
        callback.onRegistered()
    }

    companion object {
        private val instance = CallbackRegistry()

        @JvmStatic
        fun getInstance(): CallbackRegistry = instance
    }
}
