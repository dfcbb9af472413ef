/*
 * Shows each profile entry as a single "name:value" line of text in its list row.
 */
package com.jaltarel.gchat.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.UserProfile;

public class ProFileAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder> {

    public ProFileAdapter() {
        super(R.layout.item_pro_file);
    }


    @Override
    public void convert(BaseViewHolder helper, UserProfile item) {
        // With string concatenation, a null name or value shows up as the text "null".
        helper.setText(R.id.tv_info, item.realmGet$name() + ":" +item.realmGet$value());
    }
}
