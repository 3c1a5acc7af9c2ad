// Stand-in for the callalin account SDK's captcha option.
package cn.callalin.android.account.data;

public enum SkipCaptchaType {
    LOCAL
}
