package source

/** Where a paper comes from; [load] blocks and throws when the paper cannot be had. */
interface PaperSource<T> {
    fun load(): T
}
