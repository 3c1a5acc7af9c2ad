// Stand-in for the callalin pay SDK: keeps the WeChat app id; no payment runs here.
package cn.callalin.android.pay;

public class PayManager {
    private static String appId;

    public static void doInit(String wechatAppId) {
        appId = wechatAppId;
    }
}
