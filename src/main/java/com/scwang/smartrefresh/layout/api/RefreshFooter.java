package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新底部 上拉加载更多
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * 获取设置的 Spinner 样式
     *
     * @return 显示样式
     */
    @Override
    SpinnerStyle getSpinnerStyle();

    /**
     * 获取当前 头部/底部
     *
     * @return 头部或者尾部的实际视图
     */
    @Override
    View getView();

    /**
     * 初始化
     *
     * @param kernel       刷新内核
     * @param height       坐标高度
     * @param maxDragHeight 最大拖动高度
     */
    @Override
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 拖动时
     *
     * @param isDragging    是否正在拖动
     * @param percent       拖动的百分比
     * @param offset        拖动真实高度
     * @param height        头部/底部 高度
     * @param maxDragHeight 最大的拖动高度
     */
    @Override
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 松开时
     *
     * @param refreshLayout 刷新布局
     * @param height        头部/底部 高度
     * @param maxDragHeight 最大的拖动高度
     */
    @Override
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 开始刷新
     *
     * @param refreshLayout 刷新布局
     * @param height        头部/底部 高度
     * @param maxDragHeight 最大的拖动高度
     */
    @Override
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 刷新完成
     *
     * @param refreshLayout 刷新布局
     * @param success       返回成功或者失败
     * @return 完成动画所需时间
     */
    @Override
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /**
     * 设置数据全部加载完成
     *
     * @param noMoreData 是否没有更多数据
     * @return 是否支持更多数据的状态显示
     */
    boolean setNoMoreData(boolean noMoreData);

    /**
     * 拖拽时亦或者全屏的时候横向的百分比
     *
     * @param percentX      拖拽时亦或者全屏的横向百分比
     * @param offsetX       横向的偏移量
     * @param offsetMax     横向的最大像素偏移量
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 当刷新组件状态改变
     *
     * @param refreshLayout 刷新布局
     * @param oldState      刷新布局旧状态
     * @param newState      刷新布局新状态
     */
    @Override
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * 设置主题颜色
     *
     * @param colors 颜色数组
     */
    @Override
    void setPrimaryColors(int... colors);

    /**
     * 是否支持横向拖动
     *
     * @return 是否支持横向拖动
     */
    boolean isSupportHorizontalDrag();
}
