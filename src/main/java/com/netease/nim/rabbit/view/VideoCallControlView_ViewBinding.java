/*
 * Looks up every view the video overlay names, stores each one in its field, and routes a fixed
 * list of ids to the overlay's onClick; unbind undoes both. Construction runs on the UI thread
 * after the overlay's layout is inflated, because each lookup searches under source. The binding
 * keeps the overlay as target from construction until unbind, and unbind can succeed only once.
 * Calling any overlay code that reads these fields before construction or after unbind meets null
 * views.
 */
package com.netease.nim.rabbit.view;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.netease.nim.demo.R;
import com.jaltarel.gchat.web.BrowserView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

/** Binds the layout views to the @BindView fields of VideoCallControlView and routes the @OnClick ids to its onClick. */
public class VideoCallControlView_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind relies on null here to detect a second
     * call.
     */
    private VideoCallControlView target;
    /**
     * Holds every view that got a click listener, in the order of ids, so unbind can detach
     * exactly those listeners and no others.
     */
    private View[] clicked;

    @UiThread
    public VideoCallControlView_ViewBinding(VideoCallControlView target) {
        // Uses the overlay itself as the root to search, so every bound view must sit inside the
        // overlay's own inflated layout.
        this(target, target);
    }

    @UiThread
    public VideoCallControlView_ViewBinding(final VideoCallControlView target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field when the id is missing
        // under source or its view has another class. A layout edit that drops or retypes one of
        // these views therefore fails here, when the overlay is built, not at first use.
        target.charmLayout = Utils.findRequiredViewAsType(source, R.id.charm_layout, "field 'charmLayout'", LinearLayout.class);
        target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        // vSurface has to be a VideoCallSurfaceView in the layout; a plain view under this id
        // fails the lookup.
        target.vSurface = Utils.findRequiredViewAsType(source, R.id.vSurface, "field 'vSurface'", VideoCallSurfaceView.class);
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'giftIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // Here many field names differ from their ids: webView comes from html_web, ivGuard from
        // iv_guard_logo, ivShell from iv_angel_logo, tvDesc from tv_guard_desc, etInput from
        // input, functionBar from left_function_bar, extraFunctionLayout from layout_extra_func,
        // avchatVideoHead from head_image and top_gift from rv_top_gift. Renaming an id means
        // changing its lookup, not the field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'webView'", BrowserView.class);
        target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.vGlobAnim, "field 'vGlobAnim'", GlobalAnimView.class);
        target.ivIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'ivIntimacy'", ImageView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
        target.llGuard = Utils.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
        target.llIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_intimacy, "field 'llIntimacy'", LinearLayout.class);
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard_logo, "field 'ivGuard'", ImageView.class);
        target.ivShell = Utils.findRequiredViewAsType(source, R.id.iv_angel_logo, "field 'ivShell'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_guard_desc, "field 'tvDesc'", TextView.class);
        target.tvIntimacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_desc, "field 'tvIntimacyDesc'", TextView.class);
        target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", ImageView.class);
        target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
        target.btnSpeaker = Utils.findRequiredViewAsType(source, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
        target.btnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'btnMute'", ImageView.class);
        target.btnCloseCamera = Utils.findRequiredViewAsType(source, R.id.btn_close_camera, "field 'btnCloseCamera'", ImageView.class);
        target.btnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
        target.btnEndcall = Utils.findRequiredViewAsType(source, R.id.btn_endcall, "field 'btnEndcall'", ImageButton.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'etInput'", EditText.class);
        target.functionBar = Utils.findRequiredViewAsType(source, R.id.left_function_bar, "field 'functionBar'", RelativeLayout.class);
        target.inputBar = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputBar'", LinearLayout.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
        target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
        target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
        target.extraFunctionLayout = Utils.findRequiredViewAsType(source, R.id.layout_extra_func, "field 'extraFunctionLayout'", RelativeLayout.class);
        target.avchatVideoHead = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'avchatVideoHead'", HeadImageView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.attention_tv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attention_tv'", TextView.class);
        target.avchatVideoTime = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'avchatVideoTime'", Chronometer.class);
        target.btn_combo = Utils.findRequiredViewAsType(source, R.id.btn_combo, "field 'btn_combo'", View.class);
        target.action_drag_iv = Utils.findRequiredViewAsType(source, R.id.action_drag_iv, "field 'action_drag_iv'", View.class);
        target.top_gift = Utils.findRequiredViewAsType(source, R.id.rv_top_gift, "field 'top_gift'", RecyclerView.class);
        target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
        // Fourteen ids share the one onClick, which has to tell them apart by the view's id.
        // btn_dice and iv_hide have no field and are reached only through this list, while the
        // others are looked up a second time here and get the same view as their field. Each id
        // has to exist in the layout, or findRequiredView throws.
        int[] ids = {R.id.btn_endcall, R.id.btn_mute, R.id.btn_close_camera, R.id.btn_switch_camera, R.id.btn_speaker, R.id.btn_msg, R.id.btn_gift, R.id.btn_combo, R.id.ll_guard, R.id.btn_send, R.id.btn_dice, R.id.attention_tv, R.id.action_drag_iv, R.id.iv_hide};
        clicked = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // The debouncing listener drops taps that come before the main thread re-enables
            // clicks after the previous one. A fast double tap on btn_endcall, for example,
            // reaches onClick once.
            clicked[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCallControlView target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field leaves the overlay holding no views. Any overlay code that still
        // touches one of them, for instance from a timer or a pending callback, gets a
        // NullPointerException.
        target.charmLayout = null;
        target.flagLayout = null;
        target.vSurface = null;
        target.giftIv = null;
        target.timeTv = null;
        target.webView = null;
        target.vGlobAnim = null;
        target.ivIntimacy = null;
        target.tvCharm = null;
        target.llGuard = null;
        target.llIntimacy = null;
        target.ivGuard = null;
        target.ivShell = null;
        target.tvDesc = null;
        target.tvIntimacyDesc = null;
        target.btnGift = null;
        target.btnMsg = null;
        target.btnSpeaker = null;
        target.btnMute = null;
        target.btnCloseCamera = null;
        target.btnSwitchCamera = null;
        target.btnEndcall = null;
        target.tvNick = null;
        target.tvJifen = null;
        target.etInput = null;
        target.functionBar = null;
        target.inputBar = null;
        target.rvMsg = null;
        target.llShell = null;
        target.tvShell = null;
        target.extraFunctionLayout = null;
        target.avchatVideoHead = null;
        target.btnSend = null;
        target.attention_tv = null;
        target.avchatVideoTime = null;
        target.btn_combo = null;
        target.action_drag_iv = null;
        target.top_gift = null;
        target.rl_web = null;
        // Detaching the listeners removes the anonymous listeners' reference to the overlay, so a
        // tap after unbind no longer reaches its onClick.
        for (View v : clicked) {
            v.setOnClickListener(null);
        }
        // Clearing the array keeps the binding from holding the views once they are detached.
        clicked = null;
    }
}

