/*
 * Binds profile label rows, each with a name and a value, using the Huawei-limited flag read once
 * in the constructor. When the flag is set, the name column is shown and the divider under the
 * last row is hidden. When it is not set, the name is gone and the divider keeps whatever state
 * the layout gives it.
 */
package com.jaltarel.gchat.module.home;

import android.view.View;

import androidx.annotation.LayoutRes;

import app.config.UserDataStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.LabelInfo;

public class FriendInfoLabelAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    public final boolean isHuaweiDevice;

    public FriendInfoLabelAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        isHuaweiDevice = UserDataStore.getInstance().isHuaweiLimited();
    }

    @Override
    public void convert(BaseViewHolder helper, LabelInfo item) {
        // setGone hides tv_name when its second argument is false, so the name shows only when
        // isHuaweiDevice is true.
        helper.setText(com.netease.nim.uikit.R.id.tv_name, item.realmGet$name())
                .setGone(com.netease.nim.uikit.R.id.tv_name, !isHuaweiDevice)
                .setText(R.id.tv_value, item.realmGet$value());

        // Rows are recycled, so the else branch sets the divider visible again on any row that is
        // not last. Without it, a holder hidden at the last position could carry a missing divider
        // into another position.
        if (isHuaweiDevice && getData().size() - 1 == helper.getPosition()) {
            helper.getView(com.netease.nim.uikit.R.id.line).setVisibility(View.GONE);
        } else if (isHuaweiDevice) {
            helper.getView(com.netease.nim.uikit.R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
