package androidx.viewpager.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for androidx ViewPager: its child views are the pages, laid side by side and each as
 * big as the pager; the pager scrolls so that one page shows. A horizontal drag of more than a
 * third of the width moves to the next or previous page.
 */
public class ViewPager extends ViewGroup {

    private final int mTouchSlop;
    private int mCurItem;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private ValueAnimator mAnimator;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mCurItem = Math.max(0, Math.min(item, getChildCount() - 1));
        stopAnimation();
        int target = mCurItem * getWidth();
        if (smoothScroll && getScrollX() != target) {
            mAnimator = ValueAnimator.ofInt(getScrollX(), target);
            mAnimator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
            mAnimator.start();
        } else {
            scrollTo(target, 0);
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mLastX = ev.getX();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                // Only the first pointer's X is used; ViewPager follows the active pointer across
                // multi-touch, which this stub does not.
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, max)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = ev.getX() - mDownX;
                int item = mCurItem;
                // ViewPager also turns the page on a fast fling; this stub counts only the
                // distance moved and ignores velocity.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getWidth() / 3f) {
                    item += moved < 0 ? 1 : -1;
                }
                setCurrentItem(item, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = getDefaultSize(0, heightSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages fill the whole pager and padding is ignored, unlike ViewPager, which lays
            // pages out inside its padding.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        if (mAnimator == null || !mAnimator.isRunning()) {
            scrollTo(mCurItem * width, 0);
        }
    }
}
