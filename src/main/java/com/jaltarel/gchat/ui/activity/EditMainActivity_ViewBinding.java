/*
 * ButterKnife-style binder for EditMainActivity. The constructor looks up each view in source,
 * assigns it to the activity's fields, routes clicks on the five clickable rows to onViewClicked,
 * and loads the two gender strings from resources. unbind reverses this by nulling the activity
 * fields and detaching the row listeners. Clicks go through DebouncingOnClickListener, which in
 * ButterKnife drops rapid repeat clicks.
 */
package com.jaltarel.gchat.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class EditMainActivity_ViewBinding implements Unbinder {
  public EditMainActivity target;

  /**
   * The clickable rows are held here as well as on the target, so unbind can still detach their
   * listeners after nulling the target's fields.
   */
  public View llPhotoView;
  public View llNicknameView;
  public View llBirthdayView;
  public View llSignatureView;
  public View avatarVideoLineView;

  @UiThread
  public EditMainActivity_ViewBinding(EditMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.xxsp_icon = Utils.findRequiredViewAsType(source, R.id.xxsp_icon, "field 'xxsp_icon'", ImageView.class);
    View view;
    // llPhoto is declared as a plain View, so it is assigned without a cast. The other rows go
    // through castView to check for LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = view;
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onViewClicked'");
    target.llSignature = Utils.castView(view, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    llSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxsp_line, "field 'xxsp_line' and method 'onViewClicked'");
    target.xxsp_line = Utils.castView(view, R.id.xxsp_line, "field 'xxsp_line'", LinearLayout.class);
    avatarVideoLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read from the source view's context, filling the fields that carry @BindString in the
    // activity.
    Resources res = source.getContext().getResources();
    target.male = res.getString(R.string.gender_male);
    target.female = res.getString(R.string.gender_female);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMainActivity target = this.target;
    // A second unbind throws, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.xxsp_icon = null;
    target.llPhoto = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvSignature = null;
    target.llSignature = null;
    target.xxsp_line = null;

    // Listeners are removed so the row views no longer hold references back to the activity.
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llSignatureView.setOnClickListener(null);
    llSignatureView = null;
    avatarVideoLineView.setOnClickListener(null);
    avatarVideoLineView = null;
  }
}
