package com.scwang.smartrefresh.layout.b;

/**
 * Stand-in for SmartRefreshLayout's CoordinatorLayout listener.
 */
public interface a_2 {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
