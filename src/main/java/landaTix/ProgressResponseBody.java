/*
 * Wraps an OkHttp response body so that reading it reports progress to a ProgressListener.
 * contentLength and contentType are passed straight through from the wrapped body. source()
 * builds, once, a buffered source over a forwarding source that keeps a running byte total and
 * calls the listener after every read.
 */
package landaTix;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 将原body的source封装为自定义source，用原body的contentLength，contentType和新的source构成ProgressResponseBody，
 * 读取时通过ProgressListener回调进度。
 */

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody body;
    public ProgressListener listener; // 接口回调
    public BufferedSource bufferedSource; // 缓冲流

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.body = responseBody;
        this.listener = listener;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // super.read returns -1 at end of stream. That adds 0 to the total and sends
                // done=true. For an 8292-byte body read as 8192 bytes, then 100, then -1, the
                // listener gets (8192, 8292, false), (8292, 8292, false), (8292, 8292, true).
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                if (listener != null)
                    listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built lazily once, so every caller shares one buffered source and one byte counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }
}
