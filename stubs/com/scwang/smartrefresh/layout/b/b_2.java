package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's load-more listener.
 */
public interface b_2 {
    void onLoadMore(RefreshLayout refreshLayout);
}
