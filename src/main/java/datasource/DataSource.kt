package datasource

/** A blocking source of a page's data. */
interface DataSource<T> {
    fun request(): T
}
