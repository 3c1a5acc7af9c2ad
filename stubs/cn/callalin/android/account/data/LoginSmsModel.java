// Stand-in for the callalin account SDK's SMS-login request.
package cn.callalin.android.account.data;

public class LoginSmsModel {
    private final String from;
    private SkipCaptchaType skipCaptcha;

    public LoginSmsModel(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public LoginSmsModel setSkipCaptcha(SkipCaptchaType skipCaptcha) {
        this.skipCaptcha = skipCaptcha;
        return this;
    }
}
