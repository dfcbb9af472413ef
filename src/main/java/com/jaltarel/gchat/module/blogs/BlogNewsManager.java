package com.jaltarel.gchat.module.blogs;

import app.api.ApiRepository;
import app.net.ResultCallback;
import app.util.GsonUtils;

import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.dynamic.BlogNewFocusInfo;

/**
 * Holds the latest blog-comment message and the new-focus count, and reports their combined unread
 * total.
 */
public class BlogNewsManager {

    private static BlogNewsManager instance;

    /**
     * Creates the instance lazily; after release() the next call builds a new one with empty
     * state.
     */
    public static BlogNewsManager getInstance() {
        if (instance == null) {
            instance = new BlogNewsManager();
        }
        return instance;
    }

    private boolean released = false;
    private int totalCount = 0;

    /**
     * Drops both listeners and the static reference. The released flag stops this old object from
     * acting on late messages or clears.
     */
    public void release() {
        this.totalListener = null;
        this.listener = null;
        instance = null;
        this.released = true;
    }

    private TotalListener totalListener;
    private NewsListener listener;

    /**
     * Replays any cached message and non-zero focus count to the new listener, then recounts with
     * focus included.
     */
    public void registerListener(NewsListener listener) {
        this.listener = listener;
        if (newsMsg != null && listener != null) {
            listener.onNewsReceived(newsMsg);
        }
        if (focusCount != 0 && listener != null) {
            listener.onFocusChanged(focusCount);
        }
        updateTotal(true);
    }

    private String userId;
    private ToolTipsMsg newsMsg;
    private int focusCount;

    public int getFocusCount() {
        return focusCount;
    }

    private void loadNewFocus() {
        ApiRepository.getBlogNewFocus().subscribe(new ResultCallback<BlogNewFocusInfo>() {
            @Override
            public void onSuccess(BlogNewFocusInfo data) {
                super.onSuccess(data);
                if (data != null) {
                    focusCount = data.number;
                    // With no listener, changed is false, so the fresh focus count is left out of
                    // the total.
                    boolean changed = null != listener ? listener.onFocusChanged(focusCount) : false;
                    PropertiesUtil.getInstance().putInt(String.format("blogFocus%s", userId), focusCount);
                    updateTotal(changed);
                }
            }

            // Failures are ignored, and the previous focus count stays.
            @Override
            public void onError(String errMsg) {
            }
        });
    }

    public void clearNews() {
        if (released) return;
        newsMsg = null;
        PropertiesUtil.getInstance().putString(String.format("blogNews%s", userId), "");
        updateTotal(true);
    }

    // Recomputes the unread total; the focus count is only added when equal is true.
    private void updateTotal(boolean equal) {
        int totalNum = 0;
        if (newsMsg != null) {
            totalNum += newsMsg.number;
        }
        if (equal) {
            totalNum += focusCount;
        }
        // For example, news number 3 and focus 2 with equal true give 5. If the total is already
        // 5, no callback fires.
        if (totalNum == totalCount) return;
        totalCount = totalNum;
        if (totalListener != null) {
            totalListener.onTotalChanged(totalCount);
        }
    }

    public void onNewsMsg(ToolTipsMsg info) {
        if (info == null || released) return;
        // Only these two positions are handled; any other position is ignored.
        if ("new_blogs".equals(info.position)) {
            // This message only signals new focus; the count itself is fetched.
            loadNewFocus();
        } else if ("blog_comment".equals(info.position)) {
            newsMsg = info;
            if (listener != null) {
                listener.onNewsReceived(newsMsg);
            }
            PropertiesUtil.getInstance().putString(String.format("blogNews%s", userId), GsonUtils.toJson(newsMsg));
            updateTotal(true);
        }
    }

    public void clearFocus() {
        if (released) return;
        focusCount = 0;
        PropertiesUtil.getInstance().putInt(String.format("blogFocus%s", userId), focusCount);
        updateTotal(true);
    }

    public interface NewsListener {

        void onNewsReceived(ToolTipsMsg info);

        boolean onFocusChanged(int focusCount);
    }

    public interface TotalListener {

        void onTotalChanged(int totalCount);
    }
}
