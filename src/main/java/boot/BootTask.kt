package boot

/** The first start-up step; nothing needs to run before the rest of MyApp.onInit() here. */
object BootTask {
    fun run() {}
}
