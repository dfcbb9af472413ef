/*
 * Binds custom chat messages to rows of a two-layout list: type 0 rows show text for gifts,
 * notices or video text, and every other type shows a dice row. Text rows are rebuilt from empty
 * on each bind by appending spans. First come level and VIP icons looked up in IconConfigManager
 * and drawn by UrlImageSpan, then the nickname colored by gender, then the message text. A dice
 * row animates the roll only while the message's isShown flag is false, and afterwards shows the
 * still die face.
 */
package com.netease.nim.demo.avchat;

import app.util.DiceAnimUtils;
import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveNoticeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInfo;

import app.router.ActionRouter;
import router.RouterHolder;

import app.manager.IconConfigManager;

import java.util.ArrayList;

public class AvChatMsgAdapter extends BaseMultiItemQuickAdapter<BaseCustomMsg, BaseViewHolder> {

    private Context context;

    public AvChatMsgAdapter(Context context) {
        // Starts with an empty list; layouts are registered for item types 0 and 1 only.
        super(new ArrayList<>());
        this.context = context;
        addItemType(0, R.layout.item_av_msg_layout);
        addItemType(1, R.layout.item_av_msg_dice);
    }

    @Override
    public void convert(BaseViewHolder holder, BaseCustomMsg item) {
        if (item == null) return;
        // Any type other than 0 goes to addDice.
        if (item.getItemType() == 0) {
            dealDefault(holder, item);
        } else {
            addDice(holder, item);
        }
    }

    public void dealDefault(BaseViewHolder holder, BaseCustomMsg item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // Rows are recycled and the text is built by append, so old text must be cleared or it
        // would pile up.
        tvContent.setText("");
        if (item instanceof GiftChatMsg) {
            dealAsGiftMsg(tvContent, (GiftChatMsg) item);
        } else if (item instanceof LiveNoticeMsg) {
            LiveNoticeMsg noticeMsg = (LiveNoticeMsg) item;
            ActionRouter router = RouterHolder.getRouter();
            // Without a router the notice row stays empty.
            if (router != null) {
                // Stays -1 (opaque white as an ARGB int) when the color string fails to parse.
                int color = -1;
                try {
                    color = Color.parseColor(noticeMsg.color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CharSequence charSequence = router.formatText(noticeMsg.msg, color, noticeMsg.href);
                tvContent.setText(charSequence);
            }
        } else if (item instanceof VideoTextMsg) {
            VideoTextMsg videoTextMsg = (VideoTextMsg) item;
            MsgUserInfo userInfo = videoTextMsg.msgUserInfo;
            if (userInfo != null) {
                appendUserSpannableStr(tvContent, userInfo);
            }
            // The separator is appended even without a sender, so such a row starts with "：".
            tvContent.append("：" + videoTextMsg.msg);
        }
    }

    public void addDice(BaseViewHolder holder, BaseCustomMsg item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText("");
        ImageView diceView = holder.getView(R.id.diceView);
        if (item instanceof LiveDiceMsg) {
            LiveDiceMsg videoTextMsg = (LiveDiceMsg) item;
            MsgUserInfo userInfo = videoTextMsg.fromUser;
            if (userInfo != null) {
                appendUserSpannableStr(tvContent, userInfo);
            }
            // The image is cleared before the early return below, so a recycled row never shows an
            // earlier die.
            diceView.setImageResource(0);
            int dicePoint = videoTextMsg.dicePoint;

            // A point of 0 has no result to show; the row keeps only the sender text.
            if (dicePoint == 0) {
                return;
            }
            // isShown turns true only in onDiceResult, so a rebind before that point starts the
            // roll again; later binds show the still face.
            if (videoTextMsg.isShown == false) {
                // The die is sized at 60 dp converted to pixels for this screen.
                DiceAnimUtils.rollDice(diceView, ScreenUtils.dp2px(context, 60), dicePoint, new DiceAnimUtils.DiceResultListener() {
                    @Override
                    public void onDiceResult() {
                        videoTextMsg.isShown = true;
                    }

                    public void onDiceAnimFinish() {

                    }
                });
            } else {
                diceView.setImageResource(DiceAnimUtils.getDiceResId(dicePoint));
            }
        }
    }

    private void dealAsGiftMsg(TextView tvContent, GiftChatMsg giftChatMsg) {
        GiftInfo giftInfo = giftChatMsg.info;
        MsgUserInfo userInfo = giftInfo.msgUserInfo;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickname)) {
            appendUserSpannableStr(tvContent, userInfo);
        }
        if (giftInfo.gift != null) {
            // The span text is the image URL itself, which UrlImageSpan draws over. The image goes
            // after the description, for example "：送出[name] x3" followed by the gift picture.
            SpannableString spannableGiftName = new SpannableString(giftInfo.gift.src);
            String giftDesc = String.format("：送出[%s] x%s", giftInfo.gift.name, giftInfo.number);
            tvContent.append(giftDesc);
            spannableGiftName.setSpan(new UrlImageSpan(context, giftInfo.gift.src, tvContent), 0, giftInfo.gift.src.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.append(spannableGiftName);
        }
    }

    @NonNull
    private void appendUserSpannableStr(TextView tvContent, MsgUserInfo userInfo) {
        // Icons are appended before the nickname, so the order is level icon, VIP icon, then the
        // colored name.
        SpannableString spannableUser = new SpannableString(userInfo.nickname);

        // Gender 1 colors the name #51CDFF; every other value uses #FFC2DC.
        spannableUser.setSpan(
                new ForegroundColorSpan(
                        Color.parseColor(userInfo.gender == 1 ? "#51CDFF" : "#FFC2DC")),
                0, spannableUser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Gender 1 shows a wealth icon keyed, for example, "wealth_5"; others show a charm icon
        // such as "charm_3".
        if (userInfo.gender == 1) {
            appendIcon(tvContent, String.format("wealth_%s", userInfo.wealth));
        } else {
            appendIcon(tvContent, String.format("charm_%s", userInfo.charm_level));
        }

        appendIcon(tvContent, String.format("vip_%s", userInfo.vip));

        tvContent.append(spannableUser);
    }

    /**
     * When no icon matches the key, nothing is appended, not even the trailing space.
     */
    private void appendIcon(TextView tvContent, String text) {
        IconInfo iconInfo = IconConfigManager.getInstance().findIcon(text);
        if (iconInfo != null) {
            SpannableString spannableLevelName = new SpannableString(iconInfo.url);
            // The span covers the whole URL string, from 0 to its length, so it is drawn as one
            // image.
            spannableLevelName.setSpan(new UrlImageSpan(context, iconInfo.url, tvContent),
                    0, iconInfo.url.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.append(spannableLevelName);
            tvContent.append(" ");
        }
    }

}
