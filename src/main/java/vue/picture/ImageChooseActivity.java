/*
 * Shows the images of one album in a grid and lets the user toggle them up to a limit. initDatas
 * reads the image list, album name and limit from the intent, then builds the views, and only then
 * attaches listeners, since those need the grid and the button to exist. Picks are tracked twice:
 * in each ImageItem's isSelected flag and in the selectedImgs map keyed by imageId, which onResume
 * rebuilds from the flags. The finish button broadcasts the picked items under the action
 * "image_list" and closes both this screen and the bucket list.
 */
package vue.picture;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.axota.yiygx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vue.activity.Vue_BaseActivity;
import vue.application.AppManager;

/**
 * 选择照片
 */
public class ImageChooseActivity extends Vue_BaseActivity {

    private GridView mGridView;
    private ImageGridAdapter mAdapter;
    private List<ImageItem> mDataList = new ArrayList<ImageItem>();
    /**
     * Keyed by imageId, so two items sharing an id count as one pick.
     */
    private HashMap<String, ImageItem> selectedImgs = new HashMap<String, ImageItem>();
    private Button mFinishBtn;
    private boolean isFirstSend;
    private int availableSize;

    private String mBucketName;

    private void initListener() {
        mFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFirstSend lets only the first tap broadcast, so rapid double taps cannot send
                // the list twice.
                if (isFirstSend) {
                    isFirstSend = false;
                    Intent intent = new Intent("image_list");
                    // The list follows HashMap value order, not the order in which images were
                    // tapped.
                    intent.putExtra(IntentConstants.EXTRA_IMAGE_LIST, new ArrayList<ImageItem>(selectedImgs.values()));
                    sendBroadcast(intent);
                    // 销毁图片相册列表界面
                    AppManager.getAppManager().finishActivity(ImageBucketChooseActivity.class);
                    // 销毁自己
                    ImageChooseActivity.this.finish();
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = mDataList.get(position);

                if (item.isSelected) {
                    item.isSelected = false;
                    selectedImgs.remove(item.imageId);
                } else {
                    // The limit is checked only when adding. For example, with availableSize 9 and
                    // nine picks, a tenth tap shows the toast and returns before changing
                    // anything, while deselecting always works.
                    if (selectedImgs.size() >= availableSize) {
                        Toast.makeText(mContext, "最多选择" + availableSize + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    item.isSelected = true;
                    selectedImgs.put(item.imageId, item);
                }
                // The button text shows the picked count over the limit, for example 完成(3/9).
                mFinishBtn.setText("完成(" + selectedImgs.size() + "/" + availableSize + ")");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<ImageItem> dataList = (List<ImageItem>) bundle.getSerializable(IntentConstants.EXTRA_IMAGE_LIST);
            mDataList = dataList;

            if (mDataList == null) {
                mDataList = new ArrayList<ImageItem>();
            } else {
                // Every arriving item starts unselected, so flags left over from the sender do not
                // show as picks.
                for (ImageItem imageItem : dataList) {
                    imageItem.setSelected(false);
                }
            }

            mBucketName = bundle.getString(IntentConstants.EXTRA_BUCKET_NAME);
            if (TextUtils.isEmpty(mBucketName)) {
                mBucketName = "请选择";
            }

            /** 默认可选择9张图片 */
            availableSize = bundle.getInt(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, CustomConstants.MAX_IMAGE_SIZE);
        }
        // initView runs after the extras are read so the button label shows the real limit;
        // initListener runs last because it uses mFinishBtn and mGridView.
        initView();
        initListener();
    }

    @Override
    protected int getLayout() {
        return R.layout.act_image_choose;
    }

    @Override
    public void initView() {
        tv_titleName.setText("选择照片");
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter(mContext, mDataList);
        mGridView.setAdapter(mAdapter);

        mFinishBtn = (Button) findViewById(R.id.finish_btn);
        mFinishBtn.setText("完成(" + selectedImgs.size() + "/" + availableSize + ")");
        mAdapter.notifyDataSetChanged();
        isFirstSend = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the selection map from the items shown as selected on every resume. The null
        // check covers a resume before initView has built the adapter.
        selectedImgs.clear();
        for (ImageItem imageItem : mDataList) {
            if (imageItem.isSelected) {
                selectedImgs.put(imageItem.imageId, imageItem);
            }
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
}
