package vue.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.drarivo.oilforyunnanandroid.BuildConfig;
import com.gzsll.jsbridge.WVJBWebView;

public class VueWebView extends WVJBWebView{
	private Activity mActivity;
	private Context mContext;
	
	public VueWebView(Context context) {
		this(context, null);
	}

	public VueWebView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}
	
	public  VueWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// mActivity stays null when the view is built from a non-Activity context.
		if (context instanceof Activity) {
			mActivity = (Activity) context;
		}
		if (BuildConfig.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
			// This switch is static and applies to every WebView in the process, so only debug builds turn it on.
			setWebContentsDebuggingEnabled(true);
		}
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
	}

}
