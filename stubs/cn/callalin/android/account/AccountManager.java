// Stand-in for the callalin account SDK: login at once creates a local user (kept in prefs), logout clears it.
package cn.callalin.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.data.LoginSmsModel;
import cn.callalin.android.account.listener.AccountListener;
import cn.callalin.android.core.config.CallalinConfig;

public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private final List<AccountListener> listeners = new ArrayList<>();
    private AuthUser user;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("callalin_account", Context.MODE_PRIVATE);
    }

    public synchronized AuthUser getCurrentUser() {
        String id = prefs().getString("id", null);
        if (id == null) {
            user = null;
        } else if (user == null || !id.equals(user.getId())) {
            user = newUser(id);
        }
        return user;
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }

    /** Signs in at once as a local user and tells the listeners. */
    public void login(Context context, LoginSmsModel model) {
        if (isLogin()) {
            return;
        }
        String id = UUID.randomUUID().toString();
        prefs().edit().putString("id", id).apply();
        synchronized (this) {
            user = newUser(id);
        }
        for (AccountListener l : new ArrayList<>(listeners)) {
            l.onLogin(user);
        }
    }

    public void logout() {
        AuthUser old = getCurrentUser();
        if (old == null) {
            return;
        }
        prefs().edit().remove("id").apply();
        synchronized (this) {
            user = null;
        }
        for (AccountListener l : new ArrayList<>(listeners)) {
            l.onLogout(old);
        }
    }

    public void addAuthUserCallback(AccountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAuthUserCallback(AccountListener listener) {
        listeners.remove(listener);
    }

    private static AuthUser newUser(String id) {
        AuthUser u = new AuthUser();
        u.setId(id);
        u.setNickname("用户" + id.substring(0, 4));
        return u;
    }
}
