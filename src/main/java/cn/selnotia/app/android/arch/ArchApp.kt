package cn.selnotia.app.android.arch

import android.app.Application
import cn.callalin.android.core.config.CallalinConfig

/**
 * Application base: publishes the application context, then runs the start-up phases
 * [b], [c] (the main-process init body) and [d].
 */
abstract class ArchApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        CallalinConfig.init(this)
        b()
        c()
        d()
    }

    open fun b() {}

    open fun c() {}

    open fun d() {}

    /** Optional process name or key; null means the default. */
    open fun a(): String? = null

    companion object {
        private lateinit var app: Application

        @JvmStatic
        fun getApp(): Application = app
    }
}
