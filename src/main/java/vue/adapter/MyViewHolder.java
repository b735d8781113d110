/*
 * A view holder that caches an item's child views by id in a SparseArray, so findViewById runs
 * once per id rather than on every bind.
 */
package vue.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mView;

    public MyViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * 获取item子View
     */
    public <T extends View> T  getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // in the caller. A null lookup is stored too, so the next call searches again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
