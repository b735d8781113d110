package androidx.core.hardware.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

/**
 * Stand-in for androidx FingerprintManagerCompat over android.hardware.fingerprint.FingerprintManager.
 * Without the FingerprintManager service there is no hardware and no enrolled finger.
 */
@SuppressWarnings("deprecation")
public final class FingerprintManagerCompat {

    private final Context mContext;

    private FingerprintManagerCompat(Context context) {
        mContext = context;
    }

    public static FingerprintManagerCompat from(Context context) {
        return new FingerprintManagerCompat(context);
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

    public void authenticate(CryptoObject crypto, int flags, androidx.core.os.CancellationSignal cancel, final AuthenticationCallback callback, Handler handler) {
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
                        callback.onAuthenticationSucceeded(new AuthenticationResult(crypto == null ? null : new CryptoObject(crypto)));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onAuthenticationFailed();
                    }
                }, handler);
    }

    public static abstract class AuthenticationCallback {
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    /**
     * The crypto object the framework result carries.
     */
    public static final class AuthenticationResult {
        private final CryptoObject mCryptoObject;

        public AuthenticationResult(CryptoObject crypto) {
            mCryptoObject = crypto;
        }

        public CryptoObject getCryptoObject() {
            return mCryptoObject;
        }
    }

    /**
     * Wraps the framework's crypto object.
     */
    public static class CryptoObject {
        /**
         * Unlike androidx, whose CryptoObject is built from a Signature, Cipher or Mac and hands
         * them back through getters, this stub only holds the framework CryptoObject.
         */
        final FingerprintManager.CryptoObject mCrypto;

        public CryptoObject(FingerprintManager.CryptoObject crypto) {
            mCrypto = crypto;
        }
    }
}
