package com.galdador.stub;

import com.google.gson.JsonObject;

/**
 * The stub server's calls for the more tab: the newest version and the chat list.
 */
final class MoreCalls {
    private MoreCalls() {
    }

    static void register(StubServer s) {
        s.on("getNewestVersion", c -> {
            JsonObject newest = null;
            for (JsonObject version : s.table("versions")) {
                if (newest == null || version.get("VERSION_CODE").getAsInt() > newest.get("VERSION_CODE").getAsInt()) {
                    newest = version;
                }
            }
            return newest;
        });
    }
}
