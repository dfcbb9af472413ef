/*
 * Connects FastVideoControlView's fields to the views of an inflated layout and routes clicks from
 * eight buttons to its click method; unbind undoes both. Binding fails if any required view is
 * missing from source. Each click passes through a DebouncingOnClickListener and then through the
 * view's own ClickThrottle check inside click.
 */
package com.jaltarel.gchat.module.fastav;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.yunxin.nertc.nertcvideocall.R;

public class FastVideoControlView_ViewBinding implements Unbinder {
    public FastVideoControlView target;

    /**
     * Listener holders kept so unbind can detach them. The last four have no matching field in the
     * target and are held only here.
     */
    public View comboView;
    public View muteView;
    public View speakerView;
    public View cameraView;
    public View switchCameraView;
    public View inputView;
    public View sendView;
    public View giftView;

    @UiThread
    public FastVideoControlView_ViewBinding(FastVideoControlView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the message names the field so
        // the failing view is clear.
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.functionBar = Utils.findRequiredView(source, R.id.bottom_btns, "field 'functionBar'");
        target.inputBar = Utils.findRequiredView(source, R.id.bottom_msg_edit_layout, "field 'inputBar'");
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'globalAnimView'", GlobalAnimView.class);
        // The combo button is both a field and a click source, so it gets a listener as well as
        // being assigned.
        target.btn_combo = Utils.findRequiredView(source, R.id.btn_combo, "field 'btn_combo' and method 'click'");
        comboView = target.btn_combo;
        comboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'giftIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        // The view is found first, then cast separately, so a type mismatch is reported against
        // the field name.
        target.btn_mute = Utils.castView(Utils.findRequiredView(source, R.id.btn_mute, "field 'btn_mute' and method 'click'"), R.id.btn_mute, "field 'btn_mute'", ImageView.class);
        muteView = target.btn_mute;
        muteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btn_speaker = Utils.castView(Utils.findRequiredView(source, R.id.btn_speaker, "field 'btn_speaker' and method 'click'"), R.id.btn_speaker, "field 'btn_speaker'", ImageView.class);
        speakerView = target.btn_speaker;
        speakerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnCloseCamera = Utils.castView(Utils.findRequiredView(source, R.id.btn_close_camera, "field 'btnCloseCamera' and method 'click'"), R.id.btn_close_camera, "field 'btnCloseCamera'", ImageView.class);
        cameraView = target.btnCloseCamera;
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // Switch camera, input, send and gift only route clicks; the local variable is reused for
        // each.
        View view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'click'");
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_input_msg, "method 'click'");
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_send, "method 'click'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_gift, "method 'click'");
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared before any other work, so a second unbind call throws instead of
        // running twice.
        FastVideoControlView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields the view reads later become null here; release null-checks chronometer and
        // globalAnimView but not the buttons.
        target.tv_nickname = null;
        target.chronometer = null;
        target.functionBar = null;
        target.inputBar = null;
        target.et_input = null;
        target.recyclerView = null;
        target.globalAnimView = null;
        target.btn_combo = null;
        target.giftIv = null;
        target.timeTv = null;
        target.btn_mute = null;
        target.btn_speaker = null;
        target.btnCloseCamera = null;

        // Removing each listener stops the views from holding a reference back to the target after
        // unbinding.
        comboView.setOnClickListener(null);
        comboView = null;
        muteView.setOnClickListener(null);
        muteView = null;
        speakerView.setOnClickListener(null);
        speakerView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        inputView.setOnClickListener(null);
        inputView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        giftView.setOnClickListener(null);
        giftView = null;

    }
}
