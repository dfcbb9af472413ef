/*
 * Shows a cursor of device videos as a grid and keeps the user's selection as two parallel lists,
 * one of file paths and one of media ids. A tap adds or removes a video in both lists at the same
 * index, and swapCursor drops the entries whose paths the new cursor no longer holds. Both
 * listeners receive the adapter's own live lists, so they see later changes too.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalretec.record.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's videos (cursor of DATA and _ID). Tapping a cell toggles its selection, up to
 * maxSize videos when maxSize is positive; every toggle goes to the selection listener with the
 * selected paths and video ids.
 */
public class MediaSelectAdapter extends CursorAdapter {

    public interface SelectionListener {
        void onSelectionChanged(List paths, List selectedVideos);
    }

    /**
     * Entry i of selectedPaths and entry i of selectedVideos describe the same video, so every add
     * and remove touches both lists at one index.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private final ArrayList<Long> selectedVideos = new ArrayList<>();
    private SelectionListener selectionListener;
    /**
     * Called only after swapCursor checks the selection; taps go to selectionListener instead.
     */
    private SelectionListener changeListener;
    /**
     * Any value of 0 or below means no limit, since the tap only checks the limit when maxSize >
     * 0.
     */
    private int maxSize = -1;

    public MediaSelectAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Told when a new cursor drops selected videos that are no longer on the device.
     */
    public void setChangeListener(SelectionListener listener) {
        this.changeListener = listener;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        // The old cursor is returned as super gives it, and is not closed here.
        Cursor old = super.swapCursor(newCursor);
        // With nothing selected there is nothing to check, and changeListener is not called.
        if (!selectedPaths.isEmpty()) {
            List<String> present = new ArrayList<>();
            // A null or empty cursor leaves present empty, so every selected video is dropped.
            if (newCursor != null && newCursor.moveToFirst()) {
                int dataColumn = newCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                do {
                    present.add(newCursor.getString(dataColumn));
                } while (newCursor.moveToNext());
            }
            // Walks backwards so a removal does not shift entries not yet visited; with [a, b, c]
            // and b missing, c stays, b goes at index 1, a stays.
            for (int i = selectedPaths.size() - 1; i >= 0; i--) {
                if (!present.contains(selectedPaths.get(i))) {
                    selectedPaths.remove(i);
                    // i is an int, so this removes by index, not the Long value equal to i.
                    selectedVideos.remove(i);
                }
            }
            // Called whenever the selection was non-empty, even if nothing was removed.
            if (changeListener != null) {
                changeListener.onSelectionChanged(selectedPaths, selectedVideos);
            }
        }
        return old;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_media_select_video, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        ImageView thumb = view.findViewById(R.id.iv_media_thumb);
        final ImageView check = view.findViewById(R.id.iv_media_check);
        Glide.with(context).load(new File(path)).into(thumb);
        // Views are recycled, so the check mark is reset from the selection on every bind.
        check.setSelected(selectedPaths.contains(path));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = selectedPaths.indexOf(path);
                if (index >= 0) {
                    selectedPaths.remove(index);
                    // Removes by index, keeping both lists aligned.
                    selectedVideos.remove(index);
                } else {
                    // The limit applies only to adding, so a selected video can always be
                    // deselected; with maxSize 3 and three selected, a fourth tap shows the toast
                    // and the listener is not called.
                    if (maxSize > 0 && selectedPaths.size() >= maxSize) {
                        Toast.makeText(context, "最多选择" + maxSize + "个视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedPaths.add(path);
                    selectedVideos.add(id);
                }
                // index < 0 means the video was just added, so the mark turns on; otherwise it was
                // removed.
                check.setSelected(index < 0);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedPaths, selectedVideos);
                }
            }
        });
    }
}
