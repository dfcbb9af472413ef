/*
 * Binds each dynamic as a full page showing either a picture pager or, for a post with a video
 * url, the video_layout slot. Each page also shows the author, text, praise and view counts, and
 * action buttons whose taps go to the adapter's child-click listener. The nested
 * PicturePagerAdapter makes one ImageView per picture url. The page's touches and the pager's page
 * changes are forwarded to the AdapterListener, which the host can swap with setListener, and each
 * forward checks it for null.
 */
package com.jaltarel.gchat.module.dynamic.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.netease.yunxin.nertc.nertcvideocall.R;

import java.util.List;

import app.api.ApiService;
import image.ImageLoader;

/**
 * Full-screen page of one dynamic: its pictures (or the slot the shared video player goes in),
 * author, text, counters and the action buttons. Touches on a page go to the listener.
 */
public class DynamicDetailAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    public interface AdapterListener {
        /**
         * Every touch on a page, for tap and double-tap handling.
         */
        void handleTouchEvent(MotionEvent event);

        /**
         * Title of the page in view, e.g. the picture counter; null hides it.
         */
        void setTitleText(String text);
    }

    /**
     * May be null; the callbacks built in convert look it up at event time, so a listener set
     * later is still used.
     */
    public AdapterListener listener;
    /**
     * Whether the init config asks for foreground-only playback (limited mode).
     */
    public final boolean playForeground;

    public DynamicDetailAdapter(AdapterListener listener, boolean playForeground) {
        super(R.layout.item_dynamic_detail);
        this.listener = listener;
        this.playForeground = playForeground;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder holder, DynamicModel item) {
        // A non-empty video_url is what makes a post a video, and for a video post the picture
        // pager is left unbound.
        boolean isVideo = !TextUtils.isEmpty(item.realmGet$video_url());
        // mine needs a logged-in user whose userid matches the author; with no user it is false.
        boolean mine = ApiService.getCurrentUser() != null
                && TextUtils.equals(item.realmGet$userid(), ApiService.getCurrentUser().realmGet$userid());
        ImageLoader.loadImage(item.realmGet$avatar(), (ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_desc, item.realmGet$description())
                .setText(R.id.tv_praise_count, String.valueOf(item.realmGet$praises()))
                .setText(R.id.tv_look_count, String.valueOf(item.realmGet$views()))
                .setImageResource(R.id.iv_action_praise, item.realmGet$praised() == 1 ? R.mipmap.icon_bean : R.mipmap.icon_share)
                .setGone(R.id.iv_action_follow, !mine && item.realmGet$isfollowed() != 1)
                .setGone(R.id.video_layout, isVideo)
                .setGone(R.id.dot_viewPager, !isVideo)
                .setGone(R.id.tv_locked, item.realmGet$locked() == 1)
                .addOnClickListener(R.id.iv_gift)
                .addOnClickListener(R.id.tv_video_call)
                .addOnClickListener(R.id.ll_action_praise)
                .addOnClickListener(R.id.iv_action_chat)
                .addOnClickListener(R.id.iv_action_follow);

        // A video post shows its cover in the pager slot until the player is moved in.
        ViewPager pager = holder.getView(R.id.dot_viewPager);
        final List<String> pictures = item.realmGet$picturelist();
        if (!isVideo) {
            pager.setAdapter(new PicturePagerAdapter(pictures));
            // Bound rows are reused, so old page listeners are cleared before one is added for
            // this post's list.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (listener != null) {
                        // Titles count from 1, so position 0 of three pictures gives 1/3.
                        listener.setTitleText(String.format("%s/%s", position + 1, pictures.size()));
                    }
                }
            });
        }
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.handleTouchEvent(event);
                }
                // Returning false lets the touched view still handle the event, so the pager keeps
                // swiping while the listener sees the same stream.
                return false;
            }
        };
        holder.itemView.setOnTouchListener(touchListener);
        // A parent's touch listener runs only for events no child consumed, so the pager and the
        // video slot get the same listener as the row.
        pager.setOnTouchListener(touchListener);
        holder.getView(R.id.video_layout).setOnTouchListener(touchListener);
    }

    /**
     * One page per picture url.
     */
    public static class PicturePagerAdapter extends PagerAdapter {
        public final List<String> pictures;

        public PicturePagerAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than a failure.
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page is a new full-size ImageView, and destroyItem removes it again, so page
            // views are never reused.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.loadImage(pictures.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
