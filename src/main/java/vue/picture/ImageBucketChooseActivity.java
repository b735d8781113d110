/*
 * Lists photo album buckets from ImageFetcher and opens ImageChooseActivity for the tapped one.
 * initDatas loads the buckets and the pick limit from the intent, then builds the list view. A tap
 * marks that bucket as selected and forwards its images, its name and the limit as extras.
 */
package vue.picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.axota.yiygx.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vue.activity.Vue_BaseActivity;

/**
 * 图片分组 展示
 */
public class ImageBucketChooseActivity extends Vue_BaseActivity {

    private ListView mListView;
    private ImageBucketAdapter mAdapter;
    private List<ImageBucket> mDataList = new ArrayList<ImageBucket>();

    private ImageFetcher mHelper;

    /** 用户选择图片最大个数 */
    private int availableSize = CustomConstants.MAX_IMAGE_SIZE;

    /**
     * If the intent has no extras, availableSize keeps the default of CustomConstants.MAX_IMAGE_SIZE.
     */
    private void initData() {

        mHelper = ImageFetcher.getInstance(this);
        // The adapter is built in initView around this same list object, so the list must be
        // loaded before initView runs; reassigning it later would not reach the adapter.
        mDataList = mHelper.getImagesBucketList(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            /** 默认可选择9张图片 */
            availableSize = bundle.getInt(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, CustomConstants.MAX_IMAGE_SIZE);
        }
    }

    /**
     * Marks only the bucket at position as selected and clears the rest. A position outside the
     * list clears them all.
     */
    private void selectOne(int position) {
        int size = mDataList.size();
        for (int i = 0; i != size; i++) {
            if (i == position) {
                mDataList.get(i).selected = true;
            } else {
                mDataList.get(i).selected = false;
            }
        }
        // Redraws the rows so the new selected flags show.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initDatas() {
        // Order matters: initView hands mDataList to the adapter, so initData must fill it first.
        initData();
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_image_bucket_choose;
    }

    @Override
    public void initView() {

        tv_titleName.setText("选择相册");
        mListView = (ListView) findViewById(R.id.listview);
        mAdapter = new ImageBucketAdapter(ImageBucketChooseActivity.this, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                selectOne(position);

                /** 进入子相册界面以显示子相册 */
                Intent intent = new Intent(mContext, ImageChooseActivity.class);
                // The bucket's image list travels as a Serializable extra, which relies on
                // ImageItem being Serializable; the cast throws if the list object itself is not
                // Serializable.
                intent.putExtra(IntentConstants.EXTRA_IMAGE_LIST, (Serializable) mDataList.get(position).imageList);
                intent.putExtra(IntentConstants.EXTRA_BUCKET_NAME, mDataList.get(position).bucketName);
                // Forwarding availableSize makes the grid screen enforce the same limit, for
                // example 9 by default.
                intent.putExtra(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, availableSize);
                startActivity(intent);
            }
        });
    }
}
