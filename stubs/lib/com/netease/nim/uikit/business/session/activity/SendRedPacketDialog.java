/*
 * Stand-in for the NIM UIKit fork's business.session.activity.SendRedPacketDialog (not in the
 * tree): a form for a room red packet (gold, count, remark) built in code. Sending puts the packet
 * through the app's server (ApiService.putRedPacket, putpackets.php); the answer goes to the
 * listener as the Serializable "data" extra, and the dialog closes.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.RedPacketInfo;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.api.ApiService;
import app.util.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class SendRedPacketDialog extends BaseDialogFragment {
    private Disposable request;

    public static void start(FragmentActivity activity, Bundle args, ResultListener listener) {
        SendRedPacketDialog dialog = new SendRedPacketDialog();
        dialog.setArguments(args);
        dialog.setResultListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "send_red_packet");
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setBackgroundColor(0xFFFFFFFF);
        final EditText gold = field(form, args.getString("coin_tip"), InputType.TYPE_CLASS_NUMBER);
        final EditText num = field(form, args.getString("num_tip"), InputType.TYPE_CLASS_NUMBER);
        final EditText remark = field(form, args.getString("content_tip"), InputType.TYPE_CLASS_TEXT);
        Button send = new Button(inflater.getContext());
        send.setText("发红包");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request = ApiService.putRedPacket(args.getString("roomId"), gold.getText().toString(),
                                num.getText().toString(), remark.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<RedPacketInfo>() {
                            @Override
                            public void onNext(RedPacketInfo info) {
                                if (resultListener != null) {
                                    resultListener.onDialogResult(1, new Intent().putExtra("data", info));
                                }
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils2.showToast(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        form.addView(send);
        rootView = form;
        return form;
    }

    private static EditText field(LinearLayout form, String hint, int type) {
        EditText edit = new EditText(form.getContext());
        edit.setHint(hint);
        edit.setInputType(type);
        form.addView(edit);
        return edit;
    }

    @Override
    public void init() {
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }
}
