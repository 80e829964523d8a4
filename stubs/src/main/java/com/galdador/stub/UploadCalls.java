package com.galdador.stub;

/**
 * The stub server's calls for the image types, stored images and uploads.
 */
final class UploadCalls {
    private UploadCalls() {
    }

    static void register(StubServer s) {
    }
}
