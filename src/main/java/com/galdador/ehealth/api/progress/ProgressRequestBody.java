/*
 * Wraps another request body so that each chunk written to the network sink is counted and
 * reported to a ProgressListener. Content type and length come straight from the wrapped body, and
 * writeTo sends the wrapped body's bytes through a counting sink before they reach the real one.
 */
package com.galdador.ehealth.api.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that tells its ProgressListener how many bytes have been written.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // This is read once per write. OkHttp reports -1 for an unknown length, and in that case
        // done is never true.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // For example, with a total of 10000 written in chunks of 8192 and 1808, the
                // listener gets (8192, 10000, false) and then (10000, 10000, true).
                listener.update(written, total, written == total);
            }
        });
        body.writeTo(counting);
        // Without this flush, the bytes still held in the buffer would reach neither the sink nor
        // the listener.
        counting.flush();
    }
}
