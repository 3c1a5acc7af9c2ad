package preload

/** Called once the main screen is built; this build has no cache to warm. */
object Preloader {
    fun preload() {}
}
