package com.galdador.stub;

/**
 * The stub server's calls for the pharmacy direct pay.
 */
final class PharmacyCalls {
    private PharmacyCalls() {
    }

    static void register(StubServer s) {
    }
}
