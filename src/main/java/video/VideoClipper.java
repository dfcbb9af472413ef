/*
 * Copies a time window of a recorded video into a new MPEG-4 file. It reads encoded samples with
 * MediaExtractor and writes them unchanged through MediaMuxer. The setters must be called before
 * clip, which opens the input and output on the caller's thread and runs the copy on a new thread.
 * The listener is called from that thread whether the copy succeeded or failed. The filter type is
 * stored, but the copy never reads it.
 */
package video;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dalretec.record.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cuts a time range out of a recorded video into a new mp4 on a worker thread, copying the
 * encoded audio and video samples as they are, and reports the end through OnFinishListener.
 * The filter type is kept with the job; the samples are not re-encoded.
 */
public class VideoClipper {

    public interface OnFinishListener {
        void onFinish();
    }

    private String inputVideoPath;
    private String outputVideoPath;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private OnFinishListener onFinishListener;

    public void setInputVideoPath(String path) {
        this.inputVideoPath = path;
    }

    public void setOutputVideoPath(String path) {
        this.outputVideoPath = path;
    }

    public void setFilterType(MagicFilterType type) {
        this.filterType = type;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /**
     * Copies [startMs, startMs + durationMs) of the input to the output. The input is opened
     * here, so an unreadable file throws at once; the copy itself runs on a new thread.
     */
    public void clip(final long startMs, final long durationMs) throws IOException {
        final MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inputVideoPath);
        // Parent folders of the output are created before the muxer opens the file, so the output
        // can go into a folder that does not exist yet.
        File out = new File(outputVideoPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        final MediaMuxer muxer = new MediaMuxer(outputVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Milliseconds are turned into microseconds, the unit of extractor sample
                    // times. For example, a start of 2000 ms and a duration of 3000 ms give
                    // 2,000,000 to 5,000,000 us.
                    copy(extractor, muxer, startMs * 1000, (startMs + durationMs) * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both objects are released and the listener is called even after a failure,
                    // so onFinish alone does not mean the output is complete.
                    extractor.release();
                    try {
                        muxer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                }
            }
        }).start();
    }

    @SuppressLint("WrongConstant")
    private static void copy(MediaExtractor extractor, MediaMuxer muxer, long startUs, long endUs) {
        int trackCount = extractor.getTrackCount();
        int[] muxerTracks = new int[trackCount];
        // The copy buffer starts at 1 MiB and grows to the largest max input size that any kept
        // track declares.
        int bufferSize = 1024 * 1024;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // The value -1 marks tracks that are neither audio nor video. They are not selected,
            // so their samples are not read, and the check in the loop skips them as well.
            muxerTracks[i] = -1;
            if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                extractor.selectTrack(i);
                muxerTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The muxer must be started after every track is added and before any sample is written.
        muxer.start();
        // Seeking to the previous sync sample makes the copy begin at a key frame at or before
        // startUs, so the first samples can have times earlier than startUs.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            long time = extractor.getSampleTime();
            // The first sample later than endUs ends the copy for every track at once. A sample at
            // exactly endUs is still written.
            if (time > endUs) {
                break;
            }
            int track = extractor.getSampleTrackIndex();
            if (track >= 0 && muxerTracks[track] >= 0) {
                info.offset = 0;
                info.size = size;
                // Times are shifted so the clip starts near zero, and samples from before startUs
                // are clamped to 0. For example, with startUs 2,000,000, a key frame at 1,600,000
                // gets 0 and a sample at 2,500,000 gets 500,000.
                info.presentationTimeUs = Math.max(0, time - startUs);
                // Extractor sample flags, such as the sync flag, are passed to the muxer
                // unchanged.
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(muxerTracks[track], buffer, info);
            }
            extractor.advance();
        }
        muxer.stop();
    }
}
