/*
 * Looks up every view the audio overlay names, stores each one in its field, and routes a fixed
 * list of ids to the overlay's onClick; unbind undoes both. Construction runs on the UI thread
 * after the overlay's layout is inflated, since each lookup searches under source. The binding
 * keeps the overlay as target from construction until unbind, and unbind can succeed only once.
 */
package com.netease.nim.rabbit.view;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;
import com.netease.nim.demo.R;
import android.widget.Chronometer;
import android.widget.EditText;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

/** Binds the layout views to the @BindView fields of AudioCallControllerView and routes the @OnClick ids to its onClick. */
public class AudioCallControllerView_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind relies on null here to detect a second
     * call.
     */
    private AudioCallControllerView target;
    /**
     * Holds every view that got a click listener, in the order of ids, so unbind can detach
     * exactly those listeners.
     */
    private View[] clicked;

    @UiThread
    public AudioCallControllerView_ViewBinding(AudioCallControllerView target) {
        // Uses the overlay itself as the root to search, so every bound view must sit inside the
        // overlay's own inflated layout.
        this(target, target);
    }

    @UiThread
    public AudioCallControllerView_ViewBinding(final AudioCallControllerView target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field when the id is missing
        // under source or its view has another class. A layout edit that drops or retypes one of
        // these views therefore fails here, at construction, rather than later.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
        target.tvTuhaoLabel = Utils.findRequiredViewAsType(source, R.id.tv_tuhao_label, "field 'tvTuhaoLabel'", TextView.class);
        target.tvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'tvGuard'", TextView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
        // Field names don't always follow the ids: avchatVideoTime comes from chronometer and
        // charmLayout from ll_charm. Renaming an id means changing this lookup, not the field.
        target.avchatVideoTime = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'avchatVideoTime'", Chronometer.class);
        target.tvShell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tvShell'", TextView.class);
        target.ivShell = Utils.findRequiredViewAsType(source, R.id.iv_shell, "field 'ivShell'", ImageView.class);
        target.btnSpeaker = Utils.findRequiredViewAsType(source, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
        target.btnMute = Utils.findRequiredViewAsType(source, R.id.btn_mute, "field 'btnMute'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
        target.llGuard = Utils.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
        target.llIntimacy = Utils.findRequiredViewAsType(source, R.id.ll_intimacy, "field 'llIntimacy'", LinearLayout.class);
        target.llShell = Utils.findRequiredViewAsType(source, R.id.ll_shell, "field 'llShell'", LinearLayout.class);
        target.tvIntimacyDesc = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_desc, "field 'tvIntimacyDesc'", TextView.class);
        target.ivIntimacy = Utils.findRequiredViewAsType(source, R.id.iv_intimacy, "field 'ivIntimacy'", ImageView.class);
        target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
        target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'vGlobAnim'", GlobalAnimView.class);
        target.llLevelLabel = Utils.findRequiredViewAsType(source, R.id.ll_level_label, "field 'llLevelLabel'", LinearLayout.class);
        target.ivLevelLabel = Utils.findRequiredViewAsType(source, R.id.iv_level_label, "field 'ivLevelLabel'", ImageView.class);
        target.charmLayout = Utils.findRequiredViewAsType(source, R.id.ll_charm, "field 'charmLayout'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeadImageView.class);
        target.bgHead = Utils.findRequiredViewAsType(source, R.id.bg_head, "field 'bgHead'", ImageView.class);
        target.functionBar = Utils.findRequiredViewAsType(source, R.id.function_bar, "field 'functionBar'", RelativeLayout.class);
        target.inputBar = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputBar'", LinearLayout.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.btn_combo = Utils.findRequiredViewAsType(source, R.id.btn_combo, "field 'btn_combo'", View.class);
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'giftIv'", ImageView.class);
        target.flagLabelLayout = Utils.findRequiredViewAsType(source, R.id.ll_flag_label, "field 'flagLabelLayout'", LinearLayout.class);
        // Nineteen ids share the one onClick, which has to tell them apart by the view's id.
        // Several of them, such as btn_dice, btn_endcall, btn_recall and btn_send, have no field
        // and are reached only through this list. Each id has to exist in the layout, or
        // findRequiredView throws.
        int[] ids = {R.id.tv_charm, R.id.tv_tuhao_label, R.id.btn_dice, R.id.btn_msg, R.id.tv_encouter, R.id.btn_speaker, R.id.btn_mute, R.id.iv_mask, R.id.btn_camera_pos, R.id.v_right, R.id.btn_video_real_beauty, R.id.v_left_top, R.id.tv_encouter_tip, R.id.btn_endcall, R.id.ll_guard, R.id.btn_recall, R.id.btn_send, R.id.btn_combo, R.id.btn_gift};
        clicked = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // The debouncing listener drops taps that come before the main thread re-enables
            // clicks after the previous one. A fast double tap therefore reaches onClick once.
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
        AudioCallControllerView target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field leaves the overlay holding no views. Any overlay code that touches
        // one of them after unbind gets a NullPointerException.
        target.tvNickname = null;
        target.tvCharm = null;
        target.tvTuhaoLabel = null;
        target.tvGuard = null;
        target.tvJifen = null;
        target.llLabel = null;
        target.avchatVideoTime = null;
        target.tvShell = null;
        target.ivShell = null;
        target.btnSpeaker = null;
        target.btnMute = null;
        target.tvDesc = null;
        target.ivGuard = null;
        target.llGuard = null;
        target.llIntimacy = null;
        target.llShell = null;
        target.tvIntimacyDesc = null;
        target.ivIntimacy = null;
        target.rvMsg = null;
        target.vGlobAnim = null;
        target.llLevelLabel = null;
        target.ivLevelLabel = null;
        target.charmLayout = null;
        target.ivHead = null;
        target.bgHead = null;
        target.functionBar = null;
        target.inputBar = null;
        target.etInput = null;
        target.timeTv = null;
        target.btn_combo = null;
        target.giftIv = null;
        target.flagLabelLayout = null;
        // Detaching the listeners removes the anonymous listeners' reference to the overlay, so
        // the views no longer call its onClick.
        for (View v : clicked) {
            v.setOnClickListener(null);
        }
        clicked = null;
    }
}

