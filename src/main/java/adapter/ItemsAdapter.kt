package adapter

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/** A [MultiTypeAdapter] over a list of items of registered types. */
open class ItemsAdapter(items: List<*> = Items()) : MultiTypeAdapter(items)
