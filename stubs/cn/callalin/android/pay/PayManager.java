// Stand-in for the callalin pay SDK: no payment runs here, so the WeChat app id is not kept.
package cn.callalin.android.pay;

public class PayManager {
    public static void doInit(String wechatAppId) {
    }
}
