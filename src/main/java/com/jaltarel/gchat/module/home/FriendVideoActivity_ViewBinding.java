/*
 * Finds each view the activity declares through @BindView inside the given root view, checks its
 * type and assigns it to the activity's field. unbind later clears those fields and the stored
 * target.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.jaltarel.gchat.module.home.manager.HorizontalRecyclerView;

public class FriendVideoActivity_ViewBinding implements Unbinder {
  public FriendVideoActivity target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has another type, naming the
   * field in the message.
   */
  @UiThread
  public FriendVideoActivity_ViewBinding(FriendVideoActivity target, View source) {
    this.target = target;

    target.ivHander = Utils.findRequiredViewAsType(source, R.id.iv_hander, "field 'ivHander'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, "field 'tvAge'", TextView.class);
    target.friendVieorlview = Utils.findRequiredViewAsType(source, R.id.friend_vieorlview, "field 'friendVieorlview'", RecyclerView.class);
    target.ivVido = Utils.findRequiredViewAsType(source, R.id.iv_vido, "field 'ivVido'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", HorizontalRecyclerView.class);
    target.flagLayout = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
    target.rlHander = Utils.findRequiredViewAsType(source, R.id.rl_hander, "field 'rlHander'", RelativeLayout.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendVideoActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.ivHander = null;
    target.tvName = null;
    target.tvAge = null;
    target.friendVieorlview = null;
    target.ivVido = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.flagLayout = null;
    target.rlHander = null;
    target.iv_mute = null;
  }
}
