package androidx.core.os;

/**
 * Stand-in for androidx CancellationSignal over android.os.CancellationSignal.
 */
public final class CancellationSignal {

    private final android.os.CancellationSignal mSignal = new android.os.CancellationSignal();

    public void cancel() {
        mSignal.cancel();
    }

    /** The framework signal, for the fingerprint compat to hand on. */
    public android.os.CancellationSignal getSignal() {
        return mSignal;
    }
}
