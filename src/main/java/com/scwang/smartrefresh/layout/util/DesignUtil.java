/*
 * Hooks a CoordinatorLayout content view into the refresh layout. When the content is one, nested
 * scrolling is turned off on the refresh layout and every direct AppBarLayout child reports each
 * offset change as whether it is fully expanded or fully collapsed. Any Throwable raised along the
 * way is swallowed, so the check never throws to its caller.
 */
package com.scwang.smartrefresh.layout.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

/**
 * CoordinatorLayout 协助类
 */
public class DesignUtil {


    // 为 CoordinatorLayout 中的每个 AppBarLayout 添加偏移监听
    private static void wrapperCoordinatorLayout(ViewGroup coordinatorLayout, final CoordinatorLayoutListener listener) {
        // Walks children from last to first; each AppBarLayout gets its own listener, all
        // forwarding to the same CoordinatorLayoutListener.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            final View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // With a total scroll range of 200: offset 0 gives atTop true; -200 gives
                        // atEnd true; -100 gives both false.
                        boolean atTop = verticalOffset >= 0;//到达顶端
                        boolean atEnd = verticalOffset + appBarLayout.getTotalScrollRange() <= 0;//到达底部
                        listener.onCoordinatorUpdate(atTop, atEnd);
                    }
                });
            }
        }
    }

    public static void checkCoordinatorLayout(View content, RefreshKernel kernel, CoordinatorLayoutListener listener) {
        try {
            if (content instanceof CoordinatorLayout) {
                // Nested scroll is disabled before the listeners are attached; if attaching later
                // throws, this setting stays in place.
                kernel.getRefreshLayout().setEnableNestedScroll(false);
                wrapperCoordinatorLayout((ViewGroup) content, listener);
            }
        } catch (Throwable ignored) {}
    }

}
