/*
 * Shows up to five room-user avatars in fixed image slots from view_live_list_room_user. setHeads
 * hides every slot, then fills slots in list order. Each avatar is loaded with a white border of
 * width 1; a missing avatar gets the default drawable. Entries past the number of slots are
 * ignored.
 */
package com.jaltarel.gchat.module.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindViews;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.live.LiveListHostInfo;

import java.util.List;

import image.BorderTransform;
import image.ImageLoader;

public class LiveListRoomUserView extends BaseFrameView {

    @BindViews({R.id.iv_room_user1,R.id.iv_room_user2,R.id.iv_room_user3,R.id.iv_room_user4,R.id.iv_room_user5})
    public List<ImageView> heads;


    public LiveListRoomUserView(@NonNull Context context) {
        super(context);
    }

    public LiveListRoomUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveListRoomUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_list_room_user;
    }
    public void setHeads(List<LiveListHostInfo> userInfoList){
        // A null or empty list returns before the reset, so the previous avatars stay visible.
        if(userInfoList==null||userInfoList.isEmpty())return;
        for(int i = 0;i<heads.size();i++){
            heads.get(i).setVisibility(View.INVISIBLE);
        }
        // Example: three users fill slots 1 to 3, and slots 4 and 5 stay invisible; seven users
        // fill all five slots.
        for (int i = 0;i<userInfoList.size()&&i<heads.size();i++){
            LiveListHostInfo item = userInfoList.get(i);
            // A null entry or one with an empty avatar still takes its slot and shows the default
            // icon.
            if(item!=null&&!TextUtils.isEmpty(item.avatar)){
                ImageLoader.load(item.avatar,heads.get(i),new BorderTransform(getContext(),1, ContextCompat.getColor(getContext(), R.color.white)));
            }else{
                ImageLoader.loadImage(R.drawable.ic_live_room_user_default,heads.get(i));
            }
            heads.get(i).setVisibility(VISIBLE);
        }
    }

}
