package oy

import android.os.Bundle

/**
 * Maps provider types to an implementation class (built through its `(Bundle)` constructor on each
 * [get]) or to a registered instance.
 */
class ServiceLocator private constructor() {

    private val classes = HashMap<Class<*>, Class<*>>()
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T> register(cls: Class<T>, impl: Class<out T>) {
        classes[cls] = impl
    }

    @Synchronized
    fun <T> registerInstance(cls: Class<T>, instance: T) {
        instances[cls] = instance as Any
    }

    @Synchronized
    private fun <T> resolve(cls: Class<T>, args: Bundle): T {
        instances[cls]?.let { return cls.cast(it) }
        val impl = classes[cls] ?: throw IllegalStateException("no provider registered for ${cls.name}")
        return cls.cast(impl.getConstructor(Bundle::class.java).newInstance(args))
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()

        @JvmStatic
        fun <T> get(cls: Class<T>, args: Bundle = Bundle()): T = instance.resolve(cls, args)
    }
}
