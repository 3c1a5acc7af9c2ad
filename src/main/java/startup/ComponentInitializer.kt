package startup

/** Sets up shared components; the components of this build need no set-up. */
object ComponentInitializer {
    fun init() {}
}
