package com.galdador.ehealth.api.progress;

/**
 * Told how many bytes of a request body have been written.
 */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
