package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 *  刷新组件（头部与底部的公共接口）
 */
public interface RefreshInternal extends OnStateChangedListener {

    /**
     * 获取刷新视图
     *
     * @return 刷新视图
     */
    View getView();

    /**
     * 设置 Spinner 的风格
     *
     * @return 显示风格
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 刷新时初始化
     *
     * @param kernel 刷新内核
     * @param extendHeight 最大拉伸高度
     * @param height 正常高度(一般为HeaderHeight或者FooterHeight)
     */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 当头部/底部，开始移动时
     *
     * @param isDragging 是否正在拉动
     * @param percent 下拉/上拉 的百分比
     * @param offset 拉动偏移量
     * @param height 正常高度(一般为HeaderHeight或者FooterHeight)
     * @param maxDragHeight 最大可拉动高度(一般为HeaderMaxDragHeight或者FooterMaxDragHeight)
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * 进入释放区域，松开时
     *
     * @param refreshLayout 刷新布局
     * @param height 正常高度(一般为HeaderHeight或者FooterHeight)
     * @param maxDragHeight 最大可拉动高度(一般为HeaderMaxDragHeight或者FooterMaxDragHeight)
     */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 释放后开始执行动画
     *
     * @param refreshLayout 刷新布局
     * @param height 正常高度(一般为HeaderHeight或者FooterHeight)
     * @param maxDragHeight 最大可拉动高度(一般为HeaderMaxDragHeight或者FooterMaxDragHeight)
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * 刷新或者加载结束
     *
     * @param refreshLayout 刷新布局
     * @param success 数据是否成功刷新或加载
     * @return 完成动画所需时间
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /**
     * 当刷新组件状态改变
     *
     * @param refreshLayout 刷新布局
     * @param oldState 刷新布局旧状态
     * @param newState 刷新布局新状态
     */
    @Override
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * 设置 主题颜色
     *
     * @param colors 颜色数组
     */
    void setPrimaryColors(int... colors);

    /**
     * 是否支持横向拖动
     *
     * @return 是否支持
     */
    boolean isSupportHorizontalDrag();

    /**
     * 拖拽时亦或者全屏的时候横向的百分比
     *
     * @param percentX      拖拽时亦或者全屏的横向百分比
     * @param offsetX       横向的偏移量
     * @param offsetMax     横向的最大像素偏移量
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
}
