// Stand-in for SmartRefreshLayout 1.x's RefreshHeader type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
