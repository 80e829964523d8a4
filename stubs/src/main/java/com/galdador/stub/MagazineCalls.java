package com.galdador.stub;

/**
 * The stub server's calls for the health magazine.
 */
final class MagazineCalls {
    private MagazineCalls() {
    }

    static void register(StubServer s) {
    }
}
