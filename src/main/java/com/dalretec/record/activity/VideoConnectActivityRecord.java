/*
 * Takes a list of video paths from the intent and sends the user to the video post screen with one
 * file. A single path is passed on untouched. Two or more are joined on a worker thread: join()
 * copies each file's audio and video samples into one MPEG-4 muxer, shifting timestamps so the
 * files play back to back. The result goes back to the UI thread, which either opens the post
 * screen with the joined file or shows a failure toast. Both openPost() and the failure branch
 * finish this activity, so it never stays on the back stack.
 */
package com.dalretec.record.activity;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.Toast;

import com.jaltarel.gchat.module.dynamic.PostVideoDynamicActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Joins the picked videos ("path" extra) one after another into one mp4, then opens the video
 * post screen with it. A single video goes on as it is.
 */
public class VideoConnectActivityRecord extends RecordBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty list closes the screen without showing anything.
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("path");
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        if (paths.size() == 1) {
            // A picked gallery video is not ours to delete, hence from_tag 1.
            openPost(paths.get(0), 1);
            return;
        }
        // The loading indicator stays up until the worker posts its result, which calls
        // dismissLoading first on both paths.
        showLoading("视频合成中…", false);
        // The joined file goes to the app cache. Its name carries the current time in
        // milliseconds, so a new join does not reuse the name of an earlier one.
        final File out = new File(getCacheDir(), "video_connect_" + System.currentTimeMillis() + ".mp4");
        // Muxing reads and writes whole files, so it runs off the UI thread. Only the posted
        // Runnable touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    join(paths, out.getAbsolutePath());
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                // ok is assigned in two branches and so cannot be captured by the inner Runnable;
                // this final copy can.
                final boolean joined = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (joined) {
                            // The joined file was written by this activity into its cache, so it
                            // goes on with from_tag 0, unlike a picked gallery video.
                            openPost(out.getAbsolutePath(), 0);
                        } else {
                            Toast.makeText(VideoConnectActivityRecord.this, "视频合成失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Finishes right after starting the post screen, so pressing back there does not return to
     * this empty screen.
     */
    private void openPost(String videoPath, int fromTag) {
        Intent intent = new Intent(this, PostVideoDynamicActivity.class);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("from_tag", fromTag);
        startActivity(intent);
        finish();
    }

    /**
     * Copies the audio and video samples of each file in turn, shifting each file's times by the
     * length of the ones before it. The tracks take the formats of the first file.
     */
    private static void join(ArrayList<String> paths, String output) throws Exception {
        // Each MediaMuxer call below can throw. The finally block releases both the muxer and any
        // open extractor, and the caller turns the exception into the failure toast.
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Maps "video" and "audio" to muxer track indexes. It is filled only while reading the
        // first file.
        Map<String, Integer> muxerTracks = new HashMap<>();
        // One 2 MiB buffer is reused for every sample of every file.
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Start time of the current file on the output timeline, in microseconds. It grows after
        // each file.
        long offsetUs = 0;
        MediaExtractor extractor = null;
        try {
            for (int p = 0; p < paths.size(); p++) {
                extractor = new MediaExtractor();
                extractor.setDataSource(paths.get(p));
                Map<Integer, Integer> trackMap = new HashMap<>();
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    // Tracks are grouped by the MIME prefix. A track with no MIME type or of any
                    // other kind (for example subtitles) maps to "" and is skipped.
                    String kind = mime == null ? "" : mime.startsWith("video/") ? "video" : mime.startsWith("audio/") ? "audio" : "";
                    if (kind.isEmpty()) {
                        continue;
                    }
                    // Only the first file creates muxer tracks, and later files reuse them by
                    // kind. If the first file has no audio, audio in later files is never
                    // selected, so the output has no sound.
                    if (p == 0) {
                        muxerTracks.put(kind, muxer.addTrack(format));
                    }
                    if (muxerTracks.containsKey(kind)) {
                        extractor.selectTrack(i);
                        trackMap.put(i, muxerTracks.get(kind));
                    }
                }
                // MediaMuxer requires every addTrack before start, so start runs once, right after
                // the first file's tracks are added.
                if (p == 0) {
                    muxer.start();
                }
                // The latest sample time seen in this file, over all selected tracks. It decides
                // where the next file begins.
                long lastUs = 0;
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    // readSampleData returns a negative size once this file has no samples left.
                    if (size < 0) {
                        break;
                    }
                    // Maps the extractor's track index to the muxer track. A sample whose index
                    // has no entry is skipped but still advanced past.
                    Integer track = trackMap.get(extractor.getSampleTrackIndex());
                    if (track != null) {
                        long time = extractor.getSampleTime();
                        lastUs = Math.max(lastUs, time);
                        info.offset = 0;
                        info.size = size;
                        // Example: the first file ends with a sample at 5,000,000 µs, so offsetUs
                        // becomes 5,033,000. The second file's sample at 0 is then written at
                        // 5,033,000.
                        info.presentationTimeUs = offsetUs + time;
                        info.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(track, buffer, info);
                    }
                    extractor.advance();
                }
                // The extractor is released as soon as its file is done. Setting it to null keeps
                // the finally block from releasing it a second time.
                extractor.release();
                extractor = null;
                // The next file starts one frame (about 33 ms) after this one's last sample.
                offsetUs += lastUs + 33000;
            }
            // stop writes out the finished MPEG-4 file. It is reached only when every file was
            // copied without an exception.
            muxer.stop();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
            muxer.release();
        }
    }
}
