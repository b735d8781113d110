/*
 * Provides an abstract Android activity that builds a shared screen shell (title bar, content
 * frame, error view, transparent status bar) and hosts the app's update, permission and
 * image-upload flows for its subclasses. onCreate sets the shell layout, pads and wires the title
 * bar, registers with AppManager, inflates the subclass layout into fl_content, and then calls
 * initView and initDatas. The update path runs checkVersionUpdate, then a message to mHanlder,
 * checkVersion and showVersionUpdateDialog. From there it goes to clickVersionUpdateSureBt, or to
 * a permission request answered in onRequestPermissionsResult, and then to showProgressDiaog, a
 * download, a rename and notifyInstall. The static fields baseActivity, httpHanlder, hud_version
 * and theIsSetting are shared by all instances, so the latest call or the most recently created
 * instance wins.
 */
package vue.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import butterknife.ButterKnife;

import com.axota.yiygx.R;
import com.google.gson.Gson;
import com.gzsll.jsbridge.WVJBWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import vue.application.AppManager;
import vue.application.Contants;
import vue.bean.UpdaImgsBean;
import vue.bean.VersionBean;
import vue.bean.VersionBeanAll;
import vue.bean.VersionShouYinBean;
import vue.httpUtils.HttpRequestHelper;
import vue.httpUtils.HttpResponseBeanUp;
import vue.listener.VersionUpdateListener;
import vue.liuhaiping.NotchJudgementUtil;
import vue.liuhaiping.NotchManager;
import vue.tools.AlertUtils;
import vue.tools.AppUtils;
import vue.tools.AtyModule;
import vue.tools.DeviceUtil;
import vue.tools.SPUtil;
import vue.tools.SoftKeyboardFixerForFullscreen;
import vue.tools.StatusBarUtil;
import vue.view.ProgressHUD;
import vue.view.VersionUpdateProgressDialog;
import vue.view.VersionUpdateProgressDialog_Tiyuju;

/**
 * Subclasses supply getLayout, initView and initDatas. onCreate uses them in that order after the
 * shell is ready, so views from the subclass layout exist in initView and data loading comes last.
 */
public abstract class Vue_BaseActivity extends Activity implements View.OnClickListener {

    public static final int REQUEST_PERMISSION_CODE = 12;
    /**
     * Preset permission groups that callers can hand to getPersimmions.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * Handle of the latest APK download. Because it is static, it is shared by every instance.
     * Each downLoadFile or downLoadFile_Tiyuju call replaces it, and cancelLastDown and the
     * progress dialogs' cancel actions use it.
     */
    public static HttpHandler<File> httpHanlder;
    public static String[] permissions2 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public static String[] permissions_face = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public static String[] permissions3 = new String[]{
            Manifest.permission.CAMERA
    };

    public static String[] permissionsLocation = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Called last in onCreate, after initView.
     */
    protected abstract void initDatas();

    /**
     * Called from onCreate after the subclass layout has been inflated into fl_content and bound
     * with ButterKnife.
     */
    protected abstract void initView();

    /**
     * Layout resource that init inflates and adds to the shell's fl_content frame.
     */
    protected abstract int getLayout();

    /**
     * Receives the result of checkVersionUpdate: a message with what 1 carries the VersionBean.
     * The bean is stored in mVisonBean for the later dialog, permission and download callbacks,
     * and then checkVersion runs with isTop false. The handler is created during construction, so
     * it delivers on the thread that built the activity. Other what values go only to the default
     * handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHanlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mVisonBean = (VersionBean) msg.obj;
                checkVersion(mVisonBean, false);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Title bar views looked up by init; only the two RelativeLayout areas get this activity as
     * their click listener.
     */
    protected RelativeLayout rl_titleLeft;
    protected RelativeLayout rl_titleRight;
    protected TextView tv_titleName;
    protected TextView tv_titleLeft;
    protected TextView tv_titleRight;
    protected ImageView iv_titleLeft;
    protected View layout_title;

    /**
     * Both point at this activity. They are set in onCreate, and mContext is set again at the end
     * of init.
     */
    protected Activity mContext;
    protected Activity mAct;
    /**
     * Null until mHanlder receives a version message; checkVersion, clickVersionUpdateSureBt and
     * onRequestPermissionsResult all read it.
     */
    private VersionBean mVisonBean;

    /**
     * Request code for the single-permission getPersimmions. onRequestPermissionsResult acts only
     * on code 5, so results for this code pass through unhandled.
     */
    private final int SDK_PERMISSION_REQUEST = 999;
    private HttpUtils httpUtils;
    /**
     * Used together with builder to show download progress in notification id 1001 when a download
     * runs with isSetting true.
     */
    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    /**
     * Must be created by showProgressDiaog before downLoadFile runs with isSetting false, because
     * each download callback then calls updateState on it.
     */
    private VersionUpdateProgressDialog dialog_progress;
    /**
     * Static spinner shared by checkVersionUpdate and checkImgUpdate. Each call replaces the
     * reference, and each callback dismisses whichever spinner is stored at that moment.
     */
    private static ProgressHUD hud_version;
    /**
     * Copy of the isSetting flag from the latest checkVersionUpdate call. It is kept static so
     * onRequestPermissionsResult can tell a user-started check from an automatic one.
     */
    private static boolean theIsSetting;

    /**
     * Reassigned in every onCreate, so getInstance returns the most recently created instance.
     */
    protected static Vue_BaseActivity baseActivity;

    public static synchronized Vue_BaseActivity getInstance() {
        return baseActivity;
    }


    /**
     * Toggles FLAG_FULLSCREEN in the window attributes. On API 28 and above it also sets the
     * cutout mode to short edges whichever value is passed, and adds or clears the
     * layout-fullscreen, layout-stable and fullscreen system UI flags while keeping any other
     * flags already set.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NotchJudgementUtil.setAndroidPDisplayCutoutMode(getWindow(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            if (fullScreen) {
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            } else {
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * Needs the shell from setContentView(R.layout.vue_activity_base) to exist, since every lookup
     * here targets shell ids. The subclass layout is inflated with no parent and then added to
     * fl_content.
     */
    private void init() {
        View v = View.inflate(this, getLayout(), null);
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        rl_titleLeft = findById(R.id.rl_titleLeft, true);
        rl_titleRight = findById(R.id.rl_titleRight, true);
        tv_titleName = findById(R.id.tv_titleName);
        tv_titleLeft = findById(R.id.tv_titleLeft);
        tv_titleRight = findById(R.id.tv_titleRight);
        iv_titleLeft = findById(R.id.iv_titleLeft);
        layout_title = findById(R.id.base_title);

        // The back arrow is visible only when AppManager.canBack reports true. Because onCreate
        // registers the activity first, that query already includes this activity.
        if (AppManager.getAppManager().canBack()) {
            iv_titleLeft.setVisibility(View.VISIBLE);
        } else {
            iv_titleLeft.setVisibility(View.GONE);
        }
        fl_content.addView(v);
        // Binding uses the inflated content view as its source, so ButterKnife-annotated views
        // must be in the subclass layout rather than in the shell.
        ButterKnife.bind(this, v);
        mContext = this;
    }

    /**
     * Unchecked cast: asking for the wrong view type fails with ClassCastException where the
     * result is assigned, not here.
     */
    protected <T> T findById(int id) {
        return (T) findViewById(id);
    }

    /**
     * With listenClick true, the found view gets this activity as its listener, so its clicks
     * reach onClick. A missing id throws NullPointerException at that point.
     */
    protected <T extends View> T findById(int id, boolean listenClick) {
        T view = findById(id);
        if (listenClick) {
            view.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Only the left title area is handled, by finishing the activity. Subclasses that override
     * onClick keep this back behaviour only if they call super.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titleLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for 0 and 1 and false for any other value, for example -1.
     */
    public boolean isNetConnect(int netMobile) {
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;

        }
        return false;
    }

    /**
     *  分享回调
     */
    protected void shareToThirdEnd() {
    }

    /**
     * Calls shareToThirdEnd unless the errcode extra is -2. An intent without that extra reads as
     * -1 and therefore counts as success.
     */
    class SendMsgToWXReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errcode", -1);
            boolean isSuccess = errCode != -2;
            if (isSuccess) {
                shareToThirdEnd();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell layout must be set first, because initStutas pads base_title and init looks up
        // fl_content and the title views inside it.
        setContentView(R.layout.vue_activity_base);
        StatusBarUtil.setImmersiveStatusBar(this, true);

        mContext = this;
        mAct = this;
        baseActivity = this;
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The builder is created once with the small icon. Download callbacks reuse it and change
        // only the title, progress, text and content intent.
        builder = new NotificationCompat.Builder(this.getApplicationContext()).setSmallIcon(R.drawable.syappicon);
        initStutas();
        // Registering before init lets init's canBack check see this activity in AppManager.
        AppManager.getAppManager().addActivity(this);
        init();
        initView();
        initDatas();
        // Reveals the content frame unless initView or initDatas has already switched to the error
        // view through showErrorView.
        if (findViewById(R.id.ll_errer).getVisibility() != View.VISIBLE) {
            findViewById(R.id.fl_content).setVisibility(View.VISIBLE);
        }
        fixOppoAssetManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Called before super.onResume; AtyModule gets the matching onPause in onPause.
        AtyModule.getinstance().onResume();
        NotchManager.initNotchListener(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from AppManager's list before the platform teardown.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * Set on the first back press at the root screen and cleared by a background thread 2000 ms
     * later.
     */
    private boolean isExit = false;

    /**
     * Handles back only when AppManager.canBack is false; other keys, and back on non-root
     * screens, go to the default handling. Example: a press at 0 s shows the toast and a second
     * press at 1.5 s calls AppExit. A second press at 2.5 s only shows the toast again, because
     * isExit has been reset.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !AppManager.getAppManager().canBack()) {

            if (isExit) {
                AppManager.getAppManager().AppExit(this);
            } else {
                isExit = true;
                Toast.makeText(mContext, "再次点击退出", Toast.LENGTH_SHORT)
                        .show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isExit = false;
                    }
                }).start();

            }
            // Consuming the event keeps the default back action from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On API 21 and above, content is laid out behind a transparent status bar. setStatudHeight
     * then pads the title bar by the status bar height on every API level, so the title sits below
     * the status bar.
     */
    private void initStutas() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setStatudHeight();
        SoftKeyboardFixerForFullscreen.assistActivity(this);
    }

    private void setStatudHeight() {
        int statusHeight = AppUtils.getStatusHeight(this);
        RelativeLayout layout = findViewById(R.id.base_title);
        layout.setPadding(0, statusHeight, 0, 0);
    }

    //动态请求权限
    @TargetApi(Build.VERSION_CODES.M)
    public void getPersimmions(String... permissions) {
        // Below API 23, permissions are granted at install time, so nothing is requested.
        // Otherwise each permission not yet granted is collected and all are requested in one
        // dialog with code 123. When all are already granted, no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsList = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                addPermission(permissionsList, permissions[i]);
            }
            if (permissionsList.size() > 0) {
                // onRequestPermissionsResult in this class reacts only to code 5, so handling the
                // answer to this request needs an override.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 123);
            }
        }
    }


    //动态请求权限
    @TargetApi(Build.VERSION_CODES.M)
    public void getPersimmions(String permission) {
        // Single-permission form of the method above, using request code SDK_PERMISSION_REQUEST
        // instead of 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsList = new ArrayList<String>();
            addPermission(permissionsList, permission);

            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Adds the permission to the list whenever it is not yet granted on API 23 or above, whether
     * or not a rationale should be shown. It returns true when a rationale is wanted, when the
     * permission is already granted, or below API 23, but both callers ignore the return value.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Runs only after the user has accepted the agreement, stored as the string "true" under
     * agreement_tip_user_select. On a few phone models, matched by substring of the device model,
     * it stops the runtime's finalizer watchdog thread through reflection. After that, a finalizer
     * that runs too long no longer trips that watchdog's timeout.
     */
    private void fixOppoAssetManager() {
        Object isAgree = SPUtil.get(mContext, "agreement_tip_user_select", "");
        if (!isAgree.equals("true")) {
            return;
        }
        String phone = DeviceUtil.getPhoneModel();
        if (!TextUtils.isEmpty(phone) && (phone.contains("OPPO R9") || phone.contains("OPPO A57") || phone.contains("OPPO A59"))) {

            try {
                // The watchdog class is nested in java.lang.Daemons. stop is declared on its
                // superclass, and the static INSTANCE field, read with a null receiver, gives the
                // running watchdog object.
                Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);

                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);

                method.invoke(field.get(null));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    //动态检查版本
    public void checkVersionUpdate(boolean isSetting) {
        // Skipped entirely until the agreement has been accepted. isSetting true means the user
        // asked: a spinner is shown and failures produce a toast. With false the check stays
        // silent unless it leads to an update dialog.
        Object isAgree = SPUtil.get(mContext, "agreement_tip_user_select", "");
        if (!isAgree.equals("true")) {
            return;
        }
        // Stored before the request is sent, so a later permission result reads the flag of this
        // check.
        theIsSetting = isSetting;
        if (isSetting) {
            hud_version = ProgressHUD.show(mContext, "", true, null);
        }
        HttpRequestHelper.postVsersionUpdate(mContext, "1", "2", new RequestCallBack<HttpResponseBeanUp>() {
            @Override
            public void onFailure(HttpException error, String message) {
                // On failure the spinner is removed, and a toast appears only for a user-requested
                // check.
                AppUtils.dismissDialog(hud_version);
                if (isSetting) {

                    Toast.makeText(mContext, R.string.httprequestfailedtips, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<HttpResponseBeanUp> responseInfo) {
                AppUtils.dismissDialog(hud_version);
                HttpResponseBeanUp responseBeanUp = responseInfo.result;
                String httpResultjson = responseBeanUp.responseInfo.result;
                try {
                    VersionBeanAll versionBeanAll;
                    // For one package the server reply has a different shape. Its fields are
                    // copied into a VersionBean with status 0 and upgrade 1, so for that package a
                    // newer version takes the upgrade 1 path in checkVersion.
                    if (getPackageName().equals("com.drarivo.poscashierandroid")) {
                        versionBeanAll = new VersionBeanAll();
                        VersionShouYinBean shouYinBean = new Gson().fromJson(httpResultjson, VersionShouYinBean.class);
                        versionBeanAll.setStatus(0);
                        VersionBean versionBean = new VersionBean();
                        versionBean.apkName = shouYinBean.getName();
                        versionBean.appVersion = shouYinBean.getVersionShort();
                        versionBean.downloadUrl = shouYinBean.getInstallUrl();
                        versionBean.tips = shouYinBean.getChangelog();
                        versionBean.upgrade = 1;
                        versionBeanAll.setData(versionBean);
                    } else {
                        versionBeanAll = new Gson().fromJson(httpResultjson, VersionBeanAll.class);
                    }
                    // Only status 0 continues: the bean is posted to mHanlder, which stores it and
                    // runs checkVersion.
                    if (versionBeanAll.getStatus() == 0) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = versionBeanAll.getData();
                        mHanlder.sendMessage(msg);
                    } else {
                        if (isSetting) {
                            Toast.makeText(mContext, R.string.httprequestfailedtips, Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception exception) {
                    if (isSetting) {
                        Toast.makeText(mContext, R.string.httprequestfailedtips, Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    private VersionUpdateProgressDialog_Tiyuju dialog_progress_Tiyuju;

    /**
     * Compares the server version with the installed version name; an empty server version shows a
     * toast and stops. With a newer version and isTop false, upgrade 1 leads to state 3 (forced)
     * and anything else to state 1 with a skip option. State 1 is shown only when no skipped
     * version is stored or the server version is newer than the stored one. Example: upgrade 1
     * goes to state 3 whatever is stored under version_updatedata.
     */
    private void checkVersion(VersionBean vb, boolean isTop) {
        if (TextUtils.isEmpty(vb.appVersion)) {
            showToast("检查更新接口，服务端返回版本号为空");
            return;
        }
        if (AppUtils.isNewer(vb.appVersion, AppUtils.getVersionName(this))) {
            if (isTop) {
                showVersionUpdateDialog(vb, 1, false);
            } else {
                if (vb.upgrade == 1) {
                    showVersionUpdateDialog(vb, 3, false);
                } else {
                    // version_updatedata is written by the dialog's cancel handler when the user
                    // chooses to skip that version.
                    String version_updatedata = (String) SPUtil.get(mContext, "version_updatedata", "");
                    boolean isShow = version_updatedata == null
                            || version_updatedata.equals("")
                            || version_updatedata.isEmpty()
                            || AppUtils.isNewer(vb.appVersion, version_updatedata);
                    if (isShow) {
                        // All three branches call showVersionUpdateDialog(vb, 1, true), so the
                        // network type does not change what is shown.
                        if (AppUtils.isNetworkAvaiable(mContext)) {
                            if (AppUtils.isWifi(mContext)) {
                                showVersionUpdateDialog(vb, 1, true);
                            } else {
                                showVersionUpdateDialog(vb, 1, true);
                            }
                        } else {
                            showVersionUpdateDialog(vb, 1, true);
                        }
                    }
                }
            }
        } else  {  //没有新版本
            // With isTop true and no newer version, the user is told the app is current; automatic
            // checks stay silent.
            if (isTop) {
                showToast("当前版本已经是最新版本");
            }
        }
    }


    /**
     * state selects what confirm and cancel do. States 1 and 2 are optional updates. State 3 is
     * forced: cancel leads to a second prompt and then to exit. clickVersionUpdateSureBt also
     * handles state 4, a notification-only download. keshifangqi is passed to the dialog
     * unchanged.
     */
    public void showVersionUpdateDialog(final VersionBean version, int state, boolean keshifangqi) {


        // Debug builds treat every update as state 1, so a forced update can be dismissed.
        if (Contants.ISDEBUG) {
            state = 1;
        }
        // Copied into a final local so the anonymous listeners can capture it.
        final int finalState = state;
        // One package name uses the Tiyuju dialog variants; both branches share the same confirm
        // and cancel logic.
        if (getPackageName().equals("com.drarivo.oilforsportsandroid")) {
            AlertUtils.showConfirmDialogVersionTiyuju(mContext, version, keshifangqi, new VersionUpdateListener() {

                @Override
                public void onConfirm() {

                    // Writing the APK needs external storage permission. If it is missing, it is
                    // requested with code 5, and onRequestPermissionsResult then reruns
                    // checkVersion. The user therefore sees the update dialog again rather than
                    // the download starting directly.
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    if (AppUtils.isAllPermissionGranted(mContext, permissions)) {
                        clickVersionUpdateSureBt(finalState);
                    } else {
                        ActivityCompat.requestPermissions(mAct, permissions, 5);
                    }
                }


                @Override
                public void onCancel(boolean select) {
                    // Cancel for states 1 and 2 with the option selected stores this version under
                    // version_updatedata, which checkVersion uses to suppress later prompts for
                    // that version.
                    switch (finalState) {
                        case 1:
                        case 2:
                            if (select) {
                                SPUtil.put(mContext, "version_updatedata", version.appVersion);
                            }
                            break;
                        // Cancelling a forced update opens one more prompt, and declining that
                        // prompt ends the process with System.exit(0).
                        case 3:
                            AlertUtils.showConfirmDialog_tiyuju(version, Vue_BaseActivity.this, "有新版本,更新至最新版本后才能使用，是否更新？", true,
                                    new AlertUtils.IDialogClickListener() {

                                        @Override
                                        public void onConfirm() {
                                            if (AppUtils.isAllPermissionGranted(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                                if (checkApkIsExist(version)) {
                                                    notifyInstall(version);
                                                    // The installer is launched before the process
                                                    // exits, so the forced update continues in the
                                                    // installer.
                                                    System.exit(0);
                                                } else {
                                                    showProgressDiaog(mVisonBean);
                                                }
                                            } else {
                                                ActivityCompat.requestPermissions(Vue_BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                            }

                                        }

                                        @Override
                                        public void onCancel() {
                                            System.exit(0);
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            AlertUtils.showConfirmDialogVersion(mContext, version, keshifangqi, new VersionUpdateListener() {

                @Override
                public void onConfirm() {

                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    if (AppUtils.isAllPermissionGranted(mContext, permissions)) {
                        clickVersionUpdateSureBt(finalState);
                    } else {
                        ActivityCompat.requestPermissions(mAct, permissions, 5);
                    }
                }


                @Override
                public void onCancel(boolean select) {
                    switch (finalState) {
                        case 1:
                        case 2:
                            if (select) {
                                SPUtil.put(mContext, "version_updatedata", version.appVersion);
                            }
                            break;
                        case 3:
                            // Unlike the Tiyuju prompt, this prompt does not receive the version
                            // bean.
                            AlertUtils.showConfirmDialog(Vue_BaseActivity.this, "更新后才能使用，是否更新？", true,
                                    new AlertUtils.IDialogClickListener() {

                                        @Override
                                        public void onConfirm() {
                                            if (AppUtils.isAllPermissionGranted(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                                if (checkApkIsExist(version)) {
                                                    notifyInstall(version);
                                                    System.exit(0);
                                                } else {
                                                    showProgressDiaog(mVisonBean);
                                                }
                                            } else {
                                                ActivityCompat.requestPermissions(Vue_BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                                            }

                                        }

                                        @Override
                                        public void onCancel() {
                                            System.exit(0);
                                        }
                                    });
                            break;
                        default:
                            break;
                    }
                }
            });

        }

    }

    /**
     * Only request code 5, storage for the update, is handled. If AppUtils reports the permissions
     * granted, the update dialog is shown again through checkVersion; the grantResults array is
     * not consulted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 5) {
            if (AppUtils.isAllPermissionGranted(mContext, permissions)) {
                checkVersion(mVisonBean, false);
            } else {
                // A user-started check simply stops when the permission is refused.
                if (theIsSetting) {
                    return;
                }
                // With the permission refused, a forced update exits the process after 300 ms,
                // while an optional one explains how to grant the permission in settings.
                if (mVisonBean.upgrade == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, 300);
                } else {
                    showPermissionDialogTips(permissions);
                }
            }
        }
    }

    /**
     * Builds the message from the permission names returned by AppUtils. Confirming opens this
     * app's system settings page; cancelling does nothing.
     */
    public void showPermissionDialogTips(String[] permissions) {
        AlertUtils.showPermissionDialog(this, "您未允许该应用获取" + AppUtils.getPermisiionNames(mContext, permissions) + "权限，您可在系统设置中开启",
                new AlertUtils.IDialogClickListener() {

                    @Override
                    public void onConfirm() {
                        AppUtils.openAppDetailSetting(mContext);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Does nothing when no download has been started yet.
     */
    public static void cancelLastDown() {
        if (httpHanlder != null) {
            httpHanlder.cancel();
        }
    }

    /**
     * Before downloading, any running download is cancelled and each file listed in the
     * File_download directory is deleted, including earlier completed APKs. The APK is written to
     * <app_name>_down_ing.apk and, on success, renamed to
     * <app_name>_down_success_<appVersion>.apk, the name notifyInstall expects. With isSetting
     * true, progress goes to notification 1001; with false, it goes to dialog_progress, which must
     * already exist.
     */
    public void downLoadFile(final VersionBean version, final boolean isSetting) {
        cancelLastDown();
        File[] fs = new File(mContext.getExternalFilesDir("File_download").getAbsolutePath()).listFiles();
        for (int i = 0; i < fs.length; i++) {
            fs[i].delete();
        }
        try {
            // The argument is the connection timeout in milliseconds, 30 seconds here.
            httpUtils = new HttpUtils(30000);
            // Resume and auto-rename are both off, so each attempt starts over and writes to the
            // fixed temporary name.
            httpHanlder = httpUtils.download(version.downloadUrl, mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mContext.getResources().getString(R.string.app_name) + "_down_ing.apk",
                    false, false, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            if (isSetting) {
                                builder.setContentTitle("下载完成");
                                builder.setProgress(0, 0, false);
                                manager.notify(1001, builder.build());
                                // Posting and then cancelling id 1001 removes the progress
                                // notification once the file is complete.
                                manager.cancel(1001);
                            } else {
                                dialog_progress.updateState(4, "100.00");
                            }
                            File file = new File(mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_ing.apk");
                            if (file.exists()) {
                                // Including the version in the final name lets the file show which
                                // version it holds; notifyInstall rebuilds this same path.
                                file.renameTo(new File(mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_success_" + version.appVersion + ".apk"));
                                notifyInstall(version);
                            }
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            // Percent of bytes received. For example, 512000 of 2048000 gives 25.0
                            // before AppUtils.getDoubleDigit formats it. For the notification,
                            // intValue drops the fraction, so 25.76 shows as 25.
                            String progress = AppUtils.getDoubleDigit(100 * ((double) current / (double) total));
                            if (isSetting) {
                                builder.setContentTitle("下载中");
                                builder.setProgress(100, Double.valueOf(progress).intValue(), false);
                                builder.setContentText(progress + "%");
                                manager.notify(1001, builder.build());
                            } else {
                                dialog_progress.updateState(2, progress);
                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            if (isSetting) {
                                builder.setAutoCancel(true);
                                // An empty intent combined with auto-cancel means tapping the
                                // failure notification only dismisses it.
                                builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
                                builder.setContentTitle("下载失败");
                                builder.setProgress(0, 0, false);
                                manager.notify(1001, builder.build());
                            } else {
                                dialog_progress.updateState(3, "0.00");
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            if (isSetting) {
                                builder.setContentTitle("请求下载中");
                                manager.notify(1001, builder.build());
                            } else {
                                // Dialog states used by these callbacks: 1 starting, 2 in progress
                                // with a percent string, 3 failed, 4 finished.
                                dialog_progress.updateState(1, "0.00");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same download, file names and notification handling as downLoadFile, but dialog-mode
     * progress goes to dialog_progress_Tiyuju, which showProgressDiaog must have created first.
     */
    public void downLoadFile_Tiyuju(final VersionBean version, final boolean isSetting) {
        cancelLastDown();
        File[] fs = new File(mContext.getExternalFilesDir("File_download").getAbsolutePath()).listFiles();
        for (int i = 0; i < fs.length; i++) {
            fs[i].delete();
        }
        try {
            httpUtils = new HttpUtils(30000);
            httpHanlder = httpUtils.download(version.downloadUrl, mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mContext.getResources().getString(R.string.app_name) + "_down_ing.apk",
                    false, false, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            if (isSetting) {
                                builder.setContentTitle("下载完成");
                                builder.setProgress(0, 0, false);
                                manager.notify(1001, builder.build());
                                manager.cancel(1001);
                            } else {
                                dialog_progress_Tiyuju.updateState(4, "100.00");
                            }
                            File file = new File(mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_ing.apk");
                            if (file.exists()) {
                                file.renameTo(new File(mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_success_" + version.appVersion + ".apk"));
                                notifyInstall(version);
                            }
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            String progress = AppUtils.getDoubleDigit(100 * ((double) current / (double) total));
                            if (isSetting) {
                                builder.setContentTitle("下载中");
                                builder.setProgress(100, Double.valueOf(progress).intValue(), false);
                                builder.setContentText(progress + "%");
                                manager.notify(1001, builder.build());
                            } else {
                                dialog_progress_Tiyuju.updateState(2, progress);
                            }

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            if (isSetting) {
                                builder.setAutoCancel(true);
                                builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
                                builder.setContentTitle("下载失败");
                                builder.setProgress(0, 0, false);
                                manager.notify(1001, builder.build());
                            } else {
                                dialog_progress_Tiyuju.updateState(3, "0.00");
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            if (isSetting) {
                                builder.setContentTitle("请求下载中");
                                manager.notify(1001, builder.build());
                            } else {
                                dialog_progress_Tiyuju.updateState(1, "0.00");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a closing window.
     * Otherwise it picks the dialog variant by package name, shows it in state 1 and starts the
     * matching download in dialog mode. The dialog's retry restarts the download, which clears the
     * folder again, and its update button launches the installer. Its cancel stops the download
     * and, for a forced update, ends the process.
     */
    public void showProgressDiaog(final VersionBean version) {
        if (!isFinishing()) {
            if (getPackageName().equals("com.drarivo.oilforsportsandroid")) {
                dialog_progress_Tiyuju = new VersionUpdateProgressDialog_Tiyuju(mContext, version, new VersionUpdateProgressDialog_Tiyuju.VersionUpdateOperate() {

                    @Override
                    public void reDownLoad() {
                        dialog_progress_Tiyuju.updateState(1, "0.00");
                        downLoadFile_Tiyuju(version, false);
                    }

                    @Override
                    public void imediatelyUpdate() {
                        notifyInstall(version);
                    }

                    @Override
                    public void cancel() {
                        if (version.upgrade == 1) {
                            httpHanlder.cancel();
                            System.exit(0);
                        } else {
                            httpHanlder.cancel();
                        }
                    }
                });
                dialog_progress_Tiyuju.show();
                dialog_progress_Tiyuju.updateState(1, "0.00");
                downLoadFile_Tiyuju(version, false);
            } else {
                dialog_progress = new VersionUpdateProgressDialog(mContext, new VersionUpdateProgressDialog.VersionUpdateOperate() {

                    @Override
                    public void reDownLoad() {
                        dialog_progress.updateState(1, "0.00");
                        downLoadFile(version, false);
                    }

                    @Override
                    public void imediatelyUpdate() {
                        notifyInstall(version);
                    }

                    @Override
                    public void cancel() {
                        if (version.upgrade == 1) {
                            dialog_progress.dismiss();
                            httpHanlder.cancel();
                            System.exit(0);
                        } else {
                            dialog_progress.dismiss();
                            httpHanlder.cancel();
                        }
                    }
                });
                dialog_progress.show();
                dialog_progress.updateState(1, "0.00");
                downLoadFile(version, false);
            }
        }
    }


    /**
     * Rebuilds the path that downLoadFile gives a finished APK and hands that file to
     * AppUtils.setupApk.
     */
    public void notifyInstall(VersionBean version) {
        String path = mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_success_" + version.appVersion + ".apk";
        AppUtils.setupApk(mContext, new File(path));
    }

    public boolean checkApkIsExist(VersionBean version) {
        String path = mContext.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + mAct.getResources().getString(R.string.app_name) + "_down_success_" + version.appVersion + ".apk";
        return false;
    }

    /**
     * Works on mVisonBean, not on a bean passed in. States 1 and 2 install a downloaded file or
     * open the progress dialog. State 3 does the same but exits the process after starting the
     * install. State 4 downloads in the background with notification progress.
     */
    private void clickVersionUpdateSureBt(int state) {
        switch (state) {
            case 1:
            case 2:
                if (checkApkIsExist(mVisonBean)) {
                    notifyInstall(mVisonBean);
                } else {
                    showProgressDiaog(mVisonBean);
                }
                break;
            case 3:
                if (checkApkIsExist(mVisonBean)) {
                    notifyInstall(mVisonBean);
                    System.exit(0);
                } else {
                    showProgressDiaog(mVisonBean);
                }
                break;
            case 4:
                if (checkApkIsExist(mVisonBean)) {
                    notifyInstall(mVisonBean);

                } else {
                    downLoadFile(mVisonBean, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image with pkey and reports the outcome to the web side through the callback. It
     * sends "1" only when the reply parses and resultcode is 0, and "0" for a network failure, a
     * parse error or any other code. The spinner replaces hud_version, the same field the version
     * check uses.
     */
    public void checkImgUpdate(String pkey, String imgbase64, WVJBWebView.i ImagsCallBack) {
        hud_version = ProgressHUD.show(mContext, "", true, null);
        HttpRequestHelper.postImageUpdate(pkey, imgbase64, new RequestCallBack<HttpResponseBeanUp>() {
            @Override
            public void onFailure(HttpException error, String message) {
                AppUtils.dismissDialog(hud_version);
                ImagsCallBack.callback("0");
            }

            @Override
            public void onSuccess(ResponseInfo<HttpResponseBeanUp> responseInfo) {
                AppUtils.dismissDialog(hud_version);
                HttpResponseBeanUp responseBeanUp = responseInfo.result;
                String httpResultjson = responseBeanUp.responseInfo.result;
                try {

                    // A null result or missing fields throw here and are reported as "0".
                    UpdaImgsBean updateInfo = new Gson().fromJson(httpResultjson, UpdaImgsBean.class);
                    if (updateInfo.getResultcode() == 0) {
                        ImagsCallBack.callback("1");
                    } else {
                        ImagsCallBack.callback("0");
                    }

                } catch (Exception exception) {
                    ImagsCallBack.callback("0");
                }
            }
        });
    }

    /**
     * Hides the subclass content and shows the shell's error layout. onCreate checks this
     * visibility, so an error set during initView or initDatas stays visible.
     */
    public void showErrorView() {
        findViewById(R.id.ll_errer).setVisibility(View.VISIBLE);
        findViewById(R.id.fl_content).setVisibility(View.GONE);
    }

    /**
     * Reverses showErrorView, bringing the subclass content back.
     */
    public void showSucceedView() {
        findViewById(R.id.ll_errer).setVisibility(View.GONE);
        findViewById(R.id.fl_content).setVisibility(View.VISIBLE);
    }


    /**
     * Uses mContext, which onCreate sets, so this must not be called before onCreate.
     */
    public void showToast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the string resource first, then shows it like the String form.
     */
    public void showToast(int resId) {
        String str = getResources().getString(resId);
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

}
