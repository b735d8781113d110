/*
 * Binds views of an Activity_WebJS into its fields by id and clears them on unbind, in the
 * ButterKnife binding pattern. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given view. Each lookup is required: Utils.findRequiredViewAsType
 * throws if the id is absent or the view has another type, naming the quoted field in the message.
 */
package vue.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.axota.yiygx.R;

import vue.view.VueWebView;

public class Activity_WebJS_ViewBinding implements Unbinder {
  private Activity_WebJS target;

  public Activity_WebJS_ViewBinding(Activity_WebJS target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_WebJS_ViewBinding(Activity_WebJS target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mLayout'", RelativeLayout.class);
    target.mLayout_ad = Utils.findRequiredViewAsType(source, R.id.rl_root_ad, "field 'mLayout_ad'", RelativeLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.rl_root_nonet = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet, "field 'rl_root_nonet'", LinearLayout.class);
    target.rl_root_nonet_got_net = Utils.findRequiredViewAsType(source, R.id.rl_root_nonet_got_net, "field 'rl_root_nonet_got_net'", LinearLayout.class);
    target.roadweb = Utils.findRequiredViewAsType(source, R.id.roadweb, "field 'roadweb'", Button.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'playBtn'", Button.class);
    target.zhuboBtn = Utils.findRequiredViewAsType(source, R.id.btn_zhubo, "field 'zhuboBtn'", Button.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", VueWebView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.fl_banner_top, "field 'bannerTop'", FrameLayout.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.fl_banner_bottom, "field 'bannerBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Activity_WebJS target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, then nulls every bound field so the views of a
    // finished activity are not held.
    this.target = null;

    target.mLayout = null;
    target.mLayout_ad = null;
    target.imageAd = null;
    target.tvTimer = null;
    target.rl_root_nonet = null;
    target.rl_root_nonet_got_net = null;
    target.roadweb = null;
    target.playBtn = null;
    target.zhuboBtn = null;
    target.mWebView = null;
    target.bannerTop = null;
    target.bannerBottom = null;
  }
}
