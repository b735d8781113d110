/*
 * Checks DesignUtil.checkCoordinatorLayout with a stub kernel whose refresh layout only records
 * the nested-scroll flag, and a listener that logs each (atTop, atEnd) report as text. Inside a
 * CoordinatorLayout, nested scrolling is switched off and each app bar reports its edges as it
 * moves; any other content gets neither.
 */
package com.scwang.smartrefresh.layout.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignUtilTest {

    private final List<String> updates = new ArrayList<>();
    /**
     * Starts true, so a false afterwards shows that checkCoordinatorLayout switched nested
     * scrolling off.
     */
    private final boolean[] nestedScroll = {true};
    private final RefreshLayout refreshLayout = enabled -> nestedScroll[0] = enabled;
    private final RefreshKernel kernel = () -> refreshLayout;

    /** An app bar with a 300 px header, added to the content and laid out. */
    private static AppBarLayout appBar(FrameLayout content) {
        Context context = content.getContext();
        AppBarLayout bar = new AppBarLayout(context);
        bar.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Each call adds one more bar to the same content and lays the whole content out again at
        // 480x800.
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        return bar;
    }

    @Test
    public void coordinatorContentReportsTheEdgesOfEachAppBar() {
        CoordinatorLayout content = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        AppBarLayout first = appBar(content);
        AppBarLayout second = appBar(content);
        DesignUtil.checkCoordinatorLayout(content, kernel, (atTop, atEnd) -> updates.add(atTop + "," + atEnd));
        assertEquals(false, nestedScroll[0]);

        // On the first 300 px bar, -100 is partway and reports neither edge, a further -200
        // reaches -300 and reports atEnd, and +300 returns to 0 and reports atTop; the second
        // bar's -300 then reports atEnd on its own.
        first.offsetTopAndBottom(-100);
        first.offsetTopAndBottom(-200);
        first.offsetTopAndBottom(300);
        second.offsetTopAndBottom(-300);
        assertEquals(Arrays.asList("false,false", "false,true", "true,false", "false,true"), updates);
    }

    @Test
    public void otherContentIsLeftAlone() {
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        AppBarLayout bar = appBar(content);
        DesignUtil.checkCoordinatorLayout(content, kernel, (atTop, atEnd) -> updates.add(atTop + "," + atEnd));
        // Collapsing the bar fully inside a plain FrameLayout yields no report and leaves nested
        // scrolling on.
        bar.offsetTopAndBottom(-300);
        assertTrue(nestedScroll[0]);
        assertTrue(updates.isEmpty());
    }
}
