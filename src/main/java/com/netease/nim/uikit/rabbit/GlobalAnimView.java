/*
 * Builds its children in code: a vertical container of text lines at top-start, and a full-width
 * GiftComboLayout centered vertically. Each show method returns at once while destroyed is set.
 * Otherwise it either hands a GiftModel to the combo layout or adds a line through showLine, which
 * posts a main-thread runnable to remove that line after a fixed time. Lines with a key are kept
 * in a map, so a repeat of the same key reuses the line and restarts its timer. destroy releases
 * the combo layout and clears every line; initShellAnim adds a fresh combo layout and lets events
 * show again.
 */
package com.netease.nim.uikit.rabbit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalretec.apppublicmodule.anim.gift.GiftComboLayout;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftModel;
import com.dalretec.modellib.data.model.msg.NimMsgUserInfo;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlay of a room or call screen. Gifts play in the gift animations of a GiftComboLayout (the
 * sends of one combo update one banner); prizes, barrages and room entries are lines of text, each
 * removed after a while.
 */
public class GlobalAnimView extends FrameLayout {

    /**
     * How long each kind of line stays, in milliseconds: a prize 4 s, a barrage 5 s, a room entry
     * 3 s.
     */
    private static final long PRIZE_DURATION = 4000;
    private static final long BARRAGE_DURATION = 5000;
    private static final long JOIN_DURATION = 3000;

    /**
     * Bound to the main looper, so the removals run on the UI thread, where views may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only keyed lines (room entries, keyed by "join:" plus the user id). Unkeyed lines are
     * reached only through their own removal runnable.
     */
    private final Map<String, TextView> lines = new HashMap<>();
    private LinearLayout container;
    private GiftComboLayout comboLayout;
    /**
     * Set by destroy and cleared by initShellAnim; every show method checks it first.
     */
    private boolean destroyed;

    public GlobalAnimView(@NonNull Context context) {
        super(context);
        init();
    }

    public GlobalAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        addComboLayout();
    }

    private void addComboLayout() {
        comboLayout = new GiftComboLayout(getContext());
        addView(comboLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
    }

    /**
     * Makes the overlay show again; screens call it when they start and each time they resume.
     */
    public void initShellAnim() {
        if (destroyed) {
            // destroy removed and released the old combo layout, so a new one is made; without it
            // no gift would play after a destroy. On a first call destroyed is false and the
            // layout from init is kept.
            addComboLayout();
        }
        destroyed = false;
        setVisibility(VISIBLE);
    }

    /**
     * Plays the gift in the combo layout as a GiftModel: sends of one combo (same sender, gift and
     * session) update the running banner; a banner ends on its own once its count settles, so a
     * combo-end message adds nothing.
     */
    public void showGiftAnim(GiftChatMsg msg) {
        // A null message, info or gift is dropped, as is a combo-end message.
        if (destroyed || msg == null || msg.info == null || msg.info.gift == null || msg.isComboEnd()) {
            return;
        }
        GiftInfo info = msg.info;
        GiftModel model = new GiftModel();
        model.id = info.gift.id;
        model.name = info.gift.name;
        model.image = info.gift.src;
        model.forward = info.forward;
        model.sendUserId = info.from;
        model.sendUserName = nickname(info.msgUserInfo);
        // nickname gives "" for a missing sender, but the avatar is left null.
        model.sendUserPic = info.msgUserInfo == null ? null : info.msgUserInfo.avatar;
        model.receiveUserName = nickname(info.toUserInfo);
        model.receiveTime = System.currentTimeMillis();
        model.giftCount = info.number;
        model.multi_amount = msg.multi_amount;
        model.reward = info.reward;
        // The combo layout decides whether this model joins a running banner or waits in its
        // queue.
        comboLayout.updateOrEnqueue(model);
    }

    public void addGiftPrizeAnim(GiftPrizeMsg msg) {
        if (destroyed || msg == null || msg.reward == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("恭喜 ").append(nickname(msg.userinfo));
        if (msg.gift != null && !TextUtils.isEmpty(msg.gift.name)) {
            text.append(" 送出 ").append(msg.gift.name);
        }
        // For example, nickname "A", gift "Rose" and reward.gold 50 give "恭喜 A 送出 Rose 中得50金币".
        // Without a gift name the " 送出 …" part is left out.
        text.append(" 中得").append(msg.reward.gold).append("金币");
        // No key is used, so each prize gets its own line, even for the same user.
        showLine(null, text.toString(), PRIZE_DURATION);
    }

    public void addBarrageAnim(BarrageInfo barrage) {
        if (destroyed || barrage == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (barrage.from_userinfo != null && !TextUtils.isEmpty(barrage.from_userinfo.nickname)) {
            text.append(barrage.from_userinfo.nickname).append("：");
        }
        if (!TextUtils.isEmpty(barrage.title)) {
            text.append(barrage.title);
        }
        if (!TextUtils.isEmpty(barrage.subtitle)) {
            // A space separates title and subtitle only when both are present.
            if (!TextUtils.isEmpty(barrage.title)) {
                text.append(' ');
            }
            text.append(barrage.subtitle);
        }
        // A barrage with no nickname, title or subtitle shows nothing.
        if (text.length() == 0) {
            return;
        }
        TextView line = showLine(null, text.toString(), BARRAGE_DURATION);
        if (!TextUtils.isEmpty(barrage.bgcolor)) {
            // Color.parseColor throws IllegalArgumentException on text it can't read. The line
            // then keeps the half-transparent black set in createLine.
            try {
                line.setBackgroundColor(Color.parseColor(barrage.bgcolor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void joinRoomAnim(TeamJoinMsg msg) {
        if (destroyed || msg == null || msg.userinfo == null) {
            return;
        }
        NimMsgUserInfo user = msg.userinfo;
        // Falls back to the user id when the nickname is empty; if both are empty, nothing is
        // shown.
        String name = TextUtils.isEmpty(user.nickname) ? user.userid : user.nickname;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Keyed per user, so a user who enters twice within 3 s keeps one line, and its timer
        // restarts.
        showLine("join:" + user.userid, name + " 进入了房间", JOIN_DURATION);
    }

    /**
     * Removes every line and stops their timers, and releases the combo layout; nothing is shown
     * until initShellAnim is called again.
     */
    public void destroy() {
        // Removing all handler callbacks cancels the pending line removals; the lines themselves
        // are taken off at once below, so nothing is left on screen.
        comboLayout.release();
        removeView(comboLayout);
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        lines.clear();
        container.removeAllViews();
    }

    private TextView showLine(final String key, String text, long duration) {
        // A line without a key is always new.
        TextView line = key != null ? lines.get(key) : null;
        if (line == null) {
            line = createLine();
            container.addView(line);
            if (key != null) {
                lines.put(key, line);
            }
        } else {
            // The tag holds this line's pending removal. Cancelling it before posting a new one
            // gives the reused line a full duration from now, instead of vanishing at its old
            // time.
            handler.removeCallbacks((Runnable) line.getTag());
        }
        line.setText(text);
        final TextView target = line;
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                container.removeView(target);
                // The entry is dropped only while the key still maps to this very line.
                if (key != null && lines.get(key) == target) {
                    lines.remove(key);
                }
            }
        };
        // The tag is how a later call with the same key finds and cancels this runnable.
        line.setTag(remove);
        handler.postDelayed(remove, duration);
        return line;
    }

    private TextView createLine() {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        line.setBackgroundColor(0x80000000);
        // 6dp converted to pixels for this screen. The line gets 12dp side padding, 6dp top and
        // bottom padding, and a 6dp top margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        line.setPadding(padding * 2, padding, padding * 2, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        line.setLayoutParams(params);
        return line;
    }

    private static String nickname(MsgUserInfo user) {
        if (user == null) {
            return "";
        }
        // Returns the nickname, else the userid, else ""; it never returns null.
        return TextUtils.isEmpty(user.nickname) ? (user.userid == null ? "" : user.userid) : user.nickname;
    }
}
