// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
