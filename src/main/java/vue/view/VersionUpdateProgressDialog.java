/*
 * Shows a download-progress dialog for an app update and passes its button taps to a callback
 * supplied by the caller. The two-argument constructor sets the theme, stores the callback and
 * sizes the window. onCreate then inflates the layout, binds the views and attaches the listeners,
 * in that order. The caller changes what is shown by calling updateState with a state code and a
 * percentage string.
 */
package vue.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.axota.yiygx.R;

public class VersionUpdateProgressDialog extends Dialog {
	private TextView tv_cancel;
	private TextView tv_msg;
	private TextView tv_reDown;
	private ProgressBar pb_download;
	private TextView tv_pb;
	private TextView tv_imediatelyUpdate;
	/**
	 * Only passes the theme on and leaves operate_interface unset, so the click handlers depend on
	 * the constructor that takes a VersionUpdateOperate.
	 */
	public VersionUpdateProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	private VersionUpdateOperate operate_interface;

	/**
	 * Must run after setContentView, because findViewById searches only the inflated layout.
	 */
	private void initView() {
		tv_cancel=(TextView) findViewById(R.id.tv_cancel);
		tv_msg=(TextView) findViewById(R.id.tv_message);
		tv_reDown=(TextView) findViewById(R.id.tv_redownload);
		pb_download=(ProgressBar) findViewById(R.id.pb_download);
		tv_pb=(TextView) findViewById(R.id.tv_pb);
		tv_imediatelyUpdate=(TextView) findViewById(R.id.tv_imediatelyupdate);
	}

	/**
	 * Public, but it needs the views bound by initView, and each call replaces the earlier
	 * listeners.
	 */
	public void initData() {
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the callback runs, while the retry and update taps
				// leave it open.
				VersionUpdateProgressDialog.this.dismiss();
				operate_interface.cancel();
			}
		});
		tv_reDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operate_interface.reDownLoad();
			}
		});
		tv_imediatelyUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operate_interface.imediatelyUpdate();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_versionupdate);
		initView();
		initData();
	}

	/**
	 * Codes other than 1 to 4 change nothing. For codes 2 and 4, msg must parse as a number:
	 * "42.7" sets the bar to 42 and the label to "42.7%", while non-numeric text throws
	 * NumberFormatException.
	 */
	public void updateState(int state,String msg) {
		switch (state) {
		case 1://等待中

			tv_msg.setText("请求下载中，请等待");
			tv_reDown.setVisibility(View.GONE);
			pb_download.setVisibility(View.GONE);
			tv_pb.setVisibility(View.GONE);
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 2://下载中
			tv_msg.setText("下载中");
			tv_reDown.setVisibility(View.GONE);
			pb_download.setVisibility(View.VISIBLE);
			// The int cast truncates toward zero, so the bar only advances in whole percents.
			pb_download.setProgress((int)Double.valueOf(msg).doubleValue());
			tv_pb.setVisibility(View.VISIBLE);
			tv_pb.setText(msg+"%");
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 3://下载失败
			tv_msg.setText("下载失败，请重试");
			tv_reDown.setVisibility(View.VISIBLE);
			pb_download.setVisibility(View.GONE);
			tv_pb.setVisibility(View.GONE);
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 4://下载成功
			tv_msg.setText("下载完成，请更新");
			tv_reDown.setVisibility(View.GONE);
			pb_download.setVisibility(View.VISIBLE);
			pb_download.setProgress((int)Double.valueOf(msg).doubleValue());
			tv_pb.setVisibility(View.VISIBLE);
			tv_pb.setText(msg+"%");
			// Only state 4 shows the update button, and only state 3 shows the retry button.
			tv_imediatelyUpdate.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * The decor view gets 20 px of side padding, and the window is full width with its height
	 * fitted to the content. Back presses and outside touches are blocked, so the dialog closes
	 * only through cancel.
	 */
	public VersionUpdateProgressDialog(Context context, VersionUpdateOperate operate) {
		this(context, R.style.CustomAlertDialog);
		this.operate_interface=operate;
		Window dialogWindow = getWindow();
		dialogWindow.getDecorView().setPadding(20, 0, 20, 0);
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(attributes);
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Each method matches one button, and the caller decides what retry and update actually do.
	 */
	public interface VersionUpdateOperate {
		void cancel();
		void reDownLoad();
		void imediatelyUpdate();
	}

}
