package com.galdador.stub;

import com.google.gson.JsonObject;

import java.util.List;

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
        s.on("getChatList", c -> {
            String userKy = StubServer.text(c.user(), "USUS_KY");
            String type = c.str("TYPE");
            List<JsonObject> chats = s.where("chats", r -> userKy.equals(StubServer.text(r, "USUS_KY"))
                    && ("ALL".equals(type) || StubServer.text(r, "CHAT_TYPE").equals(type)));
            chats.sort((a, b) -> StubServer.text(b, "LAST_DT").compareTo(StubServer.text(a, "LAST_DT")));
            return chats;
        });
    }
}
