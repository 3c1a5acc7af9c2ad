package statistics

/** A page that names itself for statistics events. */
interface PageNameProvider {
    fun getStatName(): String
}
