// Stand-in for the callalin account SDK's sign-in listener.
package cn.callalin.android.account.listener;

import cn.callalin.android.account.data.AuthUser;

public interface AccountListener {
    void onLogin(AuthUser user);

    void onLogout(AuthUser user);

    void onUserUpdate(AuthUser user);
}
