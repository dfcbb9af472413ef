/*
 * Embeds the same gift grid as a view: it inflates the activity's layout, uses a three-column grid
 * and puts a profile header above the gifts. The constructor picks the header type once, from
 * UserDataStore's isHuaweiLimited flag, and every later call branches on that type. setGifts fills
 * the grid and then writes the summed gift count into the header. bindUserInfo forwards profile
 * data to whichever header was built.
 */
package com.jaltarel.gchat.module.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.UserDataStore;

import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

public class FriendGiftView extends FrameLayout {
    public RecyclerView recyclerView;
    public MyGiftListAdapter giftAdapter;
    public FrameLayout headerView;


    public FriendGiftView(@NonNull Activity activity) {
        super(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_my_gift, this);
        recyclerView = rootView.findViewById(R.id.pull_recycler_view);
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.gift_bar_height));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        giftAdapter = new MyGiftListAdapter();
        recyclerView.setAdapter(giftAdapter);
        // The flag is read only here, so the header type stays fixed for the lifetime of this
        // view.
        if (UserDataStore.getInstance().isHuaweiLimited()) {
            headerView = new FriendInfoViewHuawei(activity);
        } else {
            headerView = new FriendInfoView(activity);
        }
        giftAdapter.addHeaderView(headerView);
    }

    /**
     * Shows the gifts in the grid and their total in the header.
     */
    public void setGifts(List<MyGift> gifts) {
        giftAdapter.setNewData(gifts);
        updateGiftCount(gifts);
    }

    /**
     * Adds up each gift's num, so gifts with num 2, 3 and 5 give "共10个". Only a FriendInfoView
     * header shows the total, and the Huawei header gets nothing. The list must not be null,
     * because the loop iterates it directly.
     */
    public void updateGiftCount(List<MyGift> gifts) {
        int total = 0;
        for (MyGift gift : gifts) {
            total = total + gift.num;
        }
        if (headerView instanceof FriendInfoView) {
            ((FriendInfoView) headerView).setGiftSum(String.format("共%s个", total));
        }

    }

    /**
     * Only the header built in the constructor receives the data, through the bind method that its
     * own type offers.
     */
    public void bindUserInfo(UserInfo friendInfo, boolean isMySelf) {
        if (headerView instanceof FriendInfoView) {
            ((FriendInfoView) headerView).bindUserInfo(friendInfo, isMySelf);
        }

        if (headerView instanceof FriendInfoViewHuawei) {
            ((FriendInfoViewHuawei) headerView).bind(friendInfo, isMySelf);
        }
    }

}
