// Stand-in for the callalin account SDK's SMS-login request.
package cn.callalin.android.account.data;

public class LoginSmsModel {
    public LoginSmsModel(String from) {
    }

    public LoginSmsModel setSkipCaptcha(SkipCaptchaType skipCaptcha) {
        return this;
    }
}
