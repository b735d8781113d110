/*
 * Builds and shows modal dialogs over an Activity: plain confirm/cancel messages, version-update
 * prompts, a fingerprint prompt and a permission prompt. Each public method follows the same
 * sequence: return early when the activity is null or finishing, create a Dialog with a style, pad
 * the decor view and size the window, inflate a layout and fill its text, wire button clicks that
 * dismiss the dialog and call a listener, then make the dialog non-cancelable and show it. No
 * state is shared between calls, and each dialog is held only by its click handlers. Results reach
 * the caller through IDialogClickListener or VersionUpdateListener callbacks, and two methods also
 * return the Dialog so the caller can close it directly.
 */
package vue.tools;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.axota.yiygx.R;

import java.io.File;

import vue.bean.VersionBean;
import vue.listener.VersionUpdateListener;

/**
 * Holds only static methods and no fields, so it is used without an instance and keeps nothing
 * between dialogs.
 */
public class AlertUtils {

    /**
     * 消息弹出框
     *
     * @param activity
     * @param msg
     * @param showCancel
     */
    public static void showConfirmDialog(final Activity activity, final String msg, final boolean showCancel,
        final IDialogClickListener iDialogClickListener) {
        // Showing a window on a missing or finishing activity would fail with a bad window token,
        // so the method returns without showing anything and without calling the listener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        Window window = dialog.getWindow();
        // Padding the decor view by a tenth of the value from AppUtils.getWithDisplay on each side
        // narrows the MATCH_PARENT window; if that call returns 1080, each side gets 108 and the
        // content spans 864.
        window.getDecorView()
            .setPadding(AppUtils.getWithDisplay(activity) / 10, 0, AppUtils.getWithDisplay(activity) / 10, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.vue_layout_message_dialog, null);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        // 确定
        Button btBtn = (Button) dialogLayout.findViewById(R.id.bt_confirm);
        btBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses first and then calls back; a null listener just closes the
                // dialog.
                dialog.dismiss();
                if (iDialogClickListener != null) {
                    iDialogClickListener.onConfirm();
                }
            }
        });
        // 取消
        Button btnCancle = (Button) dialogLayout.findViewById(R.id.bt_cacel);
        // The button is only ever made visible here; when showCancel is false it keeps whatever
        // visibility the layout gives it.
        if (showCancel) {
            btnCancle.setVisibility(View.VISIBLE);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls the listener before dismissing, the reverse order of the confirm
                // handler.
                if (iDialogClickListener != null) {
                    iDialogClickListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogLayout);
        // With cancel-by-back-key and outside-touch both off, the buttons are the only way to
        // close the dialog from the UI.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 下载弹出框
     *
     * @param activity
     */
    public static void showConfirmDialogVersion(final Activity activity, final VersionBean bean, boolean
        checkboxShow, final VersionUpdateListener versionUpdateListener) {
        // bean and versionUpdateListener are used without null checks, so callers must supply
        // both.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        Window window = dialog.getWindow();
        // A fixed 20-pixel side padding is used here, unlike the width-based padding of the
        // message dialogs.
        window.getDecorView().setPadding(20, 0, 20, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.layout_versionupdate, null);
        TextView update_title = (TextView) dialogLayout.findViewById(R.id.tv_title);
        TextView tv_apktip = (TextView) dialogLayout.findViewById(R.id.tv_apktip);
        TextView update_body = (TextView) dialogLayout.findViewById(R.id.tv_content);
        TextView update_cancel = (TextView) dialogLayout.findViewById(R.id.tv_cancel);
        TextView update_sure = (TextView) dialogLayout.findViewById(R.id.tv_sure);
        // 设置checkbox
        LinearLayout ll_select = (LinearLayout) dialogLayout.findViewById(R.id.ll_select);
        // Declared final so the cancel handler can read the box's checked state at click time
        // rather than when the dialog is built.
        final CheckBox cb_select = (CheckBox) dialogLayout.findViewById(R.id.cb_select);
        // checkboxShow only decides whether the checkbox row appears; the box is still read on
        // cancel either way.
        if (checkboxShow) {
            ll_select.setVisibility(View.VISIBLE);
        } else {
            ll_select.setVisibility(View.GONE);
        }
        // Title and body come straight from the bean; with appVersion 2.1 the title ends in v2.1
        // and the body puts the tips on a new line after its label.
        update_title.setText("有新版本v" + bean.appVersion);
        update_body.setText("更新内容：\n" + bean.tips);
        update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then reports whether the box was ticked; when the row is hidden
                // the user cannot change it, so the layout's initial state is reported.
                versionUpdateListener.onCancel(cb_select.isChecked());
            }
        });
        // The expected download path is the app's external File_download folder plus app name,
        // _down_success_, the version and .apk; with app name Foo and version 2.1 that is
        // .../File_download/Foo_down_success_2.1.apk.
        File file = new File(activity.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + activity
            .getResources().getString(R.string.app_name) + "_down_success_" + bean.appVersion + ".apk");
        // An existing file switches the button to the install label and shows the downloaded tip;
        // otherwise the update label is used and the tip is removed from the layout.
        if (file.exists()) {
            update_sure.setText("立即安装");
            tv_apktip.setText("安装包已下载完成");
        } else {
            update_sure.setText("立即更新");
            tv_apktip.setVisibility(View.GONE);
        }
        update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The click carries no flag about the downloaded file, so the listener has to
                // decide for itself whether to download or install.
                versionUpdateListener.onConfirm();
            }
        });
        dialog.setContentView(dialogLayout);
        // The back key cannot close this dialog, so the two buttons are the exits.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 下载弹出框
     *
     * @param activity
     */
    public static void showConfirmDialogVersionTiyuju(final Activity activity, final VersionBean bean, boolean
        selectShow, final VersionUpdateListener versionUpdateListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Uses the tiyuju style and layout in a window that fills the screen, with side padding of
        // a tenth of the AppUtils width and top padding of a fifth of its height; 1080 by 1920
        // gives 108 per side and 384 on top.
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog_tiyuju);
        Window window = dialog.getWindow();
        window.getDecorView()
            .setPadding(AppUtils.getWithDisplay(activity) / 10, AppUtils.getheightDisplay(activity) / 5, AppUtils
                .getWithDisplay(activity) / 10, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.layout_versionupdate_tiyuju, null);
        TextView update_title = (TextView) dialogLayout.findViewById(R.id.tv_title);
        TextView update_title_version = (TextView) dialogLayout.findViewById(R.id.tv_title_version);
        TextView tv_apktip = (TextView) dialogLayout.findViewById(R.id.tv_apktip);
        TextView update_body = (TextView) dialogLayout.findViewById(R.id.tv_content);
        TextView update_cancel = (TextView) dialogLayout.findViewById(R.id.tv_cancel);
        TextView update_sure = (TextView) dialogLayout.findViewById(R.id.tv_sure);
        LinearLayout ll_select = (LinearLayout) dialogLayout.findViewById(R.id.ll_select);
        final CheckBox cb_select = (CheckBox) dialogLayout.findViewById(R.id.cb_select);
        // selectShow plays the same role as checkboxShow above: it toggles the checkbox row whose
        // state goes to onCancel.
        if (selectShow) {
            ll_select.setVisibility(View.VISIBLE);
        } else {
            ll_select.setVisibility(View.GONE);
        }
        update_title.setText("有新版本");
        // Title and version sit in separate views here; version 2.1 shows as V2.1.
        update_title_version.setText("V" + bean.appVersion);
        update_body.setText("更新内容：\n" + bean.tips);
        update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same order as the other version dialog: dismiss, then report the checkbox state.
                versionUpdateListener.onCancel(cb_select.isChecked());
            }
        });
        File file = new File(activity.getExternalFilesDir("File_download").getAbsolutePath() + File.separator + activity
            .getResources().getString(R.string.app_name) + "_down_success_" + bean.appVersion + ".apk");
        // Both branches end with the same update label and the tip hidden, so the file check does
        // not change what is displayed; the tip text is set but not shown.
        if (file.exists()) {
            update_sure.setText("立即更新");
            tv_apktip.setText("安装包已下载完成");
            tv_apktip.setVisibility(View.GONE);
        } else {
            update_sure.setText("立即更新");
            tv_apktip.setVisibility(View.GONE);
        }
        update_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirm signals nothing about the file, leaving the download-or-install choice
                // to the listener.
                versionUpdateListener.onConfirm();
            }
        });
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
      * 弹出版本更新的提示信息
      */
    public static void showConfirmDialog_tiyuju(final VersionBean bean, final Activity activity, final String msg,
        final boolean showCancel, final IDialogClickListener iDialogClickListener) {
        // Combines the full-screen tiyuju window with the message-dialog buttons; bean supplies
        // only the version text and is read without a null check.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog_tiyuju);
        Window window = dialog.getWindow();
        // Same padding as the other tiyuju dialog: a tenth of the width per side and a fifth of
        // the height on top.
        window.getDecorView()
            .setPadding(AppUtils.getWithDisplay(activity) / 10, AppUtils.getheightDisplay(activity) / 5, AppUtils
                .getWithDisplay(activity) / 10, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.vue_layout_message_dialog_tiyuju, null);
        TextView tv_title = (TextView) dialogLayout.findViewById(R.id.tv_title);
        TextView tv_title_version = (TextView) dialogLayout.findViewById(R.id.tv_title_version);
        tv_title.setText("有新版本");
        tv_title_version.setText("V" + bean.appVersion);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        // 确定
        Button btBtn = (Button) dialogLayout.findViewById(R.id.bt_confirm);
        btBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iDialogClickListener != null) {
                    iDialogClickListener.onConfirm();
                }
            }
        });
        // 取消
        Button btnCancle = (Button) dialogLayout.findViewById(R.id.bt_cacel);
        // As in the plain message dialog, cancel only becomes visible when showCancel is true.
        if (showCancel) {
            btnCancle.setVisibility(View.VISIBLE);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls back before dismissing, while confirm dismisses first.
                if (iDialogClickListener != null) {
                    iDialogClickListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows the vue_layout_fingerpring_dialog layout with only the cancel button visible and
     * returns the Dialog, or null when the activity is missing or finishing, so the caller can
     * dismiss it itself.
     */
    public static Dialog showFingerpringDialog(final Activity activity, final String msg, final
      IDialogClickListener iDialogClickListener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        Window window = dialog.getWindow();
        window.getDecorView()
            .setPadding(AppUtils.getWithDisplay(activity) / 10, 0, AppUtils.getWithDisplay(activity) / 10, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.vue_layout_fingerpring_dialog, null);
        // 确定
        Button btBtn = (Button) dialogLayout.findViewById(R.id.bt_confirm);
        // The confirm handler is wired, but the button is hidden right after, so from the UI only
        // cancel can fire.
        btBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iDialogClickListener != null) {
                    iDialogClickListener.onConfirm();
                }
            }
        });
        btBtn.setVisibility(View.GONE);
        // 取消
        Button btnCancle = (Button) dialogLayout.findViewById(R.id.bt_cacel);
        // Cancel is forced visible whatever the layout default is, since it is the only remaining
        // button and the dialog cannot be cancelled otherwise.
        btnCancle.setVisibility(View.VISIBLE);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogClickListener != null) {
                    iDialogClickListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Returning the dialog is the caller's only way to close it without the cancel button.
        return dialog;
    }

    /**
     * Shows a message with confirm and cancel; both handlers call the listener before dismissing
     * and do not check it for null, so a listener must be given.
     */
    public static void showPermissionDialog(final Activity activity, final String msg, final IDialogClickListener
        dialogClickListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        Window window = dialog.getWindow();
        // Fixed 40-pixel side padding, with the window centred vertically by the gravity set
        // below.
        window.getDecorView().setPadding(40, 0, 40, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.layout_permission_dialog, null);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        Button btBtn = (Button) dialogLayout.findViewById(R.id.bt_confirm);
        btBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs while the dialog is still showing, then the dialog is
                // dismissed.
                dialogClickListener.onConfirm();
                dialog.dismiss();
            }
        });
        Button btnCancle = (Button) dialogLayout.findViewById(R.id.bt_cacel);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClickListener.onCancel();
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 消息弹出框
     *
     * @param activity
     * @param msg
     * @param showCancel
     */
    public static Dialog showConfirmDialog(final Activity activity, final String msg, final boolean showCancel,
        final IDialogClickListener iDialogClickListener, String cancel, String confirm) {
        // Like the first showConfirmDialog, but pads a fifth of the width per side (1080 gives 216
        // each and 648 for content), lets the caller relabel the buttons and returns the Dialog,
        // or null when nothing was shown.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
        Window window = dialog.getWindow();
        window.getDecorView()
            .setPadding(AppUtils.getWithDisplay(activity) / 5, 0, AppUtils.getWithDisplay(activity) / 5, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.vue_layout_message_dialog, null);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        // 确定
        Button btBtn = (Button) dialogLayout.findViewById(R.id.bt_confirm);
        // A null or empty label keeps the text from the layout.
        if (confirm != null && !TextUtils.isEmpty(confirm)) {
            btBtn.setText(confirm);
        }
        btBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here confirm calls back before dismissing, the opposite order from the first
                // overload.
                if (iDialogClickListener != null) {
                    iDialogClickListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        // 取消
        Button btnCancle = (Button) dialogLayout.findViewById(R.id.bt_cacel);
        // Same rule for cancel: only a non-empty label replaces the layout text, and the label is
        // set whether or not the button is shown.
        if (cancel != null && !TextUtils.isEmpty(cancel)) {
            btnCancle.setText(cancel);
        }
        if (showCancel) {
            btnCancle.setVisibility(View.VISIBLE);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogClickListener != null) {
                    iDialogClickListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Returning the dialog lets the caller close it without a button press, since the back key
        // and outside touches cannot.
        return dialog;
    }

    /**
     * Callback pair for the message, fingerprint and permission dialogs; each button press calls
     * at most one of these, on the UI thread because it runs from a click listener.
     */
    public interface IDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
