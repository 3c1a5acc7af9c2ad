/*
 * Checks account login state and, when no user is logged in, starts an SMS login through the
 * shared AccountManager singleton; callers use one shared instance held in the companion object.
 */
package app.points

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.callalin.android.account.data.SkipCaptchaType
import cn.callalin.android.core.config.CallalinConfig

/**
 * 积分登录帮助类，封装登录状态检查与触发逻辑
 */
class PointsLoginHelper {

    companion object {
        @JvmStatic
        val instance = PointsLoginHelper()
    }

    val isLoggedIn: Boolean
        get() = AccountManager.getInstance().isLogin

    fun loginForPoints() {
        // Returning early keeps an already signed-in user from being sent into a second login
        // flow.
        if (isLoggedIn) {
            return
        }
        // The login model is set to skip captcha with the LOCAL type before being passed to login
        // with the app context.
        val loginSmsModel = LoginSmsModel("jifen")
            .setSkipCaptcha(SkipCaptchaType.LOCAL)
        AccountManager.getInstance().login(CallalinConfig.getContext(), loginSmsModel)
    }
}
