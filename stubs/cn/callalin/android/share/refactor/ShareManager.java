// Stand-in for the callalin share SDK: shares the app's name through an Android ACTION_SEND chooser.
package cn.callalin.android.share.refactor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private Context context;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** init(application) under the SDK's obfuscated name. */
    public void a(Application application) {
        context = application;
    }

    public void share(Params params, ShareListener listener) {
        ShareChannel channel = params.channel != null ? params.channel : ShareChannel.WEIXIN;
        boolean ok = false;
        if (context != null) {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()));
            Intent chooser = Intent.createChooser(send, "分享到" + channel.label)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooser);
                ok = true;
            } catch (RuntimeException ignored) {
            }
        }
        if (listener != null) {
            listener.onShareResult(channel, ok);
        }
    }

    public static class Params {
        private ShareChannel channel;

        public Params(String key) {
        }

        public void setShareChannel(ShareChannel channel) {
            this.channel = channel;
        }
    }
}
