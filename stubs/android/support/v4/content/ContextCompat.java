// Stand-in for the Android support-library ContextCompat that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
