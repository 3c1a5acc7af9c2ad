// Stand-in for SmartRefreshLayout 1.x's RefreshFooter type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
