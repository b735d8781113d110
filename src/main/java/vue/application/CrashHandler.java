/*
 * Registers itself as the default handler for uncaught exceptions in init and keeps whichever
 * handler was there before. On a crash it writes the stack trace, with the device model and SDK
 * level, to a new file, then passes the same thread and exception on. init must run before any
 * crash, because saveCrashInfo reads the context that init stores.
 */
package vue.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to crash/crash-&lt;time&gt;.log under the app's external files, then
 * hands it on to the handler that was installed before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Application application) {
        mContext = context;
        // Skips a repeated init so this handler is never stored as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // Names are precise to the second, so two crashes in the same second go to one file and
        // the later write replaces the earlier.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        File dir = new File(mContext.getExternalFilesDir(null), "crash");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"))) {
            writer.write("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT + "\n" + trace);
        } catch (Exception e) {
            // A failed write is swallowed so the exception still reaches the previous handler.
            e.printStackTrace();
        }
    }
}
