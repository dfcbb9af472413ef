package landaTix;

/**
 * Reports running totals of bytes read, with done set to true at end of stream.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
