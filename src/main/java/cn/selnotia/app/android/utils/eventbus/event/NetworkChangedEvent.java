/*
 * An immutable event carrying one flag: whether a network was available when it was created.
 */
package cn.selnotia.app.android.utils.eventbus.event;

/** Network connectivity changed. */
public class NetworkChangedEvent {
    private final boolean connected;

    public NetworkChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
