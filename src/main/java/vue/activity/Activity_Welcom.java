/*
 * Launch screen that decides where the app starts. onCreate drops a repeated launcher start, quits
 * on rooted devices, warns about a Wi-Fi proxy and calls initView. A deep link (ACTION_VIEW) goes
 * to getJumpAppData, which stores the para value and either brings a running screen of this app
 * forward or falls back to the ad path; a normal start goes straight to the ad path. The ad path
 * fetches ad data, caches the image, stores the ad JSON under the advertising key, and each of its
 * branches ends in animationEnd, directly or from the download callbacks, opening
 * Activity_SelectHost.
 */
package vue.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.axota.yiygx.R;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

import vue.application.Contants;
import vue.bean.ADBean;
import vue.httpUtils.HttpRequestHelper;
import vue.httpUtils.HttpResponseBeanUp;
import vue.mouble.Bean.QDADInfo;
import vue.tools.AppUtils;
import vue.tools.DeviceUtil;
import vue.tools.DisplayCutoutDemo;
import vue.tools.DownLoadImageService;
import vue.tools.ImageDownLoadCallBack;
import vue.tools.SPUtil;
import vue.tools.ToastUtil;

public class Activity_Welcom extends Activity{

    public Context mContext;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            GetAdData();
        }
    };

    //进入广告界面
    private void goAD() {
        // The ad fetch runs 100 ms later on the main thread.
        handler.postDelayed(runnable, 100);
    }

    //进入选择环境页面
    private void animationEnd() {
        Intent intent = new Intent(mContext, Activity_SelectHost.class);
        startActivity(intent);
        finish();
    }


    public void GetAdData() {
        // Saved location wins; the Contants location values are only the defaults.
        String Province = (String) SPUtil.get(mContext, "Province", Contants.location_Province);
        String City = (String) SPUtil.get(mContext, "City", Contants.location_City);

        // 省份为空时传"全国"，城市为空时传空串
        Province = (null == Province || Province.isEmpty()) ? "全国" : Province;
        City = (null == City || City.isEmpty()) ? "" : City;

        // 屏幕宽高，eg:1080*1920，取不到时传空串
        String screenSize = "";
        if (DeviceUtil.getDeviceWidth(mContext) > 0 && DeviceUtil.getDeviceHeight(mContext) > 0) {
            screenSize = DeviceUtil.getDeviceWidth(mContext) + "*" + DeviceUtil.getDeviceHeight(mContext);
        }

        HttpRequestHelper.postGetAdData(Province, City, screenSize, new RequestCallBack<HttpResponseBeanUp>() {
            @Override
            public void onFailure(HttpException e, String s) {
                animationEnd();
            }

            @Override
            public void onSuccess(ResponseInfo<HttpResponseBeanUp> responseInfo) {
                // The outer bean wraps another response; its inner result string is the JSON body.
                String result = responseInfo.result.responseInfo.result;
                try {
                    ADBean adBean = new Gson().fromJson(result, ADBean.class);
                    // Only the first ad in the list is used; a missing or empty list clears the
                    // stored ad.
                    if (adBean.getData() != null && adBean.getData().size() > 0) {
                        ADBean.DataBean dataBean = adBean.getData().get(0);
                        QDADInfo model = new QDADInfo();
                        // The + "" turns a null field into the text "null"; a missing image URL
                        // is kept empty, so it gives IsOpen "0".
                        model.setIsSkip(dataBean.getIsSkip() + "");
                        model.setShowTime(dataBean.getShowTime() + "");
                        model.setAdImgUrl(dataBean.getImageUrl() == null ? "" : dataBean.getImageUrl());
                        if (model.getAdImgUrl().isEmpty()) {
                            model.setIsOpen("0");
                        } else {
                            model.setIsOpen("1");
                        }
                        model.setWeburl(dataBean.getLinkUrl() + "");
                        model.setIsnativetop(dataBean.getIsnativetop() + "");


                        //广告屏数据为空或者不开屏
                        if (null != model.getIsOpen() && !model.getIsOpen().isEmpty() && model.getIsOpen().equals("0")) {
                            SPUtil.put(mContext, "advertising", "");
                            animationEnd();
                        } else if (null != model.getIsOpen() && !model.getIsOpen().isEmpty() && model.getIsOpen().equals("1")) {
                            if (null != model.getAdImgUrl() && !model.getAdImgUrl().isEmpty()) {
                                onDownLoad(model);
                            } else {
                                animationEnd();
                            }
                        }
                    } else {
                        SPUtil.put(mContext, "advertising", "");
                        animationEnd();
                    }
                } catch (Exception e) {
                    animationEnd();
                }
            }
        });
    }


    /**
     * 下载图片 已存在就不再下载了，节约流量
     *
     * @param qdadInfo 广告信息
     */
    private void onDownLoad(final QDADInfo qdadInfo) {
        // Ad images are cached in a yingxiao folder under the public Downloads directory, named by
        // AppUtils.encodeMD5 of the image URL.
        File downloadDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile();
        File adDir = new File(downloadDir, "yingxiao");
        if (!adDir.exists()) {
            adDir.mkdirs();
        }
        boolean isExist = false;
        String fileName = AppUtils.encodeMD5(qdadInfo.getAdImgUrl());
        // Example: a URL ending in gif or GIF gives name.gif, any other ending, including Gif,
        // gives name.jpg.
        if (qdadInfo.getAdImgUrl().endsWith("gif") || qdadInfo.getAdImgUrl().endsWith("GIF")) {
            fileName += ".gif";
        } else {
            fileName += ".jpg";
        }
        // The loop keeps scanning after a hit; the outcome is the same.
        for (File cached : adDir.listFiles()) {
            if (fileName.equals(cached.getName())) {
                isExist = true;
            }
        }
        if (isExist) {
            // The ad JSON is stored only when the image is already cached or the download reports
            // success; a failed download leaves the earlier value.
            SPUtil.put(mContext, "advertising", new Gson().toJson(qdadInfo));
            animationEnd();
        } else {
            // The service is given the name without the extension added above.
            DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                    qdadInfo.getAdImgUrl(),
                    AppUtils.encodeMD5(qdadInfo.getAdImgUrl()),
                    new ImageDownLoadCallBack() {
                        @Override
                        public void onDownLoadSuccess() {
                            SPUtil.put(mContext, "advertising", new Gson().toJson(qdadInfo));
                            animationEnd();
                        }

                        @Override
                        public void onDownLoadFailed() {
                            animationEnd();
                        }
                    });
            //启动图片下载的线程
            new Thread(service).start();
        }
    }

    /**
     * 是否从网页跳转打开APP
     * */
    public boolean isJumpAppFromWeb() {
        boolean result = false;
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            result = true;
        }
        return result;
    }

    public void getJumpAppData() {
        String url = getIntent().getData().toString();
        int paraIndex = url.indexOf("para=");
        String par = paraIndex < 0 ? "" : url.substring(paraIndex + 5);
        if (!par.isEmpty()) {
            SPUtil.put(mContext, "appjumpU", par);
        }
        ActivityManager tastManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // If any of the 20 most recent tasks has another screen of this app on top, the app counts
        // as running; this launch screen itself does not count.
        List<ActivityManager.RunningTaskInfo> info = tastManager.getRunningTasks(20);
        boolean isact = false;
        for (ActivityManager.RunningTaskInfo runinfo : info) {
            if (runinfo.topActivity.getPackageName().equals(mContext.getPackageName())
                    && !runinfo.topActivity.getClassName().equals(getClass().getName())) {
                isact = true;
            }
        }
        // A running screen exists: notify it with the appjumpCallBack broadcast, close this
        // screen, and start each matching top activity with NEW_TASK and SINGLE_TOP, so an
        // instance already on top gets the new intent instead of a duplicate.
        if (isact) {
            if(Vue_BaseActivity.getInstance()!=null){
                Vue_BaseActivity.getInstance().sendBroadcast(new Intent("appjumpCallBack"));
            }
            finish();
            for (ActivityManager.RunningTaskInfo runinfo : info) {
                if (runinfo.topActivity.getPackageName().equals(mContext.getPackageName())
                        && !runinfo.topActivity.getClassName().equals(getClass().getName())) {
                    Intent it = null;
                    try {
                        it = new Intent(mContext, Class.forName(runinfo.topActivity.getClassName()));
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(it);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else{
            // No other screen is running, so this is handled as a normal start.
            goAD();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A launcher start while the task already holds other screens only closes this one, so the
        // existing task is shown instead of a restart.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // A rooted device gets a toast and the app stops at this screen; a proxy only warns and
        // startup continues.
        if (DeviceUtil.isRoot()) {
            ToastUtil.showDefault(this, "当前设备为Root高权限设备，请注意保护个人信息！");
            finish();
            return;
        }
        if (DeviceUtil.isWifiProxy()) {
            ToastUtil.showDefault(this, "当前设备为网络代理模式，请注意保护个人信息！");
        }
        // On Android P and above, DisplayCutoutDemo switches to full screen before the layout is
        // set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            new DisplayCutoutDemo(this).openFullScreenModel();
        }
        setContentView(R.layout.vue_activity_welcom);
        initView();
    }

    /**
     * Checks up to 100 tasks and returns true at the first one with this package as its top or
     * base activity; unlike getJumpAppData, this screen itself counts.
     */
    public boolean isRun() {
        ActivityManager tastManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> info = tastManager.getRunningTasks(100);
        boolean isact = false;
        String packagename = getPackageName();
        for (ActivityManager.RunningTaskInfo runinfo : info) {
            if (runinfo.topActivity.getPackageName().equals(packagename) || runinfo.baseActivity.getPackageName().equals(packagename)) {
                isact = true;
                break;
            }
        }
        return isact;
    }

    protected void initView() {
        if(isJumpAppFromWeb()){
            getJumpAppData();
        }else{
            goAD();
        }
    }
}
