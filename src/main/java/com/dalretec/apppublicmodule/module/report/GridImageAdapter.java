/*
 * Drives a grid of picked media, with an add tile after the pictures while there is room. The item
 * count and the view type both derive from mediaList.size() against maxCount, so the add tile
 * exists only below the limit and always sits at index size. A tap on the add tile hands the
 * current list to OnMediaChangeListener, a tap on a picture goes to OnItemClickListener2, and the
 * delete icon removes the entry from mediaList in place and notifies the RecyclerView.
 */
package com.dalretec.apppublicmodule.module.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.dalretec.apppublicmodule.R;

import java.util.ArrayList;

import image.ImageLoader;

/**
 * 图片选择适配器
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;      // 添加按钮类型
    private static final int TYPE_PICTURE = 2;     // 图片类型

    public Context context;
    public LayoutInflater inflater;
    public int maxCount = 9;  // 最大数量
    /**
     * Held by reference: setMediaList stores the caller's list itself, so deletions here change
     * that same list.
     */
    public ArrayList<LocalMedia> mediaList = new ArrayList<>();

    public OnItemClickListener2 itemClickListener;
    public OnMediaChangeListener listener;


    public GridImageAdapter(Context context, OnMediaChangeListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both tile kinds share one layout; onBindViewHolder sets it up as the add tile or a
        // picture by position.
        View view = inflater.inflate(R.layout.item_report_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            // 添加按钮
            holder.pictureView.setImageResource(R.mipmap.ic_blog_commit_add);
            holder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is added here; the listener only receives the current list.
                    listener.onMediaListChanged(mediaList);
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            // 删除按钮
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it stays right
                    // after earlier rows were removed; NO_POSITION means the row is already
                    // leaving the list.
                    int deletePosition = holder.getAdapterPosition();
                    if (deletePosition != RecyclerView.NO_POSITION) {
                        mediaList.remove(deletePosition);
                        notifyItemRemoved(deletePosition);
                        // Rows after the removed one move up by one, so they are rebound to pick
                        // up their new indexes.
                        notifyItemRangeChanged(deletePosition, mediaList.size());
                    }
                }
            });

            //图片
            LocalMedia media = mediaList.get(position);
            String pictureType = media.getMimeType();
            String path;
            // Cut but not compressed media uses getCutPath, any compressed media uses
            // getCompressPath, and everything else uses getPath.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            int mimeType = PictureMimeType.getMimeType(pictureType);
            long duration = media.getDuration();
            // The duration label shows for video, and the audio branch below turns it on too;
            // images leave it hidden. Audio gets a placeholder picture instead of loading the
            // path.
            holder.durationView.setVisibility(mimeType == SelectMimeType.ofVideo()  ?  View.VISIBLE : View.GONE);
            TextView textView = holder.durationView;
            Drawable drawable = null;
            if (mimeType == SelectMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                drawable = ContextCompat.getDrawable(context, R.drawable.ps_ic_audio);
                holder.pictureView.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.ps_ic_video);
                ImageLoader.loadImage(path, holder.pictureView);
            }
            // setCompoundDrawables needs explicit bounds, so the icon is sized to its own minimum
            // width and height before being set left of the duration text.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            // item点击事件
            if (itemClickListener != null) {
                // The listener is checked at bind time, so one set later reaches only rows bound
                // after that.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public final boolean isAddPosition(int position) {
        // True only at index size; for example with 3 media the add tile is position 3. With
        // maxCount media, getItemCount never reaches that index, so no add tile shows.
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // 未达到最大数量时多显示一个添加按钮
        if (mediaList.size() < maxCount) {
            // With maxCount 9, 4 media give 5 items (four pictures plus the add tile), while 9
            // media give 9 items and no add tile.
            return mediaList.size() + 1;
        }
        return mediaList.size();
    }

    /**
     * 设置数据
     */
    public void setMediaList(ArrayList<LocalMedia> list) {
        // A null list becomes an empty one; no notify call is made, so the caller must refresh the
        // view.
        this.mediaList = list != null ? list : new ArrayList<>();
    }

    /**
     * 设置最大数量
     */
    public void setMaxCount(int maxCount) {
        // Takes effect on the next item count query; the view is not refreshed here.
        this.maxCount = maxCount;
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public ImageView deleteView;
        public TextView durationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_picture);
            deleteView = itemView.findViewById(R.id.iv_delete);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position, View view);
    }

    public interface  OnMediaChangeListener{
        void onMediaListChanged(ArrayList<LocalMedia> mediaList);
    }
}
