/*
 * Lists the media picked for a post plus a trailing add tile, both inflated from item_report_pic
 * and told apart by position. The adapter holds the caller's own list: setData keeps the reference
 * and a delete tap removes from it, so the page sees the change. Tapping the add tile hands that
 * list to the OnPickResultListener. Tapping a picture reports its current adapter position to the
 * OnItemClickListener, if one is set.
 */
package com.jaltarel.gchat.module.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.netease.nim.demo.R;

import java.util.ArrayList;

import image.ImageLoader;

/**
 * Picked pictures/videos of a new post, with an add tile while fewer than the maximum are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final OnPickResultListener pickResultListener;
    private OnItemClickListener itemClickListener;
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; once the list holds this many, the add tile is dropped.
     */
    private int maxSelectNum = 9;

    public GridImageAdapter(Context context, OnPickResultListener pickResultListener) {
        this.inflater = LayoutInflater.from(context);
        this.pickResultListener = pickResultListener;
    }

    /**
     * Keeps the given list (null becomes empty); the caller refreshes.
     */
    public void setData(ArrayList<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile while below the cap, so 3 picked with cap 9 gives 4
        // items, and 9 picked gives 9.
        return list.size() < maxSelectNum ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the slot right after the last picture; at the cap no position reaches
        // list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_report_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.pictureView.setImageResource(R.drawable.ic_blog_commit_add);
            // INVISIBLE keeps the delete icon's space so the tile lines up with picture cells.
            // Listeners are set on every bind because a holder can move between tile and picture
            // positions.
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding is left to the page, which gets the current selection.
                    if (pickResultListener != null) {
                        pickResultListener.onPickResult(list);
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier deletes shift rows after this
                // holder was bound; NO_POSITION or an index past the list is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rows from the removed index on are rebound so they pick up their new
                    // positions.
                    notifyItemRangeChanged(index, getItemCount());
                }
            }
        });
        // Shows the compressed file when there is one, else the cropped one, else the original
        // path.
        String path = media.isCompressed() ? media.getCompressPath() : (media.isCut() ? media.getCutPath() : media.getPath());
        // The picker library's mime type check decides whether the duration label shows; its text
        // is set either way.
        boolean isVideo = PictureMimeType.getMimeType(media.getMimeType()) == SelectMimeType.ofVideo();
        holder.durationView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.durationView.setText(DateUtils.formatDurationTime(media.getDuration()));
        ImageLoader.loadImage(path, holder.pictureView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnPickResultListener {
        void onPickResult(ArrayList<LocalMedia> result);
    }
}
