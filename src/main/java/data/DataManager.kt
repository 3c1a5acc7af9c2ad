package data

/** Per-label cached data; run after the exam labels change. Nothing is cached in this build. */
object DataManager {
    fun flushCache() {}
}
