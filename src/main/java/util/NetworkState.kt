/*
 * Reports whether the active network is connected, using the app context.
 */
package util

import android.content.Context
import android.net.ConnectivityManager
import cn.callalin.android.core.config.CallalinConfig

object NetworkState {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = CallalinConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null and the result is false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
