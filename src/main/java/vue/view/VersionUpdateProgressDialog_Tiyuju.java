/*
 * Shows a new-version prompt that titles itself with a version number and then tracks a download.
 * It moves through the same progress states as the plain update dialog, but it has no retry
 * button. Reaching the finished state closes the dialog and starts the update on its own. The
 * three-argument constructor must supply the VersionBean and callback before onCreate, because
 * initData reads the bean. Both cancel and update dismiss the dialog before they notify the
 * callback.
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

import vue.bean.VersionBean;
import vue.tools.AppUtils;

public class VersionUpdateProgressDialog_Tiyuju extends Dialog {
	private TextView tv_title;
	private TextView tv_title_version;

	private TextView tv_cancel;
	private TextView tv_msg;
	private ProgressBar pb_download;
	private TextView tv_pb;
	private TextView tv_imediatelyUpdate;
	/**
	 * Set only by the three-argument constructor and read in initData to build the version label.
	 */
	private VersionBean version_tiyu;

	/**
	 * Leaves both version_tiyu and operate_interface unset, so initData and the click handlers
	 * need the other constructor.
	 */
	public VersionUpdateProgressDialog_Tiyuju(Context context, int theme) {
		super(context, theme);
	}

	private VersionUpdateOperate operate_interface;

	/**
	 * Must follow setContentView, and this layout binds no retry view.
	 */
	private void initView() {

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title_version = (TextView) findViewById(R.id.tv_title_version);

		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_msg = (TextView) findViewById(R.id.tv_message);
		pb_download = (ProgressBar) findViewById(R.id.pb_download);
		tv_pb = (TextView) findViewById(R.id.tv_pb);
		tv_imediatelyUpdate = (TextView) findViewById(R.id.tv_imediatelyupdate);
	}

	public void initData() {
		tv_title.setText("有新版本");
		// An appVersion of "2.1" is shown as "V2.1".
		tv_title_version.setText("V" + version_tiyu.appVersion);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VersionUpdateProgressDialog_Tiyuju.this.dismiss();
				operate_interface.cancel();
			}
		});
		tv_imediatelyUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VersionUpdateProgressDialog_Tiyuju.this.dismiss();
				operate_interface.imediatelyUpdate();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_versionupdate_tiyuju);
		initView();
		initData();
	}

	/**
	 * Codes 2 and 4 parse msg as a number ("42.7" gives progress 42 and the label "42.7%"), and
	 * unknown codes do nothing.
	 */
	public void updateState(int state, String msg) {
		switch (state) {
		case 1://等待中
			tv_msg.setText("请求下载中，请等待");
			pb_download.setVisibility(View.GONE);
			tv_pb.setVisibility(View.GONE);
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 2://下载中
			tv_msg.setText("下载中");
			pb_download.setVisibility(View.VISIBLE);
			pb_download.setProgress((int) Double.valueOf(msg).doubleValue());
			tv_pb.setVisibility(View.VISIBLE);
			tv_pb.setText(msg + "%");
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 3://下载失败
			tv_msg.setText("下载失败，请重试");
			pb_download.setVisibility(View.GONE);
			tv_pb.setVisibility(View.GONE);
			tv_imediatelyUpdate.setVisibility(View.GONE);
			break;
		case 4://下载成功
			tv_msg.setText("下载完成，请更新");
			pb_download.setVisibility(View.VISIBLE);
			pb_download.setProgress((int) Double.valueOf(msg).doubleValue());
			tv_pb.setVisibility(View.VISIBLE);
			tv_pb.setText(msg + "%");
			// Hides cancel once the download has finished.
			tv_cancel.setVisibility(View.GONE);
			tv_imediatelyUpdate.setVisibility(View.VISIBLE);
			// Closes the dialog and triggers the update straight away, so a finished download
			// needs no tap.
			this.dismiss();
			operate_interface.imediatelyUpdate();
			break;
		default:
			break;
		}
	}

	public VersionUpdateProgressDialog_Tiyuju(Context context, VersionBean version, VersionUpdateOperate operate) {
		this(context, R.style.CustomAlertDialog_tiyuju);
		this.operate_interface = operate;
		this.version_tiyu = version;
		Window dialogWindow = getWindow();
		int width = AppUtils.getWithDisplay(context);
		int height = AppUtils.getheightDisplay(context);
		// Padding is a share of the display: a 1080 by 1920 display gives 108 on the left and
		// right, 384 on top and 0 at the bottom.
		dialogWindow.getDecorView().setPadding(width / 10, (height / 5), width / 10, 0);
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Both sizes are MATCH_PARENT, so the window fills the screen and the padding alone places
		// the content.
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(attributes);
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * A separate nested type, so a callback written for the other dialog's VersionUpdateOperate
	 * does not fit here.
	 */
	public interface VersionUpdateOperate {
		void cancel();

		void reDownLoad();

		void imediatelyUpdate();
	}

}
