/*
 * Shows the given text as a short toast from the given context.
 */
package vue.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showDefault(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
