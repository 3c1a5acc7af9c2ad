/*
 * Stateless Runnable singleton that flushes the DataManager cache whenever it runs.
 */
package cn.solvotra.android.jiaoshizigezheng.main.activity

import data.DataManager

internal object CacheClearTask : Runnable {
    override fun run() {
        DataManager.flushCache()
    }
}
