package listadapter

import me.drakeet.multitype.MultiTypeAdapter

/** A multi-type adapter over a list of mixed items; register one binder per item class. */
open class TypedListAdapter(items: List<Any> = ArrayList()) : MultiTypeAdapter(items)
