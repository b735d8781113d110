package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material AppBarLayout: a vertical LinearLayout that tells its listeners its top
 * offset, from 0 (expanded) to -getTotalScrollRange() (collapsed), whenever it is moved.
 */
public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mLayoutTop;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    /** The children's total height less the minimum height that stays shown. */
    public int getTotalScrollRange() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height += getChildAt(i).getHeight();
        }
        return Math.max(0, height - getMinimumHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLayoutTop = t;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        int verticalOffset = Math.max(-getTotalScrollRange(), Math.min(getTop() - mLayoutTop, 0));
        for (OnOffsetChangedListener listener : mListeners) {
            listener.onOffsetChanged(this, verticalOffset);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
