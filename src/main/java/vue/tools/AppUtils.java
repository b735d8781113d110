/*
 * A set of stateless static helpers. They cover dialogs, MD5 hashing, number and permission-name
 * formatting, screen and status-bar sizes, network state, version comparison, and opening system
 * screens. No method keeps state or depends on another being called first; only isNewer uses a
 * private helper.
 */
package vue.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class AppUtils {

    public static void dismissDialog(Dialog dialog) {
        // A null dialog, or one that is not showing, is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String encodeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes exactly two hex digits, so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two decimals, e.g. 45.678 -> "45.68".
     */
    public static String getDoubleDigit(double value) {
        // Locale.US keeps the decimal point a dot whatever the device language is.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Readable names of the permissions, without repeats, joined by "、".
     */
    public static String getPermisiionNames(Context context, String[] permissions) {
        // A LinkedHashSet keeps the order in which names first appear and drops repeats. Example:
        // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA gives "存储、相机".
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    names.add("电话");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    names.add("定位");
                    break;
                case Manifest.permission.CAMERA:
                    names.add("相机");
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    names.add("麦克风");
                    break;
                default:
                    // An unknown permission is shown as its raw permission string.
                    names.add(permission);
                    break;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            // The separator goes only between names, and an empty array gives "".
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the framework's status-bar dimension by name and gives 0 when the platform has
        // none.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" rather than null.
            return "";
        }
    }

    public static int getWithDisplay(Context context) {
        // Values are in pixels and follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getheightDisplay(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isAllPermissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array counts as all granted.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkAvaiable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null and so false.
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Checks only the type of the active network, not whether it is connected yet.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when newVersion is later than oldVersion, compared number by number ("1.0.10" is newer than
     * "1.0.9"; a missing part counts as 0, so "1.0" equals "1.0.0").
     */
    public static boolean isNewer(String newVersion, String oldVersion) {
        String[] newParts = newVersion.split("\\.");
        String[] oldParts = oldVersion.split("\\.");
        // Loops to the longer length, and a missing part counts as 0. Example: "2.1" vs "2.0.5"
        // compares 2 = 2, then 1 > 0, giving true.
        for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
            int n = i < newParts.length ? parseNumber(newParts[i]) : 0;
            int o = i < oldParts.length ? parseNumber(oldParts[i]) : 0;
            if (n != o) {
                // The first part that differs decides; equal versions fall through to false.
                return n > o;
            }
        }
        return false;
    }

    private static int parseNumber(String part) {
        // Non-digits are dropped, so "3b" reads as 3 and "beta" as 0.
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static void openAppDetailSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is needed because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system installer for the apk.
     */
    public static void setupApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // The read grant lets the installer open the file URI; NEW_TASK allows a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
