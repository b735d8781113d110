/*
 * Queries the media store for all external images and groups them by album name into ImageBucket
 * objects, each with its ImageItem list and count. One instance per application caches the result.
 * getImagesBucketList rebuilds the cache only on the first call or when asked to refresh, then
 * hands back a fresh list of the cached buckets.
 */
package vue.picture;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取手机中的图片, 按相册分组
 */
public class ImageFetcher {

    private static ImageFetcher instance;

    private final Context mContext;

    /** 相册名 -> 相册, 按第一次读到的顺序 */
    private final LinkedHashMap<String, ImageBucket> mBucketList = new LinkedHashMap<String, ImageBucket>();

    /** 是否已读过图片 */
    private boolean hasBuildImagesBucketList = false;

    private ImageFetcher(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One instance per application, so a later getImagesBucketList(false) reuses the earlier read.
     */
    public static synchronized ImageFetcher getInstance(Context context) {
        // A new instance is made when the application context differs, so a cached read never
        // outlives its context.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new ImageFetcher(context);
        }
        return instance;
    }

    /**
     * 得到图片相册列表; refresh为false时使用上次读到的结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // Example: a first call with false builds the list, and later calls with false reuse it
        // until a call with true.
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // The list is new on each call, but the buckets in it are the cached objects themselves.
        return new ArrayList<ImageBucket>(mBucketList.values());
    }

    private void buildImagesBucketList() {
        // Clearing first keeps a refresh from adding each image a second time.
        mBucketList.clear();
        String[] columns = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null);
        // A null cursor leaves no buckets, but the flag is still set, so later calls with false
        // return the empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Images with no album name share a single bucket under a null key, which
                // LinkedHashMap allows.
                String bucketName = cursor.getString(1);
                ImageBucket bucket = mBucketList.get(bucketName);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = bucketName;
                    bucket.imageList = new ArrayList<ImageItem>();
                    mBucketList.put(bucketName, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(2);
                // 没有单独的缩略图, 用原图路径
                item.thumbnailPath = item.sourcePath;
                bucket.imageList.add(item);
                // count grows with each add, so it always equals imageList.size().
                bucket.count++;
            }
            cursor.close();
        }
        hasBuildImagesBucketList = true;
    }
}
