package cn.selnotia.app.android.utils.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import util.UiThreadUtils

/**
 * App-wide event bus: one [Channel] per event class. Events are delivered on the main thread to
 * observers whose owner is at least CREATED, until the owner is destroyed.
 */
object LiveBus {

    private val channels = HashMap<Class<*>, Channel<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(cls: Class<T>): Channel<T> = synchronized(channels) {
        channels.getOrPut(cls) { Channel<T>() } as Channel<T>
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun post(event: Any) {
        val channel = get(event.javaClass) as Channel<Any>
        UiThreadUtils.post { channel.setValue(event) }
    }

    /** The live data of one event class; [observe] replays the last event, [observeNotSticky] does not. */
    class Channel<T> : MutableLiveData<T>() {
        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            bind(owner, observer, -1)
        }

        fun observeNotSticky(owner: LifecycleOwner, observer: Observer<in T>) {
            bind(owner, observer, version)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
            super.removeObserver(wrapper)
        }

        private fun bind(owner: LifecycleOwner, observer: Observer<in T>, since: Int) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            val wrapper = Observer<T> { if (version > since) observer.onChanged(it) }
            wrappers[observer] = wrapper
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
            })
            observeForever(wrapper)
        }
    }
}
