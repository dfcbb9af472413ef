/*
 * Binds the call screen's views to the fields of a NertcVideoView and wires its click handler,
 * then undoes all of it on unbind. The constructor fills each of the 40 fields from the layout by
 * id and type. It then sets one debounced listener on each of 15 clickable ids, all forwarding to
 * target.onClick. unbind clears the fields and then those listeners, and can run only once.
 */
package com.netease.nim.nertc.view;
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

/** Binds the layout views to the @BindView fields of NertcVideoView and routes the @OnClick ids to its onClick. */
public class NertcVideoView_ViewBinding implements Unbinder {
    /**
     * This is the bound view; it is null after unbind, which is how a second unbind is detected.
     */
    private NertcVideoView target;
    /**
     * These are the views that got click listeners, kept so unbind can remove exactly those.
     */
    private View[] clicked;

    @UiThread
    public NertcVideoView_ViewBinding(NertcVideoView target) {
        // With the target as its own source, ids are looked up in the view's own hierarchy.
        this(target, target);
    }

    @UiThread
    public NertcVideoView_ViewBinding(final NertcVideoView target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source or the view is not of the given type, so a layout change shows up at bind time
        // rather than as a later null.
        target.btnEndcall = Utils.findRequiredViewAsType(source, R.id.btn_endcall, "field 'btnEndcall'", ImageButton.class);
        target.avchatVideoHead = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'avchatVideoHead'", HeadImageView.class);
        target.avchatVideoTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'avchatVideoTime'", Chronometer.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNick'", TextView.class);
        // The layout's vSurface element has to be a NertcVideoSurfaceView or a subclass of it.
        target.vSurface = Utils.findRequiredViewAsType(source, R.id.vSurface, "field 'vSurface'", NertcVideoSurfaceView.class);
        target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
        target.btnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'btnSwitchCamera'", ImageView.class);
        target.btnCloseCamera = Utils.findRequiredViewAsType(source, R.id.btn_close_camera, "field 'btnCloseCamera'", ImageView.class);
        target.functionBar = Utils.findRequiredViewAsType(source, R.id.function_bar, "field 'functionBar'", RelativeLayout.class);
        target.inputBar = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputBar'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift2_iv, "field 'giftIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_close_timer, "field 'timeTv'", TextView.class);
        target.btn_combo = Utils.findRequiredViewAsType(source, R.id.btn_combo, "field 'btn_combo'", View.class);
        target.llGuard = Utils.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
        target.llIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_intimacy, "field 'llIntimacy'", LinearLayout.class);
        target.ivIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'ivIntimacy'", ImageView.class);
        target.tvIntimacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_intimacy, "field 'tvIntimacyDesc'", TextView.class);
        target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
        target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
        target.ivShell = Utils.findRequiredViewAsType(source, R.id.iv_shell, "field 'ivShell'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_guard_and_intimacy, "field 'tvDesc'", TextView.class);
        target.action_drag_iv = Utils.findRequiredViewAsType(source, R.id.action_drag_iv, "field 'action_drag_iv'", View.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'rvMsg'", RecyclerView.class);
        target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", ImageView.class);
        // Typed as BrowserView, so the call view can load signed pages and hear their close
        // requests through its listener.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BrowserView.class);
        target.rl_web = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rl_web'", RelativeLayout.class);
        target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.gui_giant_layout, "field 'vGlobAnim'", GlobalAnimView.class);
        target.btnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btnMsg'", ImageView.class);
        target.btnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'btnMute'", ImageView.class);
        target.btnSpeaker = Utils.findRequiredViewAsType(source, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
        target.charmLayout = Utils.findRequiredViewAsType(source, R.id.charm_layout, "field 'charmLayout'", LinearLayout.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvCharm'", TextView.class);
        target.extraFunctionLayout = Utils.findRequiredViewAsType(source, R.id.extra_function_layout, "field 'extraFunctionLayout'", RelativeLayout.class);
        target.attention_tv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attention_tv'", TextView.class);
        target.top_gift = Utils.findRequiredViewAsType(source, R.id.top_gift, "field 'top_gift'", RecyclerView.class);
        target.quality_tv = Utils.findRequiredViewAsType(source, R.id.quality_tv, "field 'quality_tv'", TextView.class);
        // Several of these ids also back fields above (btn_endcall, btn_gift, quality_tv and
        // others), while btn_dice and iv_hide are found only for their clicks. Every id must exist
        // in the layout or the loop throws.
        int[] ids = {R.id.btn_endcall, R.id.btn_msg, R.id.btn_mute, R.id.btn_speaker, R.id.btn_send, R.id.btn_gift, R.id.btn_combo, R.id.btn_switch_camera, R.id.btn_close_camera, R.id.ll_guard, R.id.btn_dice, R.id.attention_tv, R.id.action_drag_iv, R.id.iv_hide, R.id.quality_tv};
        // Sized to ids, so each slot holds the view for the id at the same index.
        clicked = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // Butter Knife's debouncing listener shares one enabled flag across all its listeners
            // and turns it off until the main thread runs its next posted task. A fast second tap
            // on any of these buttons is therefore dropped.
            clicked[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // One handler serves all ids; onClick gets the clicked view and must tell the
                    // buttons apart by its id.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        NertcVideoView target = this.target;
        // Unbinding twice is an error: the first call clears target, and the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the references on the view are dropped; the views themselves stay in the layout.
        target.btnEndcall = null;
        target.avchatVideoHead = null;
        target.avchatVideoTime = null;
        target.tvNick = null;
        target.vSurface = null;
        target.flagLayout = null;
        target.btnSwitchCamera = null;
        target.btnCloseCamera = null;
        target.functionBar = null;
        target.inputBar = null;
        target.etInput = null;
        target.tvJifen = null;
        target.giftIv = null;
        target.timeTv = null;
        target.btn_combo = null;
        target.llGuard = null;
        target.ivGuard = null;
        target.llIntimacy = null;
        target.ivIntimacy = null;
        target.tvIntimacyDesc = null;
        target.llShell = null;
        target.tvShell = null;
        target.ivShell = null;
        target.tvDesc = null;
        target.action_drag_iv = null;
        target.btnSend = null;
        target.rvMsg = null;
        target.btnGift = null;
        target.webView = null;
        target.rl_web = null;
        target.vGlobAnim = null;
        target.btnMsg = null;
        target.btnMute = null;
        target.btnSpeaker = null;
        target.charmLayout = null;
        target.tvCharm = null;
        target.extraFunctionLayout = null;
        target.attention_tv = null;
        target.top_gift = null;
        target.quality_tv = null;
        // The listeners come off the same views they were set on, so after unbind the buttons no
        // longer reach the old target.
        for (View v : clicked) {
            v.setOnClickListener(null);
        }
        // Dropping the array releases the last references this binding holds to the layout's
        // views.
        clicked = null;
    }
}

