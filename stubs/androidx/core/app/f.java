package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for androidx NotificationCompat: the builder hands every call to
 * android.app.Notification.Builder.
 */
public class f {

    /** Channel used on API 26+, created on first use. */
    private static final String CHANNEL_ID = "default";

    /**
     * NotificationCompat.Builder.
     */
    public static class d_2 {
        private final Notification.Builder mBuilder;

        public d_2(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
                }
                mBuilder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                mBuilder = new Notification.Builder(context);
            }
        }

        public d_2 setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public d_2 setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public d_2 setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        public d_2 setProgress(int max, int progress, boolean indeterminate) {
            mBuilder.setProgress(max, progress, indeterminate);
            return this;
        }

        public d_2 setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        public d_2 setContentIntent(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return mBuilder.build();
        }
    }
}
