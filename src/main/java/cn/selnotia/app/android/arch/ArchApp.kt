package cn.selnotia.app.android.arch

import android.app.Application
import cn.callalin.android.core.config.CallalinConfig

/**
 * Application base: publishes the application context, then runs the start-up phases
 * [onPreInit], [onInit] (the main-process init body) and [onPostInit].
 */
abstract class ArchApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        CallalinConfig.init(this)
        onPreInit()
        onInit()
        onPostInit()
    }

    open fun onPreInit() {}

    open fun onInit() {}

    open fun onPostInit() {}

    /** Optional process name or key; null means the default. */
    open fun a(): String? = null

    companion object {
        private lateinit var app: Application

        @JvmStatic
        fun getApp(): Application = app
    }
}
