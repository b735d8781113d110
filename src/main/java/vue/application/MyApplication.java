/*
 * The application class that sets up process-wide state at launch. onCreate records the screen
 * metrics, publishes itself through static fields and then runs init. init installs the crash
 * handler if the agreement was accepted, clears old cached files after a version change, starts
 * OkGo, makes an RSA key pair, registers with WX, suppresses a hidden-API warning, starts
 * lifecycle tracking and, on Android P and later, sets a per-process WebView data directory.
 * getAppType fetches a system type on a background thread and passes it to mHanlder, which updates
 * systype and sysmessage on the main thread. The lifecycle callbacks count started activities to
 * broadcast "willshow" and "willhide" as the app enters and leaves the foreground.
 */
package vue.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

import vue.activity.Vue_BaseActivity;
import vue.bean.AppConfigBean;
import vue.bean.SystemTypeBean;
import vue.mouble.Bean.EventBean;
import vue.mouble.http.RSAUtils;
import vue.tools.AppUtils;
import vue.tools.FileUtils;
import vue.tools.SPUtil;

/**
 * 公共类
 */
public class MyApplication extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    public static Context mContext;
    public static int netWorkState = 1;     //0为无网络，1为有网络
    public static boolean onlyOne = true;
    public static boolean isStart = true;
    /**
     * Set by appInit from the "lognum" preference; -1 when that is missing or empty.
     */
    public static int lognum = -1;   //解析日志日志标识
    private static MyApplication instance;
    public static AppConfigBean.AppDataBean appDataBean;  //全局系统配置信息
    /**
     * "-1" means no system type is known, either because the fetch failed or because it returned
     * an empty type; mHanlder sets it.
     */
    public static String systype = "-1";
    public static String sysmessage = "";
    public static String SYINIT_ShowBG = "";
    public static String SYINIT_ShowLOGO = "";
    public static boolean SYINIT = false, SYINIT_ShowZFB = false, SYINIT_ShowWX = false;


    /**
     * -1 until getScreenSize runs in onCreate. After that SCREEN_WIDTH holds the shorter side and
     * SCREEN_HEIGHT the longer, whatever the orientation.
     */
    public static int SCREEN_WIDTH = -1; //屏幕宽度
    public static int SCREEN_HEIGHT = -1; //屏幕高度
    public static int DIMEN_DPI = -1; //屏幕像素
    public static float DIMEN_RATE = -1.0F; //屏幕密度

    /**
     * Filled by initSoft and returned by geetKeyPair; null before init runs.
     */
    private Map<String, Object> map_keyPair;

    public static void registerAppToWx(Context context, String appId) { // 微信注册APP
        // The API object is created without an app id, which is given only at registration.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public Map<String, Object> geetKeyPair() {
        return map_keyPair;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @SuppressLint("HandlerLeak")
    Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    systype = "-1";
                    break;
                case 2: {
                    SystemTypeBean systemTypeBean = (SystemTypeBean) msg.obj;
                    if (systemTypeBean != null) {
                        if (systemTypeBean.getSystemtype() != null && !systemTypeBean.getSystemtype().isEmpty()) {
                            systype = systemTypeBean.getSystemtype();
                            sysmessage = systemTypeBean.getInfo();
                            EventBean<String> eventBean = new EventBean<>(100);
                            EventBus.getDefault().post(eventBean);
                        } else {
                            systype = "-1";
                        }
                    } else {
                        systype = "-1";
                    }
                    break;
                }
            }
        }
    };

    /**
     * isStartApp stays true until the first activity starts, so a cold launch sends no "willshow".
     * count is the number of started minus stopped activities. For example, A starts (1), B starts
     * (2) and A stops (1), with no broadcast. Then B stops (0) and "willhide" is sent. When B
     * starts again at 0, with isStartApp false, "willshow" is sent.
     */
    boolean isStartApp = true;
    public boolean isStartAppUp = true;
    public int count = 0;
    @SuppressLint("NewApi")
    Application.ActivityLifecycleCallbacks lifecyleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (!isStartApp && count == 0) {   //从后台到前台
                // Each broadcast goes through whatever Vue_BaseActivity.getInstance returns and is
                // skipped when that is null.
                if (Vue_BaseActivity.getInstance() != null) {
                    Vue_BaseActivity.getInstance().sendBroadcast(new Intent("willshow"));
                }
            }
            isStartApp = false;
            count++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;
            if (count == 0) {   //从前到后
                if (Vue_BaseActivity.getInstance() != null) {
                    Vue_BaseActivity.getInstance().sendBroadcast(new Intent("willhide"));
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public synchronized static MyApplication getInstance() {
        return instance;
    }


    public synchronized static Context getInstance2() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getScreenSize();
        // getScreenSize runs first because it needs only the system service. instance and mContext
        // must both be set before init, since initCrashHandler and appInit read them.
        instance = this;
        mContext = this;
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        initCrashHandler();
        appInit();
        initOkGo();
        initSoft();
        regToWx();
        closeAndroidPDialog();
        // Registered during onCreate, before any activity starts, so count begins at zero and
        // matches reality.
        registerActivityLifecycleCallbacks(lifecyleCallbacks);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // WebView.setDataDirectorySuffix must be called before any WebView is used in the
            // process, so this runs at application start.
            webviewSetPath(this); //解决webview9.0崩溃问题
        }
    }

    private void initCrashHandler() {
        // SPUtil.get returns an Object; only the string "true" enables the handler.
        if (SPUtil.get(mContext, Contants.AgreementTip, "").equals("true")) {
            CrashHandler.getInstance().init(getApplicationContext(), this);
        }
    }

    private void initSoft() {
        map_keyPair = RSAUtils.genKeyPair();
    }

    private void initOkGo() {
        com.lzy.okgo.OkGo.getInstance().init(this);
    }

    private void appInit() {
        String lognumText = (String) SPUtil.get(mContext, "lognum", "");
        // Missing or empty text gives -1. Any other text that is not a number throws a
        // NumberFormatException out of onCreate.
        lognum = Integer.parseInt(lognumText != null && !lognumText.isEmpty() ? lognumText : "-1");
        // The stored version defaults to "0", so the first launch also clears SD_APP_PATH.
        // Deletion errors are ignored, and the new version is saved either way.
        if (!((String) SPUtil.get(this, "app_version", "0")).equals(AppUtils.getVersionName(this))) {
            try {
                FileUtils.deleteFolder(Contants.SD_APP_PATH);
            } catch (Exception e) {
            }
            SPUtil.put(this, "app_version", AppUtils.getVersionName(this));
        }
    }

    // 通过反射关闭 Android P 的隐藏API警告弹窗
    private void closeAndroidPDialog() {
        // The first block only looks up a hidden constructor and makes it accessible. The second
        // sets ActivityThread's mHiddenApiWarningShown flag on the current thread object so the
        // hidden-API warning dialog is treated as already shown. Each block catches its own
        // exceptions, so a failure in the first does not skip the second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void regToWx() {
        registerAppToWx(this, Contants.WX_APP_ID);
    }

    public static String sendGet(String url) throws Exception {
        // The current time in milliseconds is appended as a "var" query parameter, so every
        // request URL differs. Connect and read timeouts are both 30 000 ms. A 200 with no entity
        // returns null, and any other status aborts the request and throws a RuntimeException
        // naming the code.
        HttpGet httpGet = new HttpGet(url + "?var=" + System.currentTimeMillis());
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);
        httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
        // The client is made for this one request and shut down after it, whatever the outcome.
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                String value = null;
                if (entity != null) {
                    value = EntityUtils.toString(entity, "utf-8");
                }
                return value;
            }
            httpGet.abort();
            throw new RuntimeException("HttpClient,error status code :"
                    + code);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public void getAppType(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any failure (network, a non-200 status or JSON parsing), and any null or empty
                // body, ends as what 1. Only a parsed bean is sent as what 2. The Message is built
                // fresh for each call.
                String result = null;
                Message msg = new Message();
                try {
                    result = sendGet(url);
                    if (result != null && !result.isEmpty()) {
                        SystemTypeBean systemTypeBean = new Gson().fromJson(result, SystemTypeBean.class);
                        msg.what = 2;
                        msg.obj = systemTypeBean;
                        mHanlder.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        mHanlder.sendMessage(msg);
                    }
                } catch (Exception e) {
                    msg.what = 1;
                    mHanlder.sendMessage(msg);
                }
            }
        }).start();
    }

    public void webviewSetPath(Context context) {//解决webview9.0崩溃问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);

            String packageName = getApplicationContext().getPackageName();

            // Only a secondary process, whose name differs from the package name, gets its own
            // data directory suffix, named after that process.
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

    }

    public String getProcessName(Context context) {

        if (context == null) return null;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Finds this process among the running app processes by pid. Returns null when context is
        // null or no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {

            if (processInfo.pid == android.os.Process.myPid()) {

                return processInfo.processName;

            }

        }

        return null;

    }

    public void getScreenSize() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Dividing by 1.0F leaves the density unchanged. The swap below orders the sides: 2340 by
        // 1080 in landscape becomes width 1080 and height 2340.
        DIMEN_RATE = displayMetrics.density / 1.0F;
        DIMEN_DPI = displayMetrics.densityDpi;
        SCREEN_WIDTH = displayMetrics.widthPixels;
        SCREEN_HEIGHT = displayMetrics.heightPixels;
        // 宽取较小边，高取较大边
        int sw = SCREEN_WIDTH < SCREEN_HEIGHT ? SCREEN_WIDTH : SCREEN_HEIGHT;
        int sh = SCREEN_WIDTH > SCREEN_HEIGHT ? SCREEN_WIDTH : SCREEN_HEIGHT;
        SCREEN_WIDTH = sw;
        SCREEN_HEIGHT = sh;
    }

    FingerprintManagerCompat managerCompat;
    KeyguardManager mKeyManager;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean isFinger() {//指纹模块
        // Starts false and becomes true only when all four checks pass: the fingerprint permission
        // is granted, hardware is present, the keyguard is secure and at least one fingerprint is
        // enrolled. Each empty branch leaves it false. The two managers are kept in fields as a
        // side effect.
        boolean fingerprintUsable = false;
        mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        managerCompat = FingerprintManagerCompat.from(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
        } else {
            if (!managerCompat.isHardwareDetected()) {
            } else {
                if (!mKeyManager.isKeyguardSecure()) {
                } else {
                    if (!managerCompat.hasEnrolledFingerprints()) {
                    } else {
                        fingerprintUsable = true;
                    }
                }
            }
        }
        return fingerprintUsable;
    }
}
