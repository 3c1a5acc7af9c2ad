// Stand-in for the Android support-library FragmentActivity that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; never instantiated here.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}
