package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 多功能监听器
 */

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {

    /**
     * Each header callback has a footer twin with the same parameters; header variants take RefreshHeader and
     * footer variants take RefreshFooter.
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);


    void onHeaderFinish(RefreshHeader header, boolean success);
    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);

    /**
     * These three repeat methods inherited through OnRefreshLoadMoreListener and OnStateChangedListener, so one implementation body satisfies
     * both parents.
     */
    @Override
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
