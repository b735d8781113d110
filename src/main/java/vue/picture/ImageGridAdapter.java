/*
 * Shows each image of an album as a cell: the picture decoded at reduced size straight from its
 * file, and a selected or unselected icon. Decoding happens in getView on every bind, with no
 * cache of the resulting bitmaps.
 */
package vue.picture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.axota.yiygx.R;

import java.util.List;

/**
 * 相册内图片网格: 缩小后的图片, 是否选中
 */
public class ImageGridAdapter extends BaseAdapter {
    /** 解码后图片的最长边, 像素 */
    private static final int IMAGE_SIZE = 200;

    private final Context mContext;
    private final List<ImageItem> mDataList;

    public ImageGridAdapter(Context context, List<ImageItem> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_image_grid, null);
        }
        ImageItem item = mDataList.get(position);

        // The first pass reads only the width and height, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.sourcePath, options);
        // Example: a 4000x3000 photo gives 4000/200 = 20, which the decoder rounds down to the
        // power of two 16, giving about 250x187. An image of 200 pixels or less, or a file that
        // cannot be read (size -1), gives 0, raised to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / IMAGE_SIZE);
        // The second pass decodes the pixels, and it returns null when the file cannot be read,
        // which leaves the cell empty.
        options.inJustDecodeBounds = false;
        ((ImageView) convertView.findViewById(R.id.iv_image))
                .setImageBitmap(BitmapFactory.decodeFile(item.sourcePath, options));

        ((ImageView) convertView.findViewById(R.id.iv_imageSelect))
                .setImageResource(item.isSelected ? R.drawable.iv_select : R.drawable.iv_unselect);
        return convertView;
    }
}
