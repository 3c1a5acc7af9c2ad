/*
 * Runnable singleton that calls DataManager.flushCache when run; the subject screen hands it to
 * ThreadPool after a successful submit.
 */
package cn.solvotra.android.jiaoshizigezheng.main.examprepare

import data.DataManager

object FlushCacheTask : Runnable {

    override fun run() {
        DataManager.flushCache()
    }
}
