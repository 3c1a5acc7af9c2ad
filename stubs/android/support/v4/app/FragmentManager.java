// Stand-in for the Android support-library FragmentManager that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; never instantiated here.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Object> getFragments();
}
