package auth

import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.account.listener.AccountListener

/** Sign-in events of the account SDK; every event has an empty default. */
interface AuthUserCallback : AccountListener {
    override fun onLogin(user: AuthUser) {}

    override fun onLogout(user: AuthUser) {}

    override fun onUserUpdate(user: AuthUser) {}
}
