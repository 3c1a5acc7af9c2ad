package startup

/** Sets up the feature modules; the modules of this build need no set-up. */
object ModuleInitializer {
    fun init() {}
}
