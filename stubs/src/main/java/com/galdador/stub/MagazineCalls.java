package com.galdador.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's calls for the health magazine: the types, the magazines of a type and the
 * search by title.
 */
final class MagazineCalls {
    private MagazineCalls() {
    }

    static void register(StubServer s) {
        s.on("getMagazineTypeList", c -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject type : s.table("magazineTypes")) {
                JsonObject copy = type.deepCopy();
                copy.addProperty("MAGAZINE_COUNT", String.valueOf(s.where("magazines", "TYPE_CODE", StubServer.text(type, "TYPE_CODE")).size()));
                types.add(copy);
            }
            types.sort((a, b) -> StubServer.text(a, "SORT").compareTo(StubServer.text(b, "SORT")));
            return types;
        });
        s.on("getMagazineList", c -> {
            if (s.find("magazineTypes", "TYPE_CODE", c.str("TYPE_CODE")) == null) {
                throw new StubServer.Refusal("期刊类别不存在");
            }
            return withTypeName(s, s.where("magazines", "TYPE_CODE", c.str("TYPE_CODE")));
        });
        s.on("searchMagazine", c -> {
            String keyword = c.str("KEYWORD") == null ? "" : c.str("KEYWORD").trim().toLowerCase();
            return withTypeName(s, s.where("magazines", m -> StubServer.text(m, "TITLE").toLowerCase().contains(keyword)));
        });
    }

    /** The magazines newest first, each with its type's name. */
    private static List<JsonObject> withTypeName(StubServer s, List<JsonObject> magazines) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject magazine : magazines) {
            JsonObject copy = magazine.deepCopy();
            copy.addProperty("TYPE_NAME", StubServer.text(s.find("magazineTypes", "TYPE_CODE", StubServer.text(magazine, "TYPE_CODE")), "TYPE_NAME"));
            found.add(copy);
        }
        found.sort((a, b) -> StubServer.text(b, "PUBLISH_DT").compareTo(StubServer.text(a, "PUBLISH_DT")));
        return found;
    }
}
