package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新监听二合一
 */

public interface e extends d_2, b_2 {
    @Override
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    void onLoadMore(RefreshLayout refreshLayout);
}
