// Stand-in for the Android support-library NestedScrollingChildHelper that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
