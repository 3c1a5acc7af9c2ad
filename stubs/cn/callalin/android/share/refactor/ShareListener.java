// Stand-in for the callalin share SDK's result listener.
package cn.callalin.android.share.refactor;

public interface ShareListener {
    void onShareResult(ShareChannel channel, boolean success);
}
