/*
 * Application class whose onInit runs the whole startup in a fixed order. It begins with the boot
 * task and third-party SDKs, then sets up payment, feedback, the startup module, community, crash
 * reporting, modules, components, app config and data providers. After that comes a block passed
 * to CallalinConfig.a that starts community and scheduling. It then installs default refresh
 * headers and footers for both SmartRefreshLayout packages and registers a lifecycle callback
 * last. The pre- and post-init hooks are empty, and attachBaseContext turns off background
 * auto-injection as soon as the base context is attached.
 */
package cn.solvotra.android.edu

import android.content.Context
import android.content.pm.PackageManager

import app.AppConfig
import app.DataProviderRegistrar

import boot.BootTask

import callback.CallbackRegistry

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.pay.PayManager
import cn.callalin.android.saturn.sdk.config.SaturnConfig
import cn.callalin.android.share.refactor.ShareManager
import cn.selnotia.app.android.arch.ArchApp

import com.baidu.mapapi.SDKInitializer
import com.noober.background.BLAutoInjectController
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport

import community.CommunityManager

import feedback.FeedbackManager

import options.CommunityOptions

import runtime.RuntimeSetup

import schedule.ScheduleManager

import startup.AppLifecycleCallback
import startup.ComponentInitializer
import startup.DispatchExamInterceptor
import startup.ModuleInitializer

import tab.StartupModule

open class MyApp : ArchApp() {

    override fun onPreInit() {}

    override fun onPostInit() {}

    override fun onInit() {
        // Runs first, ahead of every SDK call below.
        BootTask.run()
        // Failures here are swallowed so the rest of startup still runs. Each SDK has its own try,
        // so a map SDK failure does not skip ShareManager setup.
        try {
            SDKInitializer.initialize(this)
        } catch (ignored: Throwable) {
        }
        try {
            ShareManager.getInstance().a(this)
        } catch (ignored: Throwable) {
        }
        // Unlike the two SDK calls above, this is not wrapped in a catch-all; initPayManager
        // handles only a missing package itself.
        initPayManager()

        // The manager is initialised with the application context before its product category is
        // set from the product_category string resource.
        FeedbackManager.getInstance().init(applicationContext)
        FeedbackManager.getInstance().setProductCategory(resources.getString(R.string.product_category))
        // Called with null as the second argument; StartupModule.load runs later, inside the
        // CallalinConfig.a block.
        StartupModule.init(this, null)


        // CommunityManager is initialised here and only started later, inside the CallalinConfig.a
        // block.
        CommunityManager.getInstance().init(
            this,
            SaturnConfig.a()
                .a(CommunityOptions.create())
                .a()
        )
        CrashReport.initCrashReport(this)
        ModuleInitializer.init()
        ComponentInitializer.init()
        AppConfig.init()
        DataProviderRegistrar.instance.registerProviders()
        DispatchExamInterceptor.init(this)
        CallalinConfig.a {
            CommunityManager.getInstance().start(this)
            ScheduleManager.with(this).start()
            ScheduleManager.with(this).configure(true, true, true, true, 0, 0, 23, 59)
            StartupModule.load(this)
        }
        // These static setters make every refresh layout created afterwards use classic headers
        // and footers. The first pair covers the older com.scwang.smartrefresh package and the
        // second pair the newer com.scwang.smart.refresh package.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(ClassicsHeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreater(ClassicsFooterCreator)
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(SmartHeaderCreator)
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(SmartFooterCreator)
        RuntimeSetup.init()
        // Registered last, after every other step of onInit has run.
        CallbackRegistry.getInstance().register(AppLifecycleCallback(this))
    }

    override fun a(): String? {
        return null
    }

    /**
     * Reads the application's manifest meta-data and passes its wechat_share_appKey value to
     * PayManager.doInit. Only NameNotFoundException is caught; it is printed, and doInit is then
     * not called.
     */
    private fun initPayManager() {
        try {
            val metaData = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            ).metaData
            val appId = metaData.getString("wechat_share_appKey")
            PayManager.doInit(appId)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, so the base context is already set when
        // auto-injection is disabled.
        BLAutoInjectController.setEnableAutoInject(false)
    }
}
