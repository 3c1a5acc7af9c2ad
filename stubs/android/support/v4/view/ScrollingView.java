// Stand-in for the Android support-library ScrollingView that SmartRefreshLayout 2.0.6 (compiled against the support library) links to; backed by AndroidX.
package android.support.v4.view;

public interface ScrollingView {
}
