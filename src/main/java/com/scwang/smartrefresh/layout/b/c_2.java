package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.g;
import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 多功能监听器
 */

public interface c_2 extends e, f {

    /**
     * Each header callback has a footer twin with the same parameters; header variants take g and
     * footer variants take a.f.
     */
    void onHeaderStartAnimator(g header, int headerHeight, int extendHeight);
    void onFooterStartAnimator(com.scwang.smartrefresh.layout.a.f footer, int footerHeight, int extendHeight);

    void onHeaderMoving(g header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterMoving(com.scwang.smartrefresh.layout.a.f footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);


    void onHeaderFinish(g header, boolean success);
    void onFooterFinish(com.scwang.smartrefresh.layout.a.f footer, boolean success);

    void onHeaderReleased(g header, int headerHeight, int extendHeight);

    void onFooterReleased(com.scwang.smartrefresh.layout.a.f footer, int footerHeight, int extendHeight);

    /**
     * These three repeat methods inherited through e and f, so one implementation body satisfies
     * both parents.
     */
    @Override
    void onLoadMore(j refreshLayout);

    @Override
    void onRefresh(j refreshLayout);

    @Override
    void onStateChanged(j refreshLayout, RefreshState oldState, RefreshState newState);
}
