/*
 * Lets the user type a terminal number by hand instead of scanning, then checks it and reports it
 * as a scan would. commitClick rejects an empty entry. getOkhttp adds the number to the web URL
 * from the "jsonData" bean and, when a request URL is set, posts the number to it as stakeNo.
 * sacnGoon then publishes the bean on EventBus and closes. Leaving through the title-bar back area
 * or the back key reopens CaptureActivity with the same "jsonData".
 */
package com.android.zxing.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.axota.yiygx.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import vue.activity.Vue_BaseActivity;
import vue.mouble.Bean.BridgeBean;
import vue.mouble.Bean.CheckCodeBean;
import vue.mouble.Bean.EventBean;
import vue.tools.GsonUtil;

public class ResultActivity extends Vue_BaseActivity{



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_titleLeft:
                // No "type" extra is passed, so the reopened scanner uses its default plain mode.
                Intent intent = new Intent(mContext, CaptureActivity.class);
                intent.putExtra("jsonData",getIntent().getStringExtra("jsonData"));
                startActivity(intent);
                finish();
                break;
        }
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            intent.putExtra("jsonData",getIntent().getStringExtra("jsonData"));
            startActivity(intent);
            finish();
            // Returning true consumes the back key so that the base class doesn't handle it as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_result;
    }

    @Override
    protected void initView() {
        tv_titleName.setText("扫码充电");
    }

    @Override
    protected void initDatas() {

    }

    public void commitClick(View v) {
        TextView textView = (TextView) findViewById(R.id.et_content);
        String content = textView.getText().toString().trim();
        // The entry is trimmed first, so input made only of spaces also counts as empty.
        if ("".equals(content)) {
            Toast.makeText(mContext,"终端号为空",Toast.LENGTH_SHORT).show();
            return;
        }
        getOkhttp(content);
    }

    public void getOkhttp(String content){
        String jsonStr = getIntent().getStringExtra("jsonData");

        Map<String,String> params = new HashMap<>();
        params.put("stakeNo",content);

        BridgeBean bridgeBean =GsonUtil.GsonToBean(jsonStr, BridgeBean.class);
        // "?code=" is always appended, e.g. weburl "/charge" and number "A12" give
        // "/charge?code=A12".
        bridgeBean.setWeburl(bridgeBean.getWeburl()+"?code="+content);
        // With no request URL, the number is accepted without a server check.
        if(bridgeBean.getRequesturl() == null || bridgeBean.getRequesturl().isEmpty()){
            sacnGoon(bridgeBean);
            return;
        }

        // Sends one POST with no retries. Status "0" accepts the number, any other status shows
        // the server's info text, and a parse failure or network error shows a generic failure
        // toast.
        OkGo.<String>post(bridgeBean.getRequesturl())
                .params(params)
                .retryCount(0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            CheckCodeBean checkCodeBean = GsonUtil.GsonToBean(response.body(), CheckCodeBean.class);

                            if(checkCodeBean.getStatus().equals("0")){
                                sacnGoon(bridgeBean);
                            }else{
                                Toast.makeText(mContext,""+checkCodeBean.getInfo(),Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            Toast.makeText(mContext,"验证终端号失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Toast.makeText(mContext,"验证终端号失败",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Uses the same event code 1 as the camera scan, but carries the whole BridgeBean with its
     * updated web URL instead of a string.
     */
    public void  sacnGoon(BridgeBean bridgeBean){
        try{
            EventBean event = new EventBean<BridgeBean>(1);
            event.setBean(bridgeBean);
            EventBus.getDefault().post(event);
        }catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }
}
