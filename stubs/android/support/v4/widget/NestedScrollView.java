// Stand-in for the Android support-library NestedScrollView that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
