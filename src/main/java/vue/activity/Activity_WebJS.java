/*
 * Hosts the web app in a WebView and answers its bridge calls by opening native screens: a code
 * scanner, a fingerprint screen, an image picker and WeChat requests. Each pending bridge callback
 * is kept in a field or in Contants.wxCallback. It is answered later from onEvent (EventBus), from
 * the broadcast receiver or from onActivityResult. When no "path" extra is given, the screen loads
 * the host URL and may first show a cached splash ad with a one-second countdown. The EventBus
 * registration, the receiver and any pending countdown tick are released in onDestroy.
 */
package vue.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zxing.activity.CaptureActivity;
import com.android.zxing.activity.ResultActivity;
import com.axota.yiygx.R;
import com.google.gson.Gson;
import com.gzsll.jsbridge.WVJBWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import vue.application.AppManager;
import vue.application.Contants;
import vue.application.WebJs;
import vue.mouble.Bean.BridgeBean;
import vue.mouble.Bean.EventBean;
import vue.mouble.Bean.QDADInfo;
import vue.picture.CustomConstants;
import vue.picture.ImageBucketChooseActivity;
import vue.picture.ImageItem;
import vue.picture.IntentConstants;
import vue.tools.AppUtils;
import vue.tools.GsonUtil;
import vue.tools.SPUtil;
import vue.view.VueWebView;

/**
 * Main web screen: hosts the web app and joins its bridge calls to the native screens.
 * Extras: "path" loads that URL instead of Contants.URL_Host; "isnativetop" "1" shows the native title.
 */
public class Activity_WebJS extends Vue_BaseActivity {
    /**
     * Request code that onActivityResult matches to send the fingerprint screen's result code back
     * to fingerCallback.
     */
    private static final int REQUEST_FINGER = 100;

    RelativeLayout mLayout;
    RelativeLayout mLayout_ad;
    ImageView imageAd;
    TextView tvTimer;
    LinearLayout rl_root_nonet;
    LinearLayout rl_root_nonet_got_net;
    Button roadweb;
    Button playBtn;
    Button zhuboBtn;
    VueWebView mWebView;
    FrameLayout bannerTop;
    FrameLayout bannerBottom;

    /**
     * A Handler built with no arguments uses the Looper of the thread that builds the activity, so
     * adCountDown runs on the UI thread and can update views.
     */
    private final Handler adHandler = new Handler();
    /**
     * Seconds left on the splash ad; set from the ad's show time and counted down by adCountDown.
     */
    private int adSeconds;
    /**
     * Set by a main-frame load error so that onPageFinished keeps the no-network view showing for
     * that load.
     */
    private boolean loadFailed;
    /**
     * Pending scan request; a newer scan request replaces it, and onEvent clears it after one
     * answer.
     */
    private WVJBWebView.i scanCallback;
    /**
     * Pending fingerprint request, answered with the result code in onActivityResult.
     */
    private WVJBWebView.i fingerCallback;
    /**
     * Pending image request; onImagesChosen answers it once and then clears it.
     */
    private WVJBWebView.i photoCallback;

    /**
     * Each tick shows the count, decrements it and posts itself again one second later. With show
     * time 3 the timer shows 3, 2 and 1, and the fourth run at about three seconds closes the ad.
     */
    private final Runnable adCountDown = new Runnable() {
        @Override
        public void run() {
            // At zero no further tick is posted, which ends the loop.
            if (adSeconds <= 0) {
                closeAd();
                return;
            }
            showAdSeconds();
            adSeconds--;
            adHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Broadcast actions are also names of JS handlers: the image-list action is turned into image
     * data, "appjumpCallBack" passes the stored "appjumpU" value, and the other registered actions
     * ("willshow", "willhide") call the page with no data.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (IntentConstants.EXTRA_IMAGE_LIST.equals(action)) {
                onImagesChosen((List<ImageItem>) intent.getSerializableExtra(IntentConstants.EXTRA_IMAGE_LIST));
            } else if ("appjumpCallBack".equals(action)) {
                mWebView.callHandler(action, SPUtil.get(mContext, "appjumpU", ""));
            } else {
                mWebView.callHandler(action, null);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_webjs;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The native title bar is shown only when the extra is exactly "1"; a missing extra hides
        // it.
        layout_title.setVisibility("1".equals(getIntent().getStringExtra("isnativetop")) ? View.VISIBLE : View.GONE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // Reset on each navigation, so an earlier failure does not keep the error view
                // showing after a good load.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors show the offline view; failed images or scripts inside
                // the page do not.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    rl_root_nonet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    rl_root_nonet.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is copied into the native title text; it is seen only when the
                // title bar is visible.
                tv_titleName.setText(title);
            }
        });
        roadweb.setOnClickListener(this);
        rl_root_nonet_got_net.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        zhuboBtn.setOnClickListener(this);
        imageAd.setOnClickListener(this);
        tvTimer.setOnClickListener(this);
        // The player and streaming-settings buttons are shown only in debug builds.
        playBtn.setVisibility(Contants.ISDEBUG ? View.VISIBLE : View.GONE);
        zhuboBtn.setVisibility(Contants.ISDEBUG ? View.VISIBLE : View.GONE);
        registerHandlers();
    }

    @Override
    protected void initDatas() {
        // Registers for EventBean events, which are delivered to onEvent on the main thread.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("willshow");
        filter.addAction("willhide");
        filter.addAction("appjumpCallBack");
        filter.addAction(IntentConstants.EXTRA_IMAGE_LIST);
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send it these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Without a "path" extra this is the entry screen: the splash ad may show and the host URL
        // loads. With a path the ad is skipped.
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            showAd();
            path = Contants.URL_Host;
        }
        mWebView.loadUrl(path);
        // The startup check passes false; the page-triggered check in registerHandlers passes
        // true.
        checkVersionUpdate(false);
    }

    private void registerHandlers() {
        // The plain QR scan always sends type "01"; the bar-code variant takes its type from the
        // page's JSON.
        mWebView.registerHandler(WebJs.JS_QRSCAN, (data, callback) -> startScan("01", data, callback));
        mWebView.registerHandler(WebJs.JS_QRSCAN_BAR, (data, callback) ->
                startScan(bean(data).getType(), data, callback));
        // Opens ResultActivity with the raw JSON. Its answer returns through scanCallback as an
        // event of type 1, like a camera scan.
        mWebView.registerHandler(WebJs.JS_STARTSCAN, (data, callback) -> {
            scanCallback = callback;
            Intent intent = new Intent(mContext, ResultActivity.class);
            intent.putExtra("jsonData", (String) data);
            startActivity(intent);
        });
        mWebView.registerHandler(WebJs.JS_FINGERPRINT, (data, callback) -> {
            fingerCallback = callback;
            startActivityForResult(new Intent(mContext, Activity_Finger.class), REQUEST_FINGER);
        });
        // The upload URL goes into a shared static field for onImagesChosen. The picker limit is
        // the page's maxnum, or MAX_IMAGE_SIZE when maxnum is 0 or less. The chosen images come
        // back as the EXTRA_IMAGE_LIST broadcast.
        mWebView.registerHandler(WebJs.JS_GETPHOTO, (data, callback) -> {
            BridgeBean bean = bean(data);
            photoCallback = callback;
            Contants.upimgurl = bean.getUrl();
            Intent intent = new Intent(mContext, ImageBucketChooseActivity.class);
            intent.putExtra(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE,
                    bean.getMaxnum() > 0 ? bean.getMaxnum() : CustomConstants.MAX_IMAGE_SIZE);
            startActivity(intent);
        });
        // The bridge callback is not used here.
        mWebView.registerHandler(WebJs.JS_CHECKAPPVERSION, (data, callback) -> checkVersionUpdate(true));
        // Requests WeChat login with scope snsapi_userinfo and the package name as state. onEvent
        // answers the call for event types 3 and 103 through Contants.wxCallback.
        mWebView.registerHandler(WebJs.JS_WECHATAUTH, (data, callback) -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = getPackageName();
            sendToWx(req, callback);
        });
        // Launches a WeChat mini program by its original id and path; the answer is handled the
        // same way as the login request.
        mWebView.registerHandler(WebJs.JS_MINIPROGRAM, (data, callback) -> {
            BridgeBean bean = bean(data);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = bean.getOriginalId();
            req.path = bean.getPath();
            sendToWx(req, callback);
        });
        // Opens the given path in Activity_Empty and passes on the title-bar flag.
        mWebView.registerHandler(WebJs.JS_RELOADWEB, (data, callback) -> {
            BridgeBean bean = bean(data);
            Intent intent = new Intent(mContext, Activity_Empty.class);
            intent.putExtra("path", bean.getPath());
            intent.putExtra("isnativetop", bean.getIsnativetop());
            startActivity(intent);
        });
        // Asks AppManager to go back to the screen at the index sent by the page.
        mWebView.registerHandler(WebJs.JS_TURNBACK, (data, callback) ->
                AppManager.getAppManager().turnBackForIndex(bean(data).getIndex()));
    }

    /**
     * Parses the bridge payload as JSON. When GsonToBean returns null it falls back to an empty
     * BridgeBean, so callers can read getters without null checks.
     */
    private static BridgeBean bean(Object data) {
        BridgeBean bean = GsonUtil.GsonToBean((String) data, BridgeBean.class);
        return bean != null ? bean : new BridgeBean();
    }

    /**
     * Only one scan can be pending: a new request overwrites the earlier callback, and the earlier
     * one then gets no answer.
     */
    private void startScan(String type, Object data, WVJBWebView.i callback) {
        scanCallback = callback;
        Intent intent = new Intent(mContext, CaptureActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("jsonData", (String) data);
        startActivity(intent);
    }

    /**
     * The callback is stored in a shared static field because the answer arrives through onEvent.
     * If sendReq returns false, the page gets "-1" at once.
     */
    private void sendToWx(com.tencent.mm.opensdk.modelbase.BaseReq req, WVJBWebView.i callback) {
        Contants.wxCallback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Contants.WX_APP_ID);
        if (!api.sendReq(req)) {
            callback.callback("-1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        switch (event.getType()) {
            case 1:
                // Only the screen whose page asked for the scan takes its result, once.
                if (scanCallback == null) {
                    break;
                }
                // A BridgeBean payload makes this WebView load its weburl instead of answering the
                // page. Any other payload is passed to the callback. In both cases the request is
                // cleared.
                if (event.getBean() instanceof BridgeBean) {
                    mWebView.loadUrl(((BridgeBean) event.getBean()).getWeburl());
                } else {
                    scanCallback.callback(event.getBean());
                }
                scanCallback = null;
                break;
            case 3:
            case 103:
                // Every open web screen gets the event; the first one answers the call and clears it.
                if (Contants.wxCallback != null) {
                    Contants.wxCallback.callback(event.getOtherMessage());
                    Contants.wxCallback = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the items in a shared field, then Base64-encodes each file without line breaks into a
     * JSON array. A file that cannot be read is skipped, so the array can be shorter than the
     * list. Encoding is done even when no request is pending.
     */
    private void onImagesChosen(List<ImageItem> items) {
        Contants.mDataList = items;
        JSONArray images = new JSONArray();
        for (ImageItem item : items) {
            try {
                images.put(Base64.encodeToString(readFile(item.sourcePath), Base64.NO_WRAP));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (photoCallback == null) {
            return;
        }
        // With no upload URL the array goes straight to the page; otherwise checkImgUpdate gets
        // the URL, the array as a JSON string and the callback.
        if (TextUtils.isEmpty(Contants.upimgurl)) {
            photoCallback.callback(images);
        } else {
            checkImgUpdate(Contants.upimgurl, images.toString(), photoCallback);
        }
        photoCallback = null;
    }

    /**
     * Reads the whole file into memory in 8 KB chunks. Try-with-resources closes the stream even
     * when a read fails.
     */
    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is sent as a decimal string, for example RESULT_OK (-1) becomes "-1" and
        // RESULT_CANCELED (0) becomes "0".
        if (requestCode == REQUEST_FINGER && fingerCallback != null) {
            fingerCallback.callback(String.valueOf(resultCode));
        }
    }

    /**
     * Shows the splash ad that Activity_Welcom stored, when its image is in the download cache.
     */
    private void showAd() {
        // An empty stored value means there is no ad to show.
        String json = (String) SPUtil.get(mContext, Contants.SpKey.AD, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        QDADInfo ad = new Gson().fromJson(json, QDADInfo.class);
        String url = ad.getAdImgUrl();
        // The cache file name is the MD5 of the image URL plus ".gif" when the URL ends in "gif"
        // or "GIF", otherwise ".jpg". It is looked up in the "yingxiao" folder under the public
        // Downloads directory.
        String fileName = AppUtils.encodeMD5(url) + (url.endsWith("gif") || url.endsWith("GIF") ? ".gif" : ".jpg");
        File image = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yingxiao"), fileName);
        // Without the cached image the ad is not shown and the countdown never starts.
        if (!image.exists()) {
            return;
        }
        imageAd.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        // The ad is kept in the view tag; showAdSeconds and onClick read it back from there.
        imageAd.setTag(ad);
        mLayout_ad.setVisibility(View.VISIBLE);
        // The show time must be a decimal string; a non-numeric value throws
        // NumberFormatException.
        adSeconds = Integer.parseInt(ad.getShowTime());
        // The first tick runs at once, so the count is visible before the first one-second delay.
        adCountDown.run();
    }

    private void showAdSeconds() {
        QDADInfo ad = (QDADInfo) imageAd.getTag();
        // With skip allowed and 5 seconds left the text is "跳过 5"; otherwise it is "5s".
        tvTimer.setText("1".equals(ad.getIsSkip()) ? "跳过 " + adSeconds : adSeconds + "s");
    }

    private void closeAd() {
        // Removing the pending tick stops the countdown when the ad is closed early.
        adHandler.removeCallbacks(adCountDown);
        mLayout_ad.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Retry hides the error view and reloads; a new main-frame error shows it again.
            case R.id.roadweb:
                rl_root_nonet.setVisibility(View.GONE);
                mWebView.reload();
                break;
            case R.id.rl_root_nonet_got_net:
                startActivity(new Intent(mContext, Activity_Net_Tips.class));
                break;
            case R.id.btn_play:
                startActivity(new Intent(mContext, TxLivePlayerActivity.class));
                break;
            case R.id.btn_zhubo:
                startActivity(new Intent(mContext, SettingIp.class));
                break;
            case R.id.tv_timer:
                // Tapping the timer closes the ad only when the ad allows skipping.
                if ("1".equals(((QDADInfo) imageAd.getTag()).getIsSkip())) {
                    closeAd();
                }
                break;
            // Tapping the ad opens its weburl in a new instance of this screen. Because that
            // intent has a path, the new screen does not show the ad. With an empty weburl the tap
            // is ignored and the ad stays.
            case R.id.image_ad:
                QDADInfo ad = (QDADInfo) imageAd.getTag();
                if (!TextUtils.isEmpty(ad.getWeburl())) {
                    closeAd();
                    Intent intent = new Intent(mContext, Activity_WebJS.class);
                    intent.putExtra("path", ad.getWeburl());
                    intent.putExtra("isnativetop", ad.getIsnativetop());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tick so the countdown stops after destruction, then undoes the
        // EventBus and receiver registrations made in initDatas.
        adHandler.removeCallbacks(adCountDown);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
