package com.galdador.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's calls for the claims, duty lines and policies. A claim's state follows its
 * queue code: Q3011 and Q3021 are closed (已结案), T3011 is returned (已退件), any other is in
 * progress (处理中). Only the logged-in user's members are served.
 */
final class ClaimCalls {
    private ClaimCalls() {
    }

    static String state(String queueCode) {
        if ("Q3011".equals(queueCode) || "Q3021".equals(queueCode)) {
            return "已结案";
        }
        return "T3011".equals(queueCode) ? "已退件" : "处理中";
    }

    /** The member, when it is one of the logged-in user's; refused otherwise. */
    static JsonObject member(StubServer s, StubServer.Call c, String memeKy) {
        String ususKy = StubServer.text(c.user(), "USUS_KY");
        JsonObject member = s.find("members", "MEME_KY", memeKy);
        if (member == null || !ususKy.equals(StubServer.text(member, "USUS_KY"))) {
            throw new StubServer.Refusal("被保人不存在");
        }
        return member;
    }

    /** A date "y-M-d" (padded or not) as yyyyMMdd; empty is the given open end. */
    static int day(String date, int open) {
        if (StubServer.isEmpty(date)) {
            return open;
        }
        String[] parts = date.trim().split("-");
        try {
            if (parts.length != 3) {
                throw new NumberFormatException(date);
            }
            return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            throw new StubServer.Refusal("日期格式不正确: " + date);
        }
    }

    static void register(StubServer s) {
        s.on("getClaimInfo", c -> {
            JsonObject member = member(s, c, c.str("MEME_KY"));
            String state = c.str("STATE") == null ? "" : c.str("STATE");
            if (!state.isEmpty() && !state.equals("处理中") && !state.equals("已结案") && !state.equals("已退件")) {
                throw new StubServer.Refusal("案件状态不正确");
            }
            int from = day(c.str("DT_START"), 0);
            int to = day(c.str("DT_END"), 99999999);
            String policy = c.str("PLPL_ID");
            List<JsonObject> found = new ArrayList<>();
            // A claim is found when its visit period overlaps the asked dates.
            for (JsonObject claim : s.where("claims", "MEME_KY", c.str("MEME_KY"))) {
                String code = StubServer.text(claim, "SYSV_QUEUE_CODE");
                if ((state.isEmpty() || state.equals(state(code)))
                        && day(StubServer.text(claim, "VISIT_FRM_DT"), 0) <= to
                        && day(StubServer.text(claim, "VISIT_TO_DT"), 0) >= from
                        && (StubServer.isEmpty(policy) || policy.equals(StubServer.text(claim, "PLPL_ID")))) {
                    JsonObject reply = claim.deepCopy();
                    reply.add("MEME_NAME", member.get("MEME_NAME"));
                    reply.addProperty("SYSV_QUEUE_DESC", state(code));
                    found.add(reply);
                }
            }
            found.sort((a, b) -> StubServer.text(b, "VISIT_FRM_DT").compareTo(StubServer.text(a, "VISIT_FRM_DT")));
            return found;
        });
        s.on("getDutyInfo", c -> {
            JsonObject claim = s.find("claims", "CLIM_KY", c.str("CLIM_KY"));
            if (claim == null) {
                throw new StubServer.Refusal("案件不存在");
            }
            member(s, c, StubServer.text(claim, "MEME_KY"));
            return s.where("duties", "CLIM_KY", c.str("CLIM_KY"));
        });
        s.on("getPolicyInfo", c -> {
            member(s, c, c.str("MEME_KY"));
            return s.where("policies", "MEME_KY", c.str("MEME_KY"));
        });
    }
}
