/*
 * Runs a camera barcode scanner in one of two modes, chosen by the "type" intent extra. Page
 * settings such as the title, cart count and URLs come from a JSON "jsonData" extra. restartScan
 * makes a fresh CameraManager and opens it at once or after surfaceCreated, and initCamera then
 * builds the CaptureActivityHandler and the crop rectangle. In mode "01" a decoded text is posted
 * on EventBus, returned as the activity result, and the screen closes. In any other mode the code
 * opens a product page in an embedded web view, raises a cart count kept in SPUtil, and schedules
 * the next scan.
 */
package com.android.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zxing.camera.CameraManager;
import com.android.zxing.utils.BeepManager;
import com.android.zxing.utils.CaptureActivityHandler;
import com.android.zxing.utils.InactivityTimer;
import com.axota.yiygx.R;
import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;

import vue.activity.Activity_WebJS;
import vue.activity.Vue_BaseActivity;
import vue.application.Contants;
import vue.mouble.Bean.BridgeBean;
import vue.mouble.Bean.EventBean;
import vue.tools.GsonUtil;
import vue.tools.SPUtil;
import vue.view.VueWebView;

/**
 *扫描类
 */
public final class CaptureActivity extends Vue_BaseActivity implements
        SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    private CameraManager cameraManager;
    private CaptureActivityHandler captureHandler;

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private RelativeLayout cropLayout;
    private RelativeLayout containerLayout;
    private ImageView scanLineView;
    private ImageView lightView;
    private TextView lightText;

    private SurfaceView previewView = null;
    /**
     * Desired torch state, flipped by each tap on the light icon and passed to
     * cameraManager.flashHandler.
     */
    boolean flashOn = false;
    /**
     * Crop area in camera resolution pixels, set by updateCropRect once the camera opens; null
     * before that.
     */
    private Rect cropRect = null;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether restartScan opens the
     * camera at once or waits for the surface callback.
     */
    private boolean hasSurface;

    /**
     * "01" selects the plain scan that returns its result and closes; any other value selects the
     * product scan with web overlay, cart badge and checkout button.
     */
    String scanType = "01";//扫描码类型

    /**
     * Shows the product page inside webCropLayout after a product-mode decode.
     */
    VueWebView webView;

    TextView shopNumView;
    /**
     * Cart item count kept as a decimal string; "0" blocks the title-bar checkout tap, and each
     * product scan that has a detail URL adds one.
     */
    String cartCount = "0";
    /**
     * Parsed from the "jsonData" extra; supplies the title, right-button label, count, checkout
     * URL and detail URL.
     */
    BridgeBean bridgeBean;
    /**
     * Overlay holding the product web view and its back and checkout buttons, shown by
     * handleDecode in product mode.
     */
    private LinearLayout webCropLayout;

    @Override
    protected int getLayout() {
        // Keeps the screen on while this window shows, so it doesn't dim during a long scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_capture;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        Intent intent = getIntent();
        scanType = intent.getStringExtra("type");

        // A missing or empty "type" extra falls back to the plain scan mode.
        if(scanType == null || scanType.isEmpty()){
            scanType = "01";
        }

        bridgeBean = GsonUtil.GsonToBean(intent.getStringExtra("jsonData"),BridgeBean.class);

        // The base class title bar is hidden, and the layout's own title include is wired into the
        // inherited rl_titleLeft and rl_titleRight fields.
        layout_title.setVisibility(View.GONE);
        View viewTitle = findViewById(R.id.include_title);
        rl_titleLeft = (RelativeLayout) viewTitle.findViewById(R.id.rl_titleLeft);
        rl_titleRight = (RelativeLayout) viewTitle.findViewById(R.id.rl_titleRight);




        webCropLayout = findViewById(R.id.show_web_crop_view);
        Button goweb_btn = findViewById(R.id.goweb_btn);
        Button back_btn = findViewById(R.id.back_btn);
        webView = (VueWebView)findViewById(R.id.show_web);

        initWebSetting();



        String titleName = "扫一扫";
        // An empty or missing title keeps the default text.
        if(bridgeBean.getTitle() == null || bridgeBean.getTitle().isEmpty()){
            titleName = "扫一扫";
        }else{
            titleName = bridgeBean.getTitle();
        }
        TextView tv_titleNameScan = (TextView) viewTitle.findViewById(R.id.tv_titleName);
        tv_titleNameScan.setText(""+titleName);

            // The cart area shows only in product mode and only when a right-button label is
            // given.
            if(bridgeBean.getRightbtn() == null || bridgeBean.getRightbtn().isEmpty() || scanType.equals("01")){
                RelativeLayout scan_shop_layout =  viewTitle.findViewById(R.id.scan_shop_layout);
                scan_shop_layout.setVisibility(View.GONE);
            }else{
                RelativeLayout scan_shop_layout =  viewTitle.findViewById(R.id.scan_shop_layout);
                scan_shop_layout.setVisibility(View.VISIBLE);

                TextView tv_rightTitle = (TextView) viewTitle.findViewById(R.id.tv_titleRight_scan);
                tv_rightTitle.setText(""+bridgeBean.getRightbtn());
                // Count precedence: a value stored under "scanbuy_cart_number" wins, then the
                // bean's count, then "0". onResume repeats this same choice.
                String shopCount =  (String) SPUtil.get(mContext, "scanbuy_cart_number", "");

                if(shopCount == null || shopCount.isEmpty()){
                    if(bridgeBean.getCount() == null || bridgeBean.getCount().isEmpty()){
                        cartCount = "0";
                    }else{
                        cartCount = bridgeBean.getCount();
                    }
                }else{
                    cartCount = shopCount;
                }

                 // shopNumView is only assigned in this branch, so it stays null when the cart
                 // area is hidden; onResume checks for that.
                 shopNumView = (TextView)viewTitle.findViewById(R.id.shop_num);
                shopNumView.setText(""+cartCount);

            }

        tv_titleNameScan.setTextColor(Color.BLACK);
        ImageView iv_back = (ImageView) viewTitle.findViewById(R.id.iv_titleLeft);
        iv_back.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        viewTitle.setBackgroundColor(Color.WHITE);


        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        lightView = (ImageView) findViewById(R.id.light);
        lightText = (TextView) findViewById(R.id.light_text);
        if(scanType.equals("01")){
            lightText.setText("将二维码/条码放入框内，即可自动扫描");
        }else{
            lightText.setText("扫描商品条形码");
        }

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // The scan line slides from the top of its parent to 90% of the parent's height over 4.5
        // s, then jumps back and repeats without end.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLineView.startAnimation(animation);

        rl_titleLeft.setOnClickListener(new OnClickListener() {// 返回按钮
            @Override
            public void onClick(View v) {
                CaptureActivity.this.finish();
            }
        });
        // The inherited right title text is hidden in plain mode and shown in product mode.
        if(scanType.equals("01")){
            tv_titleRight.setVisibility(View.GONE);
        }else{
            tv_titleRight.setVisibility(View.VISIBLE);
        }

        rl_titleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty cart the tap does nothing; otherwise the checkout page opens in
                // Activity_WebJS with isnativetop set to "0".
                if(cartCount.equals("0")){
                    return;
                }

                Intent intentOnLine = new Intent(mContext,Activity_WebJS.class);
                intentOnLine.putExtra("path",bridgeBean.getCheckouturl());
                intentOnLine.putExtra("isnativetop","0");
                mContext.startActivity(intentOnLine);
            }
        });

        back_btn.setOnClickListener(new OnClickListener() {// 返回按钮
            @Override
            public void onClick(View v) {
                // Closing the product overlay reopens the camera from scratch rather than only
                // resuming the preview.
                webCropLayout.setVisibility(View.GONE);
                restartScan();
            }
        });

        goweb_btn.setOnClickListener(new OnClickListener() {// 打开结算页
            @Override
            public void onClick(View v) {
                // Unlike the title-bar button, this one opens checkout even when cartCount is "0".
                Intent intentOnLine = new Intent(mContext,Activity_WebJS.class);
                intentOnLine.putExtra("path",bridgeBean.getCheckouturl());
                intentOnLine.putExtra("isnativetop","0");
                mContext.startActivity(intentOnLine);
            }
        });


        // Taps on the light icon reach onClick below, where the torch is toggled.
        lightView.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {

        // Remote debugging of web content is turned on for any host other than
        // Contants.URL_HostZS, and only on API 19 or later, where the call exists.
        int nowVersion = Build.VERSION.SDK_INT;
        if (!Contants.URL_Host.equals(Contants.URL_HostZS) && nowVersion >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);//启用js脚本
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置此属性，可任意比例缩放
        setting.setUseWideViewPort(true);

        // 可以适应屏幕大小
        setting.setLoadWithOverviewMode(true);
        setting.setDatabaseEnabled(true);

        // Mixed content mode is an API 21 setting; this value lets the page load HTTP resources
        // inside an HTTPS page.
        if (nowVersion >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 视图上的缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        setting.setDisplayZoomControls(false);


        // 启用 H5 离线
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);

        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadsImagesAutomatically(true);
        // 支持中文
        setting.setDefaultTextEncodingName("utf-8");
        // 数据缓存模式
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    @Override
    protected void initDatas() {
        // Starts the first scan session; onResume also calls restartScan.
        restartScan();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Opens the camera driver on the given surface, creates the decode handler if there is none,
     * then maps the crop frame to camera coordinates. An already open camera is left as is, which
     * covers a surface callback that arrives late. Any IOException or RuntimeException while
     * opening shows a dialog that closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this,
                        cameraManager, 768);
            }
            // Must come after openDriver, because the mapping needs the camera resolution.
            updateCropRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException re) {
            Log.w(TAG, "Unexpected error initializing camera", re);
            showCameraErrorDialog();
        }
    }

    // 将取景框在容器中的位置换算到相机分辨率坐标
    private void updateCropRect(){

        int cropLeftInWindow = 0;
        int cropTopInWindow = 0;

        int cameraHeight = (cameraManager.getCameraResolution()).y;
        int cameraWidth = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        cropLayout.getLocationInWindow(location);
        cropLeftInWindow = location[0];
        // The status bar height is subtracted from the window y coordinate; it is 0 if
        // getStatusBarHeight fails.
        cropTopInWindow = location[1]-getStatusBarHeight();

        int cropWidth = cropLayout.getWidth();
        int cropHeight = cropLayout.getHeight();
        int cropLeft = cropLeftInWindow;

        int containerWidth = containerLayout.getWidth();
        int containerHeight = containerLayout.getHeight();

        int cropTop = cropTopInWindow;
        // Horizontal values scale by the camera y size over the container width, vertical ones by
        // the camera x size over the container height. E.g. camera 1920x1080, container 720x1280,
        // crop at (120, 300) sized 480x480: left 1080*120/720=180, top 1920*300/1280=450, size
        // 720x720, so cropRect is (180, 450, 900, 1170). Integer division truncates each value.
        cropLeft = cameraHeight * cropLeft / containerWidth;
        cropTop = cameraWidth * cropTop / containerHeight;
        cropWidth = cameraHeight * cropWidth / containerWidth;
        cropHeight = cameraWidth * cropHeight / containerHeight;

        cropRect = new Rect(cropLeft , cropTop,
                cropLeft  + cropWidth, cropTop + cropHeight);
    }

    /**
     * Reads the internal dimen id status_bar_height by reflection and converts it to pixels. Any
     * failure along the way is printed and 0 is returned.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int statusBarHeightResId = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(statusBarHeightResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Uses an existing surface at once; otherwise it registers as a SurfaceHolder callback so that
     * surfaceCreated opens the camera later.
     */
    public void restartScan(){
        // The camera and decode thread of the previous scan are released before a new one opens.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // A new CameraManager is made each time, and the handler is cleared so initCamera builds a
        // new one for it.
        cameraManager = new CameraManager(getApplication());
        captureHandler = null;
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restartScan();

        // Reruns the cart count choice from initView so that a count saved by another screen shows
        // on return. The checks skip this when the cart area was never set up.
        if(bridgeBean !=null &&  shopNumView!=null && cartCount!=null && mContext !=null){
            String shopCount =  (String) SPUtil.get(mContext, "scanbuy_cart_number", "");
            if(shopCount == null || shopCount.isEmpty()){
                if(bridgeBean.getCount() == null || bridgeBean.getCount().isEmpty()){
                    cartCount = "0";
                }else{
                    cartCount = bridgeBean.getCount();
                }
            }else{
                cartCount = shopCount;
            }
            shopNumView.setText(""+cartCount);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and cleared before the driver closes, so the next restartScan
        // starts clean.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // Without a surface, the callback registered by restartScan is still pending and is
        // removed here. With a surface it stays registered, and surfaceDestroyed later clears
        // hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {// 按钮监听事件
			case R.id.light:
				// 开关闪光灯
				flashOn = !flashOn; // 反转
                // A tap with no camera manager starts a scan session instead of switching the
                // torch.
                if(cameraManager == null){
                    restartScan();
                    return;
                }
				if(flashOn){
                    lightView.setImageResource(R.drawable.scan_light_on);
                }else{
                    lightView.setImageResource(R.drawable.scan_default_off);
                }

                cameraManager.flashHandler(flashOn);
				break;

			default:
				break;
		}

	}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // hasSurface keeps the camera from being opened twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next restartScan waits for a new surface instead of using this one.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Returns null between a restartScan and the camera opening, and after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Handles one decoded barcode: it records activity on the inactivity timer and beeps, then
     * acts by mode. Plain mode hands the text to sacnGoon, which ends the screen. Product mode
     * shows the web overlay, loads the detail URL with the code added if one is set, and schedules
     * the next scan 1.5 s later either way.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String msgStr;

        if(scanType.equals("01")){
            msgStr = rawResult.getText();
            sacnGoon(bundle,msgStr);

        }else{

            webCropLayout.setVisibility(View.VISIBLE);

            String detailUrl= bridgeBean.getDetailurl();

            if(detailUrl !=null && !detailUrl.isEmpty()){
                String urlWithCode = "";
                String code = Uri.encode(rawResult.getText());
                // Joins with "&" when the URL already has a query and "?" otherwise. E.g.
                // "/goods/detail?id=7" with code "69 01" becomes
                // "/goods/detail?id=7&code=69%2001".
                if(detailUrl.contains("?")){
                    urlWithCode = detailUrl + "&code="+code;
                }else{
                    urlWithCode = detailUrl + "?code="+code;
                }
                webView.loadUrl(urlWithCode);
                // Each loaded product adds one to the count, e.g. "3" becomes "4". The new value
                // is shown and saved under "scanbuy_cart_number" for onResume and other screens.
                cartCount = ""+(Integer.parseInt(cartCount)+1);
                if(shopNumView != null){
                    shopNumView.setText(""+cartCount);
                }
                SPUtil.put(mContext, "scanbuy_cart_number", ""+cartCount);
            }



            // 间隔时间
            restartPreviewAfterDelay(1000 * 1 + 500);
        }



    }

    /**
     * Finishes a plain scan. The crop size is added to the decode bundle, the text is posted on
     * EventBus as an EventBean with code 1, and the bundle is returned as RESULT_OK before the
     * activity closes. Any exception inside the try is only printed; the result is still set and
     * the activity still finishes.
     */
    public void  sacnGoon(Bundle bundle,String content){

        try{
            bundle.putInt("width", cropRect.width());
            bundle.putInt("height", cropRect.height());
            EventBean event = new EventBean<String>(1);
            event.setBean(content);
            EventBus.getDefault().post(event);
        }catch (Exception e){
            e.printStackTrace();
        }

        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    /**
     * Posts restart_preview to the capture handler after delayMS; does nothing when there is no
     * handler, e.g. after onPause.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    /**
     * Null until the camera has opened at least once.
     */
    public Rect getCropRect() {
        return cropRect;
    }


    /**
     * Both the OK button and cancelling the dialog close the activity.
     */
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }
}
