package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx RecyclerView: a list whose children are the adapter's rows, all created
 * at once (no scrolling, no recycling); the layout manager sizes and places them.
 */
public class RecyclerView extends ViewGroup {

    private Adapter mAdapter;
    private LinearLayoutManager mLayout;
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
        requestLayout();
    }

    /**
     * Unlike RecyclerView, which accepts null to clear the list, this stub dereferences the
     * adapter, so null throws NullPointerException; setLayoutManager does the same.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mRecyclerView = this;
        fill();
    }

    /** Replaces the children with one row per adapter position. */
    void fill() {
        removeAllViews();
        mState.mItemCount = mAdapter.getItemCount();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            addView(mRecycler.getViewForPosition(i));
        }
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            mLayout.onMeasure(mRecycler, mState, widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.layoutChildren();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Makes the row views through the adapter.
     */
    public final class Recycler {
        @SuppressWarnings("unchecked")
        public View getViewForPosition(int position) {
            // RecyclerView asks the adapter's getItemViewType(position) for the type; this stub
            // always passes 0 and makes a new holder for each row.
            ViewHolder holder = mAdapter.onCreateViewHolder(RecyclerView.this, 0);
            mAdapter.onBindViewHolder(holder, position);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(generateDefaultLayoutParams());
            }
            return holder.itemView;
        }

        /** Rows are not pooled here: a row handed back is simply dropped. */
        public void recycleView(View view) {
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }
}
