package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's refresh listener.
 */
public interface d_2 {
    void onRefresh(RefreshLayout refreshLayout);
}
