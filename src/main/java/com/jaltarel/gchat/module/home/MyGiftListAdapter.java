/*
 * Fills each gift row with the gift image and a "name X count" label, with everything after the
 * name shown in red.
 */
package com.jaltarel.gchat.module.home;

import app.util.PicassoUtils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MyGift;

public class MyGiftListAdapter extends BaseQuickAdapter<MyGift,BaseViewHolder> {
    public MyGiftListAdapter() {
        super(R.layout.item_my_gift_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MyGift item) {
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        PicassoUtils.loadImage(item.image,iv_gift);
        String fullNum = String.format("%s X %s",item.name,item.num);
        SpannableString spannableString = new SpannableString(fullNum);
        // The span runs from the end of the name to the end of the text. For "Rose" with 3, the
        // text is "Rose X 3" and indices 4–8 (" X 3") turn red. name must be non-null here.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),item.name.length(),fullNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_name_num,spannableString);
    }
}
