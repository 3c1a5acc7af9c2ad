// Stand-in for the Android support-library ViewCompat that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
