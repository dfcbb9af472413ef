/*
 * Binds greeting entries to rows whose look depends on the entry's media type and its delete flag.
 * Text entries show their content, and image entries load their picture. Any other type shows an
 * audio length. The delete flag, compared with "1", sets the review label's text, colour and icon
 * and the visibility of the delete and modify icons. Clicks on those icons, the picture and the
 * audio area go to the child-click listener.
 */
package com.jaltarel.gchat.module.mine.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;

import image.ImageLoader;

public class SetSayHelloAdapter extends BaseQuickAdapter<SetSayHelloInfo, BaseViewHolder> {


    public SetSayHelloAdapter() {
        super(R.layout.item_set_say_hello);
    }

    @Override
    public void convert(BaseViewHolder helper, SetSayHelloInfo item) {

        if (helper == null || item == null) return;
        // Label text: mediatype "text" uses the content, "img" the fixed picture label, and every
        // other value, null included, the voice label.
        helper.setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_content, "text".equals(item.mediatype) ? item.content : ("img".equals(item.mediatype) ? "图片" : "语音"))
                .setGone(R.id.iv_delete, "1".equals(item.delete))
                .setGone(R.id.iv_modify, "1".equals(item.delete))
                .setTextColor(R.id.tv_verify_pass, Color.parseColor("1".equals(item.delete)?"#ff3ac32e":"#46BCFF"))
                .setText(R.id.tv_verify_pass, "1".equals(item.delete)?"已通过":"审核中")
                .setGone(R.id.iv_photo, "img".equals(item.mediatype))
                .setGone(R.id.audio_ll, "audio".equals(item.mediatype))
                .setBackgroundRes(R.id.rl_say_hello, R.drawable.bg_verify_pass)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_modify)
                .addOnClickListener(R.id.iv_photo)
                .addOnClickListener(R.id.audio_ll);

        TextView textView = helper.getView(R.id.tv_verify_pass);
        textView.setCompoundDrawablesWithIntrinsicBounds("1".equals(item.delete)?R.mipmap.ic_vip_pass:R.mipmap.ic_verify_ing, 0, 0, 0);

        if ("img".equals(item.mediatype)) {
            ImageView imageView = helper.getView(R.id.iv_photo);
            ImageLoader.loadImage(item.url, imageView);
        }

        if ("audio".equals(item.mediatype)) {

            // Content is treated as milliseconds and turned into whole seconds with a floor of
            // one. For example, 2500 gives 2 then 3, 999 gives 0 then 1, and 2000 gives 2 then 3.
            // Non-numeric content throws NumberFormatException.
            int result = (int)(Long.parseLong(item.content)/1000);
            if (result != 0) {
                result++;
            }else {
                result = 1;
            }
            helper.setText(R.id.length_tv, result+"’");

        }
    }

}
