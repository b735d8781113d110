/*
 * Builds and shows a modal spinner dialog, styled by an app dialog theme, with an optional line of
 * text under the spinner.
 */
package vue.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.axota.yiygx.R;

/**
 * A spinner with an optional message, shown while a request runs.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context, R.style.CustomAlertDialog);
    }

    /**
     * Builds the whole view tree in code, shows the dialog at once and returns it, so the caller
     * holds the only handle for dismissing it when the work ends.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // A null or empty message adds no text view, so only the spinner sits in the centred
        // column.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // The listener runs only when the dialog is cancelled, which cancelable=false keeps the
        // user from doing by backing out.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
