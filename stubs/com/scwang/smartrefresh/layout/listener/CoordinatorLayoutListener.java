package com.scwang.smartrefresh.layout.listener;

/**
 * Stand-in for SmartRefreshLayout's CoordinatorLayout listener.
 */
public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
