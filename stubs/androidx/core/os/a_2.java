package androidx.core.os;

import android.os.CancellationSignal;

/**
 * Stand-in for androidx CancellationSignal over android.os.CancellationSignal.
 */
public final class a_2 {

    private final CancellationSignal mSignal = new CancellationSignal();

    public void cancel() {
        mSignal.cancel();
    }

    /** The framework signal, for the fingerprint compat to hand on. */
    public CancellationSignal getSignal() {
        return mSignal;
    }
}
