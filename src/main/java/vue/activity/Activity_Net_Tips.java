/*
 * Shows the vue_activity_net_tips layout through the Vue_BaseActivity template; both setup hooks
 * are empty, so no views are wired and no data is loaded.
 */
package vue.activity;

import android.os.Bundle;

import com.axota.yiygx.R;

public class Activity_Net_Tips extends Vue_BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.vue_activity_net_tips;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

    }
}
