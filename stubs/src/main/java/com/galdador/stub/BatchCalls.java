package com.galdador.stub;

/**
 * The stub server's calls for the batches and groups.
 */
final class BatchCalls {
    private BatchCalls() {
    }

    static void register(StubServer s) {
    }
}
