package runtime

/** Late start-up step, run after the refresh creators are set; nothing is left to do here. */
object RuntimeSetup {
    fun init() {}
}
