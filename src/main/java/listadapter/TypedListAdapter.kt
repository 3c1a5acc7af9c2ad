package listadapter

/** A multi-type adapter over a list of mixed items; register one binder per item class. */
typealias TypedListAdapter = adapter.ItemsAdapter
