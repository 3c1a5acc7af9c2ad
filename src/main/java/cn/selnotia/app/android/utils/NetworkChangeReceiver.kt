/*
 * Turns each broadcast it receives into a NetworkChangedEvent on LiveBus, carrying whether a
 * network is available right then.
 */
package cn.selnotia.app.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.NetworkChangedEvent
import util.NetworkState

/** On CONNECTIVITY_ACTION posts a NetworkChangedEvent with the current connection state. */
class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The intent is not read: the state is queried afresh, so the event reflects the moment of
        // delivery.
        LiveBus.post(NetworkChangedEvent(NetworkState.isNetworkAvailable()))
    }
}
