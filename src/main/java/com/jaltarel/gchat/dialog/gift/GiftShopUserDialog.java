/*
 * Bottom dialog listing recent gift receivers. The chainable setters must run before it is shown,
 * because init() reads recentUsers and currentUser when it builds the list. init drops null
 * entries and the current user, shows an empty label when nothing remains, and binds an inline
 * adapter whose tap reports result 1 and dismisses. onDismiss sends result 3 only when no user was
 * chosen, so the listener gets one result per showing.
 */
package com.jaltarel.gchat.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import util.DialogConfig;

/**
 * Picks the gift receiver from the recent receivers (the current user left out). Result 1 carries
 * the chosen MsgUserInfo as "data"; closing without a choice gives result 3.
 */
public class GiftShopUserDialog extends BaseDialogFragment {
    public boolean clubMode;
    public String forward;
    public List<MsgUserInfo> recentUsers;
    public UserInfo currentUser;
    /**
     * Stops onDismiss from also sending result 3 after a pick.
     */
    private boolean chosen;

    /**
     * Each setter returns this so the caller can configure the dialog in one chain.
     */
    public GiftShopUserDialog setClubMode(boolean clubMode) {
        this.clubMode = clubMode;
        return this;
    }

    public GiftShopUserDialog setForward(String forward) {
        this.forward = forward;
        return this;
    }

    public GiftShopUserDialog setRecentUsers(List<MsgUserInfo> recentUsers) {
        this.recentUsers = recentUsers;
        return this;
    }

    public GiftShopUserDialog setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift_shop_user;
    }

    @Override
    public int getDialogWidth() {
        return DialogConfig.WIDTH;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void init() {
        // A filtered copy, so recentUsers itself is never changed. Without a currentUser, every
        // non-null entry is kept.
        List<MsgUserInfo> users = new ArrayList<>();
        if (recentUsers != null) {
            for (MsgUserInfo user : recentUsers) {
                // Users are matched by userid, so the signed-in user never appears as a receiver.
                if (user != null && (currentUser == null || !user.userid.equals(currentUser.realmGet$userid()))) {
                    users.add(user);
                }
            }
        }
        TextView emptyView = rootView.findViewById(R.id.tv_empty);
        // The empty label is shown exactly when the filtered list has no users.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = rootView.findViewById(R.id.rv_users);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<MsgUserInfo, BaseViewHolder> adapter = new BaseQuickAdapter<MsgUserInfo, BaseViewHolder>(R.layout.item_gift_shop_user, users) {
            @Override
            protected void convert(BaseViewHolder helper, MsgUserInfo item) {
                helper.setText(R.id.tv_nick, item.nickname);
                ImageLoader.loadImage(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MsgUserInfo user = (MsgUserInfo) a.getItem(position);
                // getItem can return null for a bad position; such a tap is ignored and the dialog
                // stays open.
                if (user == null) return;
                // Set before dismiss(), because dismiss triggers onDismiss, which checks this
                // flag.
                chosen = true;
                if (resultListener != null) {
                    resultListener.onDialogResult(1, new Intent().putExtra("data", user));
                }
                dismiss();
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Covers any close without a pick, such as back or a tap outside the dialog.
        if (!chosen && resultListener != null) {
            resultListener.onDialogResult(3, new Intent());
        }
        super.onDismiss(dialog);
    }
}
