package cn.solvotra.android.jiaoshizigezheng.main.activity

import shared.framework.app.base.cache.LocalCache

/**
 * Runs on ThreadPool after a successful submit, so the cache is cleared off the main thread.
 */
internal object CacheClearTask : Runnable {
    override fun run() {
        LocalCache.instance.clear()
    }
}
