package cn.selnotia.app.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.NetworkChangedEvent

/** On CONNECTIVITY_ACTION posts a NetworkChangedEvent with the current connection state. */
class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        LiveBus.post(NetworkChangedEvent(manager.activeNetworkInfo?.isConnected == true))
    }
}
