/*
 * Chooses which server host the app talks to, then opens Activity_WebJS. initDatas uses views
 * bound in initView, so it must run after it. If the host already equals the production host,
 * ISDEBUG is cleared and the screen leaves at once; otherwise the first test host is preselected.
 * Row clicks write Contants.URL_Host and URL_Host_Updata, static fields shared with the rest of
 * the app, and the confirm button checks the host before opening the web screen.
 */
package vue.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.axota.yiygx.R;

import vue.application.Contants;

public class Activity_SelectHost extends Vue_BaseActivity {

    public RelativeLayout rl_zhengshi;  //正式服的父布局
    public ImageView iv_zhengshi;  //正式服的选择
    public RelativeLayout rl_ceshi;  //测试服的父布局
    public RelativeLayout rl_ceshi2;  //测试服的父布局
    public ImageView iv_ceshi;  //测试服的选择
    public ImageView iv_ceshi2;  //测试服的选择
    public TextView tv_sure;  //确定
    public TextView zhegnshi_tip;  //正式服的提示
    public TextView test_tip;  //测试服的提示
    public TextView test_tip2;  //测试服的提示
    public Button btn_ttad;
    public Button btn_ttad2;
    public Button btn_ttad3;
    public Button btn_ttad4;
    public Button btn_ttad5;

    @Override
    protected int getLayout() {
        return R.layout.activity_selecthost;
    }

    @Override
    protected void initDatas() {
        // Production host case: the choice is skipped, ISDEBUG and the update host are fixed, and
        // the web screen opens.
        if (Contants.URL_Host.equals(Contants.URL_HostZS)) {
            Contants.ISDEBUG = false;
            Contants.URL_Host_Updata = Contants.URL_Host_UpdataZS;
            Intent intent = new Intent(mContext, Activity_WebJS.class);
            startActivity(intent);
            finish();
        } else {
            Contants.ISDEBUG = true;
            if(getPackageName().equals("com.quadatia.android")){
                zhegnshi_tip.setText("开发环境");
            }
            // The second test row is hidden, and a simulated click on the first test row runs its
            // onClick branch, so that host becomes the default selection.
            rl_ceshi2.setVisibility(View.GONE);
            rl_ceshi.performClick();
        }
    }

    @Override
    protected void initView() {
        layout_title.setVisibility(View.GONE);
        iv_titleLeft.setVisibility(View.GONE);
        tv_titleName.setText("选择环境");
        // 正式服
        rl_zhengshi = (RelativeLayout) findById(R.id.rl_zhengshi, true);
        iv_zhengshi = (ImageView) findById(R.id.iv_zhengshi);
        // 测试服
        rl_ceshi = (RelativeLayout) findById(R.id.rl_ceshi, true);
        rl_ceshi2 = (RelativeLayout) findById(R.id.rl_ceshi2, true);
        iv_ceshi = (ImageView) findById(R.id.iv_ceshi);
        iv_ceshi2 = (ImageView) findById(R.id.iv_ceshi2);
        zhegnshi_tip = (TextView) findById(R.id.zhegnshi_tip);
        test_tip = (TextView) findById(R.id.test_tip);
        test_tip2 = (TextView) findById(R.id.test_tip2);
        // 确定
        tv_sure = (TextView) findById(R.id.tv_sure, true);
        btn_ttad = (Button) findById(R.id.btn_ttad, true);
        btn_ttad2 = (Button) findById(R.id.btn_ttad2, true);
        btn_ttad3 = (Button) findById(R.id.btn_ttad3, true);
        btn_ttad4 = (Button) findById(R.id.btn_ttad4, true);
        btn_ttad5 = (Button) findById(R.id.btn_ttad5, true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each row branch sets all three tick icons so only one shows selected, and sets both host
        // fields together so they stay paired.
        switch (view.getId()) {
            case R.id.rl_zhengshi:
                iv_zhengshi.setImageResource(R.drawable.iv_select);
                iv_ceshi.setImageResource(R.drawable.iv_unselect);
                iv_ceshi2.setImageResource(R.drawable.iv_unselect);
                Contants.URL_Host = Contants.URL_HostZS;
                Contants.URL_Host_Updata = Contants.URL_Host_UpdataZS;
                break;
            case R.id.rl_ceshi:
                iv_zhengshi.setImageResource(R.drawable.iv_unselect);
                iv_ceshi2.setImageResource(R.drawable.iv_unselect);
                iv_ceshi.setImageResource(R.drawable.iv_select);
                Contants.URL_Host = Contants.URL_HostCS;
                Contants.URL_Host_Updata = Contants.URL_Host_UpdataCS;
                break;
            case R.id.rl_ceshi2:
                iv_zhengshi.setImageResource(R.drawable.iv_unselect);
                iv_ceshi.setImageResource(R.drawable.iv_unselect);
                iv_ceshi2.setImageResource(R.drawable.iv_select);
                Contants.URL_Host = Contants.URL_HostCS2;
                Contants.URL_Host_Updata = Contants.URL_Host_UpdataCS2;
                break;
            case R.id.tv_sure:
                if(Contants.URL_Host.isEmpty()||!Contants.URL_Host.startsWith("http")){
                    showToast("地址不能为空");
                    return;
                }
                // No extras are passed, so the choice travels only through the static Contants
                // fields. The btn_ttad buttons have no case here, so their clicks reach only
                // super.onClick.
                Intent intent = new Intent(mContext, Activity_WebJS.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
