package account;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

import network.BaseApi;

/** Account calls to the app's server. */
public final class AccountApi extends BaseApi {
    /** Tells the server that the current user has logged in; true when it accepted. */
    public final boolean loginCallback() throws InternalException, ApiException, HttpException {
        return Boolean.TRUE.equals(requestData("/api/open/user/login-callback.htm", Boolean.class, defaultOptions()));
    }
}
