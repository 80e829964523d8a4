package com.galdador.stub;

/**
 * The stub server's calls for the claim report, payee accounts and banks.
 */
final class ReportCalls {
    private ReportCalls() {
    }

    static void register(StubServer s) {
    }
}
