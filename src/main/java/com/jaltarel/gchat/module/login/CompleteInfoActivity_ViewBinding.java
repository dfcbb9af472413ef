/*
 * Connects CompleteInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's public fields, and attaches debouncing click listeners to four
 * views, all of which forward to onViewClicked. The clickable views are also kept here so unbind
 * can detach their listeners and null the activity's fields. unbind may run only once; a second
 * call throws.
 */
package com.jaltarel.gchat.module.login;

import com.jaltarel.gchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the binding as already released.
   */
  public CompleteInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the next three
   * fields serve the same purpose.
   */
  public View viewStart;

  public View viewNickname;

  public View viewBirthday;

  public View viewRoot;

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type; the quoted text names the field in that error.
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.etInvite, "field 'etInvite'", EditText.class);
    target.nick_name_et = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nick_name_et'", EditText.class);
    // btn_start is both a field and a click target, so it is found once, cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onViewClicked'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birth_tv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birth_tv'", TextView.class);
    // This view and the two that follow are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_nickname_setting, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootview, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteInfoActivity target = this.target;
    // The target is cleared before anything else, so a repeated call stops at this check instead
    // of reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_male = null;
    target.rb_female = null;
    target.rg_gender = null;
    target.tv_3 = null;
    target.etInvite = null;
    target.nick_name_et = null;
    target.btn_start = null;
    target.birth_tv = null;

    // Removing the listeners means these views no longer hold references to the activity.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
