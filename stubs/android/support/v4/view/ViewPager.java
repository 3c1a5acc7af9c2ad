// Stand-in for the Android support-library ViewPager that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
