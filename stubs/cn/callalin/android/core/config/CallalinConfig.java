// Stand-in for the Callalin core SDK config: holds the application context and runs the ready block.
package cn.callalin.android.core.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

public final class CallalinConfig {
    private static Context context;

    private CallalinConfig() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Runs the block once the core config is ready (posted to the main looper). */
    public static void a(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }
}
