package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx LinearLayoutManager: stacks the RecyclerView's rows vertically.
 */
public class LinearLayoutManager {

    RecyclerView mRecyclerView;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Sizes the RecyclerView like a vertical ViewGroup: rows measured against the parent's specs,
     * heights added up.
     */
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int width = 0;
        int height = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(
                View.resolveSize(width + rv.getPaddingLeft() + rv.getPaddingRight(), widthSpec),
                View.resolveSize(height + rv.getPaddingTop() + rv.getPaddingBottom(), heightSpec));
    }

    /** Measures a row against the RecyclerView's specs, less its padding. */
    public void measureChild(View child, int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        child.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, rv.getPaddingLeft() + rv.getPaddingRight(), lp.width),
                ViewGroup.getChildMeasureSpec(heightSpec, rv.getPaddingTop() + rv.getPaddingBottom(), lp.height));
    }

    /** Sets the RecyclerView's measured size. */
    public void setMeasuredDimension(int width, int height) {
        mRecyclerView.setMeasured(width, height);
    }

    /** Places the rows one under another, each as wide as the list. */
    void layoutChildren() {
        RecyclerView rv = mRecyclerView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int top = rv.getPaddingTop();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            child.layout(rv.getPaddingLeft(), top, rv.getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
