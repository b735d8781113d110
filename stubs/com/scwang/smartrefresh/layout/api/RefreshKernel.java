package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshKernel.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
