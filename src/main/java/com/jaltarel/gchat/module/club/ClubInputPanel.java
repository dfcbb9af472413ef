/*
 * Drives the chat input bar of a club room, switching between an option row and a text-entry row
 * and forwarding sends, gift taps and keyboard changes to an InputCallback. The callback is used
 * without null checks, so setInputCallBack must run before any button tap or keyboard event.
 * KeyboardUtils reports keyboard height, which lifts the entry row and any game popup above the
 * keyboard and drops them back. Each edit passes through an internal watcher that updates the send
 * button, replaces emoticons and trims overlong text before reaching the optional external
 * TextWatcher. A red packet result becomes a custom message saved locally into the club's team
 * session, so setClubInfo must be called first.
 */
package com.jaltarel.gchat.module.club;

import app.util.ClickThrottle;
import app.util.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.config.UserDataStore;

import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.activity.SendRedPacketDialog;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.netease.nim.uikit.rabbit.game.GameWebPop;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.club.ClubInitInfo;

public class ClubInputPanel extends BaseFrameView implements KeyboardUtils.KeyboardListener, AitTextChangeListener {
    /**
     * Flipped by the barrage button; click sends it to sendText as 1 or 0, and updateHint uses it
     * to pick the hint.
     */
    public boolean barrageOn = false;
    /**
     * Set only by keyBoardShow and keyBoardHide; onTextAdd reads it to decide whether the entry
     * row must be opened first.
     */
    public boolean keyboardShown = false;

    @BindView(R.id.ll_option)
    public LinearLayout llOption;
    @BindView(R.id.ll_inputView)
    public LinearLayout llInputView;
    @BindView(R.id.et_sendMessage)
    public EditText messageEditText;
    @BindView(R.id.btn_send)
    public View sendMessageButtonInInputBar;

    @BindView(R.id.iv_barrage)
    public ImageView barrageSwitch;

    @BindView(com.netease.nim.demo.R.id.iv_gift)
    public ImageView iv_gift;

    @BindView(com.netease.nim.demo.R.id.iv_dice)
    public ImageView iv_dice;

    @BindView(R.id.iv_redpacket)
    public ImageView iv_redpacket;

    @BindView(R.id.iv_fish_game)
    public ImageView iv_fish_game;

    /**
     * Optional outside watcher; the internal watcher in init calls it after its own work, and null
     * just skips the forwarding.
     */
    public TextWatcher textWatcher;

    public String connectType;

    /**
     * openRedPacketDialog does nothing while this is null, and the red packet callback uses its
     * roomId as the session id.
     */
    public ClubInitInfo clubInitInfo;
    public boolean isInviteMode;
    public GameWebPop gameWebPop;

    public InputCallback inputCallback;

    public ClubInputPanel(@NonNull Context context) {
        super(context);
    }

    public ClubInputPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClubInputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClubInfo(ClubInitInfo info, boolean inviteMode) {
        clubInitInfo = info;
        isInviteMode = inviteMode;
    }

    /**
     * Consumes the back press only when an enlarged game popup was shrunk; returns false
     * otherwise, so the caller goes on with its own back handling.
     */
    public boolean handleBackPressed() {
        if (gameWebPop == null) return false;
        if (gameWebPop.isBigger) {
            gameWebPop.beSmall();
            return true;
        }
        return false;
    }


    public void setInputCallBack(InputCallback callback) {
        this.inputCallback = callback;
    }


    /**
     * Whitespace counts as empty here, because blanks are removed before the check, so a field
     * holding only spaces keeps the send button hidden.
     */
    public final void updateSendButton(EditText editText) {
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(editText.getText().toString()))) {
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        } else {
            sendMessageButtonInInputBar.setVisibility(View.GONE);
        }
    }


    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Undoes the disabling done by the dice tap; until this is called, the dice button stays
     * dimmed and ignores taps.
     */
    public void resetDiceButton() {
        iv_dice.setClickable(true);
        iv_dice.setAlpha(1.f);
    }

    @Override
    public int getViewId() {
        return R.layout.view_club_input;
    }

    @OnClick({R.id.btn_send, R.id.iv_barrage, com.netease.nim.demo.R.id.iv_gift, R.id.iv_fish_game, R.id.iv_redpacket, com.netease.nim.demo.R.id.iv_dice, R.id.iv_menu})
    public void click(View view) {
        // Taps arriving too soon after the previous one are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_send:
                String text = messageEditText.getText().toString();
                // Whitespace-only input is ignored, but non-empty text is sent untrimmed, with its
                // own leading and trailing spaces.
                if (TextUtils.isEmpty(text.trim())) return;
                // The second argument is 1 in barrage mode and 0 for normal chat; the dice branch
                // uses 3.
                inputCallback.sendText(text, barrageOn ? 1 : 0);
                // Clearing fires the internal watcher, which hides the send button again.
                messageEditText.setText("");
                break;

            case com.netease.nim.demo.R.id.iv_gift:
                inputCallback.onGiftClick(null);
                break;

            case R.id.iv_barrage:
                barrageOn = !barrageOn;
                // The hint and icon follow the new state; a later updateHint call replaces this
                // fixed hint with the server-supplied text.
                messageEditText.setHint(barrageOn ? "直播间弹幕 2金币/条" : "和大家说点什么吧");
                barrageSwitch.setImageResource(barrageOn ? com.netease.nim.demo.R.drawable.ic_live_barrage_p : com.netease.nim.demo.R.drawable.ic_live_barrage_n);
                break;

            case com.netease.nim.demo.R.id.iv_dice:
                // The button is disabled and half transparent so a second roll cannot be sent
                // before resetDiceButton runs; a dice request is sendText with empty text and type
                // 3.
                iv_dice.setClickable(false);
                iv_dice.setAlpha(.5f);
                inputCallback.sendText("", 3);
                break;

            case R.id.iv_menu:
                showMsgInput();
                break;

            case R.id.iv_fish_game:
                // A new popup is created only when none exists or the old one was destroyed, and
                // it is added filling the panel (-1 is MATCH_PARENT).
                if (gameWebPop == null || gameWebPop.isDestroy()) {
                    gameWebPop = new GameWebPop(getContext());
                    addView(gameWebPop, -1, -1);
                }
                gameWebPop.shown();
                break;
            case R.id.iv_redpacket:
                // Passes the stored club info, so the early return inside covers the case where
                // setClubInfo was never called.
                openRedPacketDialog(clubInitInfo);
                break;
        }
    }

    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }


    @Override
    public void init() {
        super.init();

        // Multi-line text input, so the entry grows with Enter-free wrapping.
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEditText.addTextChangedListener(new TextWatcher() {
            // Saved in onTextChanged so afterTextChanged can limit emoticon replacement to the
            // range just changed.
            public int start;
            public int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(messageEditText);
                MoonUtil.replaceEmoticons(getContext(), s, start, count);
                int editEnd = messageEditText.getSelectionEnd();
                // Removed while trimming so the deletions below don't call afterTextChanged again
                // on this same watcher.
                messageEditText.removeTextChangedListener(this);
                // 删除多余输入的字
                while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                    s.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // Puts the cursor where trimming stopped, since the deletions moved the text under
                // it.
                messageEditText.setSelection(editEnd);
                messageEditText.addTextChangedListener(this);
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
        // The context must be an Activity, or this cast throws.
        KeyboardUtils.registerListener((Activity) getContext(), this);

        // The fishing button shows only when the init config flag equals "1"; any other value,
        // including null, hides it.
        String isOpen = UserDataStore.getInstance().getInitConfig().realmGet$is_open_fishing();
        iv_fish_game.setVisibility("1".equals(isOpen) ? VISIBLE : GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        // Swaps back to the option row and clears the popup's bottom margin set in keyBoardShow.
        keyboardShown = false;
        llInputView.setVisibility(GONE);
        llOption.setVisibility(VISIBLE);
        if (gameWebPop != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gameWebPop.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            gameWebPop.setLayoutParams(layoutParams);
        }
        inputCallback.keyBoardHide(height);
    }

    @Override
    public void keyBoardShow(int height) {
        keyboardShown = true;
        // A bottom margin equal to the keyboard height lifts the entry row above the keyboard;
        // both views need FrameLayout layout params for these casts.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llInputView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, height);
        llInputView.setLayoutParams(layoutParams);
        if (gameWebPop != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gameWebPop.getLayoutParams();
            params.setMargins(0, 0, 0, height);
            gameWebPop.setLayoutParams(params);
        }
        inputCallback.keyBoardShow(height);
    }

    public void showMsgInput() {
        // The row swap, focus and keyboard request all happen 200 ms later, so keyboardShown stays
        // false until the keyboard actually reports in.
        messageEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageEditText.requestFocus();
                llInputView.setVisibility(VISIBLE);
                llOption.setVisibility(GONE);
                InputMethodManager inputManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(messageEditText, 0);
            }
        }, 200L);
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        // The text is inserted right away; only opening the entry row is delayed when the keyboard
        // is hidden.
        if (!keyboardShown) {
            showMsgInput();
        }
        Editable editable = messageEditText.getEditableText(); //获取edittext内容
        editable.insert(start, content);//光标所在位置插入文字
        updateSendButton(messageEditText);
    }

    @Override
    public void onTextDelete(int start, int length) {
        Editable editable = messageEditText.getEditableText(); //获取edittext内容
        editable.replace(start, start + length - 1, "");
        updateSendButton(messageEditText);
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }


    /**
     * The early return checks the field, not the argument; a null argument still opens the dialog,
     * just without a bundle.
     */
    public final void openRedPacketDialog(ClubInitInfo info) {
        if (clubInitInfo == null) return;
        Bundle bundle = null;
        if (info != null) {
            bundle = new Bundle();
            bundle.putString("roomId", info.roomId);
            bundle.putString("coin_tip", info.redpack_goldnum_placeholder);
            bundle.putString("num_tip", info.redpack_num_placeholder);
            bundle.putString("content_tip", info.redpack_remark_placeholder);
            bundle.putString("content_tip", info.redpack_remark_placeholder);
            bundle.putString("redpack_num_double", info.redpack_num_double);
            bundle.putString("redpack_num_describe", info.redpack_num_describe);
            bundle.putString("redpack_num_default_describe", info.redPackNumDefDescribe);
        }
        // The context must be a FragmentActivity for this cast.
        SendRedPacketDialog.start((FragmentActivity) getContext(), bundle, redPacketCallback);
    }

    /**
     * resultCode is ignored; any non-null result data is read as a RedPacketInfo and turned into a
     * red packet message in the club's team session, built with unread counting off, marked sent
     * and stored only on the device.
     */
    public BaseDialogFragment.ResultListener redPacketCallback = new BaseDialogFragment.ResultListener() {
        @Override
        public void onDialogResult(int resultCode, Intent data) {
            if (data != null) {
                RedPacketInfo info = (RedPacketInfo) data.getSerializableExtra("data");

                CustomMessageConfig config = new CustomMessageConfig();
                RedPacketMsg msg = new RedPacketMsg();
                msg.redpacketId = info.redpacket.redpacketId;
                msg.description = info.redpacket.description;
                msg.avatar = info.redpacket.avatar;
                msg.money = info.redpacket.money;
                msg.nickname = info.redpacket.nickname;
                config.enableUnreadCount = false;
                IMMessage customMessage = MessageBuilder.createCustomMessage(clubInitInfo.roomId, SessionTypeEnum.Team, null, msg, config);
                customMessage.setStatus(MsgStatusEnum.success);
                NIMClient.getService(MsgService.class).saveMessageToLocal(customMessage, true);

            }
        }
    };

    /**
     * Forwards destruction to the game popup if one was created.
     */
    public void onDestroy() {
        if (gameWebPop != null) {
            gameWebPop.onDestroy();
        }
    }


    /**
     * Chooses the server's barrage hint when barrage mode is on and the normal placeholder
     * otherwise; the hint does not change on its own when barrage is later toggled.
     */
    public void updateHint(ClubInitInfo info) {
        String normal = info.chat_placeholder;
        String mode = info.chat_screen;
        String hint = barrageOn ? mode : normal;
        messageEditText.setHint(hint);
    }

    /**
     * Implemented by the hosting screen; sendText receives the typing values 0, 1 or 3 used in
     * click.
     */
    public interface InputCallback {
        void sendText(String msg, int typing);

        void keyBoardShow(int height);

        void keyBoardHide(int height);

        void onGiftClick(MsgUserInfo userInfo);
    }


}
