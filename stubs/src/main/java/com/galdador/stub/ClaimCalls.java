package com.galdador.stub;

/**
 * The stub server's calls for the claims, duty lines and policies.
 */
final class ClaimCalls {
    private ClaimCalls() {
    }

    static void register(StubServer s) {
    }
}
