/*
 * Runs one fingerprint check and reports its outcome to the calling activity through the result
 * code. onCreate lays out the screen and calls initView, which checks support with isFinger and
 * either starts listening or returns FINGERFAIL at once. The close button and the lockout and
 * success callbacks of MyCallBack end in stopFinger, which maps the outcome to a result code,
 * cancels the sensor and finishes the screen. mCancellationSignal is the shared state:
 * startListening sets it, stopFinger cancels and clears it, and onDestroy cancels it if it is
 * still set.
 */
package vue.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.axota.yiygx.R;

import vue.tools.UiUtils;

public class Activity_Finger extends Activity implements View.OnClickListener {

    private static final String TAG = "finger_log";

    LinearLayout close_finger;
    TextView finger_flag;
    TextView close_finger_text;
    FingerprintManagerCompat managerCompat;
    private Context mContext;
    KeyguardManager mKeyManager;

    /**
     * Result codes for setResult, for the caller to read. FINGERLOCKOUT is never returned as such:
     * stopFinger shows a toast and turns it into FINGERFAIL.
     */
    private static final int FINGERSUCCEED = 100;
    private static final int FINGERCANCEL = -100;
    private static final int FINGERFAIL = -200;
    private static final int FINGERLOCKOUT = -300;
    private CancellationSignal mCancellationSignal;

    /**
     * Counts failed matches since initView reset it; only the first failure changes the prompt.
     */
    int tryagin = 0;

    private void initView() {
        managerCompat = FingerprintManagerCompat.from(this);//指纹管理
        close_finger = findViewById(R.id.close_finger);
        finger_flag = findViewById(R.id.finger_flag);
        close_finger_text = findViewById(R.id.close_finger_text);
        close_finger.setOnClickListener(this);
        tryagin =0;
        mKeyManager = (KeyguardManager)  getSystemService(Context.KEYGUARD_SERVICE);
        // If any support check fails, no sensor is started and the screen closes at once with
        // FINGERFAIL.
        if (isFinger()) {
            startListening(null);
        } else {
            setResult(FINGERFAIL);
            finish();
        }
    }

    //取消指纹验证
    public void finishFinger() {
        stopFinger(FINGERCANCEL);
    }

    public class MyCallBack extends FingerprintManagerCompat.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {

            Log.d(TAG, "onAuthenticationError: " + errString);
            // Only lockout ends the check; any other error, including one reported after a cancel,
            // is only logged and the screen stays open.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {//errMsgId==7 验证失败的次数过多，请稍后再试。
                stopFinger(FINGERLOCKOUT);
            }
        }

        //指纹验证失败的回调
        @Override
        public void onAuthenticationFailed() {
            // Pre-increment means the text changes on the first failure only; later failures leave
            // it and the sensor keeps listening.
            if(++tryagin==1){
                finger_flag.setText("再试一次");
            }
        }

        //指纹识别的提示信息
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        //指纹验证成功的回调
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            stopFinger(FINGERSUCCEED);
        }
    }

    // 是否支持指纹
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean isFinger() {
        //checkSelfPermission检查权限-》返回 PackageManager.PERMISSION_GRANTED =0 表示是有权限的
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        // Permission, hardware, a secure lock screen and at least one enrolled print are all
        // required; the first missing one returns false.
        if (!managerCompat.isHardwareDetected()) {
            return false;
        }

        if (!mKeyManager.isKeyguardSecure()) {
            return false;
        }

        if (!managerCompat.hasEnrolledFingerprints()) {
            return false;
        }
        return true;
    }

    //关闭页面
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_finger) {
            stopFinger(FINGERCANCEL);
        }
    }

    //进入的时候
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android O and above, a translucent or floating activity is passed to
        // UiUtils.fixOrientation before the layout is set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if (UiUtils.isTranslucentOrFloating(this)) {
                UiUtils.fixOrientation(this);
            }
        }
        setContentView(R.layout.activity_finger);
        mContext = this;
        initView();
    }

    // The sensor stops listening when the screen goes, by back key or otherwise.
    @Override
    protected void onDestroy() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.onDestroy();
    }


    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Without hardware no signal is created, so mCancellationSignal stays null and the later
        // cancel calls are skipped.
        if (!managerCompat.isHardwareDetected()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // initView passes a null crypto object, so this is plain authentication with no key;
        // outcomes arrive on a new MyCallBack.
        managerCompat.authenticate(cryptoObject, 0 /* flags */, mCancellationSignal, new MyCallBack(), null);
    }

    /**
     * Each exit goes through here; a code outside the switch sets no result, so the default
     * RESULT_CANCELED stays.
     */
    public void stopFinger(int result) {
        switch (result) {
            case FINGERSUCCEED:
                setResult(FINGERSUCCEED);
                break;
            case FINGERCANCEL:
                setResult(FINGERCANCEL);
                break;
            case FINGERFAIL:
                setResult(FINGERFAIL);
                break;
            case FINGERLOCKOUT:
                Toast.makeText(mContext, "验证失败的次数过多，请稍后尝试", Toast.LENGTH_SHORT).show();
                setResult(FINGERFAIL);
                break;
        }
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        // Clearing the field makes a repeated call, or onDestroy, skip a second cancel.
        mCancellationSignal = null;
        //结束掉页面
        finish();
    }
}
