/*
 * A generic adapter that inflates the one layout, layout_id, for every row and wraps it in a
 * MyViewHolder. It then hands each item of mList, with its holder and position, to the subclass's
 * initItemViewOperate.
 */
package vue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerView_Adapter<T> extends RecyclerView.Adapter<MyViewHolder> {
   public Context mContext;
   public List<T> mList;
   public int layout_id;

    /**
     * The list is kept by reference, not copied, so later changes to it are what getItemCount and
     * onBindViewHolder see.
     */
    public RecyclerView_Adapter(Context context, List<T> list, int layout_id) {
        this.mContext = context;
        this.mList = list;
        this.layout_id=layout_id;
    }

    @Override
    public int getItemCount() {
        // mList must not be null here, or this throws.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 根据位置和与数据绑定
        initItemViewOperate(mList.get(position), holder,position);
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; passing parent still
     * lets the layout's own layout params apply.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载Item布局
        View view = LayoutInflater.from(mContext).inflate(layout_id, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 留给实现的Adapter去实现item显示
     */
    public abstract void initItemViewOperate(T t, MyViewHolder myViewHolder,int position);
}
