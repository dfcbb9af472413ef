/*
 * Lets the user pick videos from the device's external media store and sends their file paths on
 * to VideoConnectActivityRecord. A CursorLoader queries the store under loader id 0, and each
 * finished load feeds its cursor into a MediaSelectAdapter shown in the grid. The adapter reports
 * selection changes back, which enable the title-bar confirm text, set its count and store the
 * chosen lists. Tapping that text starts the next screen with the paths and closes this one.
 */
package com.dalretec.record.activity;

import adapter.MediaSelectAdapter;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pingan.baselibs.base.RootActivity;
import com.dalretec.record.R;
import com.dalretec.record.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectVideoActivity extends RootActivity implements LoaderManager.LoaderCallbacks<Cursor>, MediaSelectAdapter.SelectionListener, View.OnClickListener {

    public GridView gridView;

    public MediaSelectAdapter mediaAdapter;

    /**
     * Selection limit read from the "max_size" extra and given to the adapter when it is built;
     * stays -1 when the extra is absent.
     */
    public int maxSize = -1;

    public TitleView titleView;
    public TextView rightText;

    /**
     * Last non-empty lists reported by the adapter; onClick reads them to decide whether to go on.
     */
    public List selectedVideos, selectedPaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_select_video);
        gridView = findViewById(R.id.gridview_media_video);
        titleView = findViewById(R.id.title_media_video);
        rightText = findViewById(R.id.tv_title_bar_right_text);
        rightText.setOnClickListener(this);
        initView();
        initData();
    }

    public final void initView() {
        // Starts in the colour used for an empty selection, the same one onSelectionChanged sets
        // when nothing is chosen.
        rightText.setTextColor(getResources().getColor(R.color.iTextColor5));
    }

    public final void initData() {
        maxSize = getIntent().getIntExtra("max_size", -1);
        // Id 0 must match the id passed to destroyLoader in onDestroy.
        getLoaderManager().initLoader(0, null, this);
        titleView.setBtnLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaSelectVideoActivity.this.finish();
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Asks only for the file path and row id, with the newest videos first by date added.
        return new CursorLoader(getApplicationContext(), videoUri,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty result sets no adapter; an existing adapter takes the new cursor so
        // the grid empties.
        if (data != null && data.getCount() > 0) {
            // The adapter is built once, from the first non-empty cursor; later loads swap their
            // cursor into it, so its listeners and max size carry over.
            if (mediaAdapter == null) {
                mediaAdapter = new MediaSelectAdapter(getApplicationContext(), data);
                mediaAdapter.setSelectionListener(this);
                mediaAdapter.setChangeListener(this);
                mediaAdapter.setMaxSize(maxSize);
            } else {
                mediaAdapter.swapCursor(data);
            }
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(mediaAdapter);
            }
            mediaAdapter.notifyDataSetChanged();
        } else if (mediaAdapter != null) {
            mediaAdapter.swapCursor(data);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mediaAdapter != null) {
            mediaAdapter.swapCursor(null);
        }
    }

    @Override
    public void onSelectionChanged(List paths, List selectedVideos) {
        // Both lists empty means nothing is chosen, so the confirm text is disabled and the count
        // hidden.
        if (paths.isEmpty() && selectedVideos.isEmpty()) {
            rightText.setClickable(false);
            rightText.setTextColor(getResources().getColor(R.color.iTextColor5));
            titleView.setTvRightNumVisibile(View.INVISIBLE);
        } else {
            rightText.setClickable(true);
            rightText.setTextColor(getResources().getColor(R.color.iTextColor6));
            this.selectedPaths = paths;
            this.selectedVideos = selectedVideos;
            // The badge counts paths, not video entries.
            titleView.setTvRightNum(paths.size() + "");
        }
    }

    @Override
    public void onDestroy() {
        // Drops the loader and its cursor before teardown, and clears Glide's in-memory image
        // cache.
        getLoaderManager().destroyLoader(0);
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if ((selectedPaths == null || selectedPaths.isEmpty())
                && (selectedVideos == null || selectedVideos.isEmpty())) {
            Toast.makeText(this, "不选视频是要怎样", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, VideoConnectActivityRecord.class);
            // Only the path list is sent, under "path"; the cast needs the adapter to have
            // supplied an ArrayList.
            intent.putStringArrayListExtra("path", (ArrayList<String>) selectedPaths);
            startActivity(intent);
            finish();
        }
    }
}
