/*
 * Wraps another request body, passing through its content type and length, and counts the bytes as
 * the body is written. writeTo places a forwarding sink between the delegate and OkHttp's sink;
 * after each write it adds the byte count and reports the running total and the length to the
 * listener.
 */
package app.http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度请求体：ProgressRequestBody
 */

public class ProgressRequestBody extends RequestBody {
    protected RequestBody requestBody;
    protected ProgressListener listener;
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        // An IOException from the delegate is reported as -1, which OkHttp treats as unknown
        // length.
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink is created on each writeTo, so the count starts at zero again if the
        // body is written again.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // The flush pushes the remaining buffered bytes through the counting sink before
        // returning; without it the last chunk could go uncounted.
        bufferedSink.flush();
    }


    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // contentLength() asks the delegate each time a chunk is written.
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }
}
