/*
 * Shows combo gift animations on a fixed set of stacked tracks and queues gifts that arrive while
 * every track is taken. Callers pass gifts to updateOrEnqueue, which either extends a combo
 * already playing on a track or hands the gift to enqueue. enqueue merges single gifts into a
 * matching pending entry, then asks showNextGift to bind the head of pendingModels to the first
 * empty track. When GiftComboManager reports a gift as finished through onGiftUpdated, the report
 * goes through handler, so handleMessage clears the matching tracks and pulls the next queued
 * gift. freeViews, comboViews and pendingModels are shared by all of these paths.
 */
package com.dalretec.apppublicmodule.anim.gift;

import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalretec.modellib.data.model.gift.GiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftComboLayout extends RelativeLayout implements GiftComboManager.ComboListener, Handler.Callback {

    /**
     * Read only by initViews in the constructors, so changing it later adds no tracks.
     */
    public int comboViewCount = 2;

    public Handler handler;

    /**
     * Tracks counted as free; showNextGift posts a follow-up fill request only while this list is
     * non-empty.
     */
    public List<GiftComboPathView> freeViews = new ArrayList<>();

    public List<GiftComboPathView> comboViews = new ArrayList<>();

    public List<GiftModel> pendingModels = new ArrayList<>();

    public GiftComboLayout(Context context) {
        super(context);
        initViews();
    }

    public void release() {
        // Drops queued fill requests (what 1); with comboViews emptied, showNextGift finds no
        // track and binds nothing afterwards.
        GiftComboManager.getInstance().registerListener(this,
                false);
        handler.removeMessages(1);
        if (comboViews != null) {
            for (int i = 0; i < comboViews.size(); i++) {
                comboViews.get(i).clearModel();
            }
            comboViews.clear();
        }
    }

    public final void enqueue(GiftModel model) {
        String k = GiftComboManager.buildKey(model);
        // A single gift with a combo count above 1 folds into the newest queued entry with the
        // same key. With a pending count of 3, an incoming 5 leaves one entry at 5 and an incoming
        // 2 leaves it at 3.
        if (model.giftCount <= 1 && model.multi_amount > 1) {
            for (int i = pendingModels.size() - 1; i >= 0; i--) {
                GiftModel temp = pendingModels.get(i);
                String k$ = GiftComboManager.buildKey(temp);
                if (k$.equals(k)) {
                    temp.multi_amount = Math.max(temp.multi_amount, model.multi_amount);
                    return;
                }
            }
        }
        model.startCombo = model.multi_amount;
        Log.e("numupdate addToQueue", model.multi_amount + ",start = " + model.startCombo);
        pendingModels.add(model);
        showNextGift();
    }

    public void updateOrEnqueue(GiftModel model) {
        if (model == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            GiftComboPathView child = (GiftComboPathView) getChildAt(i);
            if (!child.isBusy()) {
                continue;
            }
            GiftModel data = child.getModel();
            if (GiftComboManager.isSameGift(model, data)) {
                // Multi-count gifts and already broken combos never absorb the gift; the search
                // goes on, and the gift may end up queued.
                if (model.giftCount > 1 || child.isBreak()) {
                    continue;
                }
                // A count of 1 or less on the same gift breaks the playing combo, and the gift
                // itself is not queued.
                if (model.multi_amount <= 1) {
                    child.markBreak();
                } else {
                    Log.e("numupdate updateData", model.multi_amount + ",start = " + model.startCombo);
                    // Keeps the count from going back: with 8 playing and 6 incoming, the track is
                    // updated with 8.
                    model.multi_amount = Math.max(model.multi_amount, data.multi_amount);
                    child.updateModel(model);
                }
                return;
            }
        }
        Log.e("numupdate addToQueue1", model.multi_amount + ",start = " + model.startCombo);
        enqueue(model);
    }

    @Override
    public void onGiftUpdated(GiftModel gift) {
        // Posted so that clearing and queue work run on the looper thread that built this layout,
        // after the current callback returns.
        Message message = new Message();
        message.what = 2;
        message.obj = gift;
        handler.sendMessage(message);
    }

    private void getQueueNext() {
        if (pendingModels.isEmpty()) {
            return;
        }
        showNextGift();
    }

    public final void showNextGift() {

        GiftComboPathView path = null;
        for (int i = 0; i < comboViews.size(); i++) {
            if (comboViews.get(i).getChildCount() <= 0) {
                //说明这条轨道是空闲的
                path = comboViews.get(i);
                break;
            }
        }
        if (path == null) {
            return;
        }
        if (pendingModels.isEmpty()) {
            return;
        }
        GiftModel model = pendingModels.get(0);
        path.bindModel(model);
        pendingModels.remove(0);
        freeViews.remove(path);
        // A second free track gets its own pass through the handler to take the next queued gift.
        if(freeViews.size()>0){
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                //空闲轨道，要求开启下一个
                getQueueNext();
            }
            break;
            case 2: {
                //下一个
                GiftModel model = (GiftModel) msg.obj;
                // Every track that matches the finished gift by isSameGiftAmount is cleared and
                // listed as free before the queue is polled.
                for (int i = 0; i < getChildCount(); i++) {
                    GiftComboPathView child = (GiftComboPathView) getChildAt(i);
                    boolean isSame = GiftComboManager.isSameGiftAmount(model, child.getModel());
                    if (isSame) {
                        child.clearModel();
                        freeViews.add(child);
                    }
                }
                getQueueNext();
            }
            break;
        }
        return false;
    }

    public final void initViews() {
        View last = null;
        for (int i = 0; i < comboViewCount; i++) {
            GiftComboPathView holder = new GiftComboPathView(getContext());
            // Tracks are 150 dp tall; from the second on, each sits below the previous one with a
            // -80 dp margin, so they overlap by 80 dp. BELOW relies on the id each track
            // generates.
            LayoutParams holderLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(150));
            if (i > 0) {
                holderLayoutParams.topMargin = -ScreenUtils.dp2px(80);
                holderLayoutParams.addRule(RelativeLayout.BELOW, last.getId());
            }
            holder.setLayoutParams(holderLayoutParams);
            last = holder;
            addView(holder);
            comboViews.add(holder);
            freeViews.add(holder);
        }
        GiftComboManager.getInstance().registerListener(this, true);
        handler = new Handler(this);
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftComboLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
