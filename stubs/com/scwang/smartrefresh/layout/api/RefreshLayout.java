package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout.
 */
public interface RefreshLayout {
    void setEnableNestedScroll(boolean enabled);
}
