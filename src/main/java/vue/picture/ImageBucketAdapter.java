/*
 * Shows each album as one row: its name, its image count and a selected or unselected icon. It
 * reads only the bucket fields and never changes them, so the selection is set by the caller.
 */
package vue.picture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.axota.yiygx.R;

import java.util.List;

/**
 * 相册列表: 相册名, 图片个数, 是否选中
 */
public class ImageBucketAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ImageBucket> mDataList;

    public ImageBucketAdapter(Context context, List<ImageBucket> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the caller's later changes appear after
        // notifyDataSetChanged.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is set again below so no value is left over
        // from an earlier album.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image_bucket, null);
        }
        ImageBucket bucket = mDataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_bucketName)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.tv_bucketCount)).setText(String.valueOf(bucket.count));
        ((ImageView) convertView.findViewById(R.id.iv_bucketSelect))
                .setImageResource(bucket.selected ? R.drawable.iv_select : R.drawable.iv_unselect);
        return convertView;
    }
}
