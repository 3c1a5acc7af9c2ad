// Stand-in for the Android support-library CoordinatorLayout that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; never instantiated here.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
