/*
 * Combines the refresh and load-more listeners into one interface, redeclaring the callback from
 * each parent listener.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听二合一
 */

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
    @Override
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    void onLoadMore(RefreshLayout refreshLayout);
}
