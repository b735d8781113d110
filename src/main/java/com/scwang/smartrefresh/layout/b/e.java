package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.j;

/**
 * 刷新监听二合一
 */

public interface e extends d_2, b_2 {
    @Override
    void onRefresh(j refreshLayout);

    @Override
    void onLoadMore(j refreshLayout);
}
