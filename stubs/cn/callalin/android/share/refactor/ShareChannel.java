// Stand-in for the callalin share SDK's channel list.
package cn.callalin.android.share.refactor;

public enum ShareChannel {
    WEIXIN("微信"), WEIXIN_MOMENT("朋友圈"), QQ("QQ"), QQ_ZONE("QQ空间");

    public final String label;

    ShareChannel(String label) {
        this.label = label;
    }
}
