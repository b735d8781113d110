package androidx.core.b.a;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

/**
 * Stand-in for androidx FingerprintManagerCompat over android.hardware.fingerprint.FingerprintManager.
 * Without the FingerprintManager service there is no hardware and no enrolled finger.
 */
@SuppressWarnings("deprecation")
public final class a_2 {

    private final Context mContext;

    private a_2(Context context) {
        mContext = context;
    }

    public static a_2 from(Context context) {
        return new a_2(context);
    }

    private FingerprintManager manager() {
        return (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwareDetected() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = manager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public void authenticate(d_2 crypto, int flags, androidx.core.os.a_2 cancel, final b_2 callback, Handler handler) {
        FingerprintManager manager = manager();
        if (manager == null) {
            return;
        }
        manager.authenticate(crypto == null ? null : crypto.mCrypto, cancel == null ? null : cancel.getSignal(), flags,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        callback.onAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        FingerprintManager.CryptoObject crypto = result.getCryptoObject();
                        callback.onAuthenticationSucceeded(new c_2(crypto == null ? null : new d_2(crypto)));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onAuthenticationFailed();
                    }
                }, handler);
    }

    /**
     * AuthenticationCallback.
     */
    public static abstract class b_2 {
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(c_2 result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    /**
     * AuthenticationResult: the crypto object the framework result carries.
     */
    public static final class c_2 {
        private final d_2 mCryptoObject;

        public c_2(d_2 crypto) {
            mCryptoObject = crypto;
        }

        public d_2 getCryptoObject() {
            return mCryptoObject;
        }
    }

    /**
     * CryptoObject: wraps the framework's crypto object.
     */
    public static class d_2 {
        final FingerprintManager.CryptoObject mCrypto;

        public d_2(FingerprintManager.CryptoObject crypto) {
            mCrypto = crypto;
        }
    }
}
