/*
 * Wraps an AuthUserCallback so it passes each login, logout and user update through to the
 * listener. It ties its lifetime to a LifecycleOwner: on ON_DESTROY it removes itself from
 * AccountManager. Only the removal happens here; adding it to AccountManager is left to whoever
 * creates it.
 */
package ui.text

import auth.AuthUserCallback
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Passes sign-in events to [listener] while [owner] lives, and unregisters itself when it is destroyed. */
class AccountObserver(owner: LifecycleOwner, private val listener: AuthUserCallback) : AuthUserCallback {

    init {
        // Inside this lambda, this refers to the AccountObserver, so the same callback object is
        // removed.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) AccountManager.getInstance().removeAuthUserCallback(this)
        })
    }

    /**
     * Each override forwards unchanged to the listener.
     */
    override fun onLogin(user: AuthUser) = listener.onLogin(user)

    override fun onLogout(user: AuthUser) = listener.onLogout(user)

    override fun onUserUpdate(user: AuthUser) = listener.onUserUpdate(user)
}
