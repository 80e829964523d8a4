package com.galdador.stub;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stub server's calls for the pharmacy direct pay.
 *
 * Activation: the user's YFZF_REGISTER_STATE is R (not activated), E (signed, waiting for the
 * confirm), D (failed) or F (activated, YFZF_MEME_CARD_NO holds the card). saveRegister stores the
 * signed authorization and the phone in the user's "pharmacyRegisters" record; confirmRegister
 * checks the user's identity against the insured members and either gives a card (with the fund of
 * the company's "pharmacyPlans" entry) or fails with the reason. A card's fund left is its TOTAL
 * less its payments ("pharmacyTrans"). Nearby pharmacies are those within NEARBY_METRES.
 */
final class PharmacyCalls {
    static final double NEARBY_METRES = 10000;

    private PharmacyCalls() {
    }

    static void register(StubServer s) {
        s.on("getRegister", c -> info(c.user(), s.find("pharmacyRegisters", "USUS_KY", StubServer.text(c.user(), "USUS_KY"))));
        s.on("saveRegister", c -> {
            JsonObject user = c.user();
            if ("F".equals(StubServer.text(user, "YFZF_REGISTER_STATE"))) {
                throw new StubServer.Refusal("您已开通药房直付");
            }
            if (c.file == null || c.file.length == 0) {
                throw new StubServer.Refusal("请签署授权书");
            }
            String phone = c.str("YFZF_MEME_MOBILE_PHONE");
            if (StubServer.isEmpty(phone)) {
                throw new StubServer.Refusal("请输入手机号!");
            }
            String ususKy = StubServer.text(user, "USUS_KY");
            JsonObject register = s.find("pharmacyRegisters", "USUS_KY", ususKy);
            if (register == null) {
                register = new JsonObject();
                register.addProperty("USUS_KY", ususKy);
                s.table("pharmacyRegisters").add(register);
            }
            register.addProperty("YFZF_MEME_MOBILE_PHONE", phone);
            register.addProperty("AUTHORIZATION_IMAGE", c.saveFile("authorization_" + ususKy + ".png"));
            register.addProperty("COMMENT", "授权书已签署，激活尚未确认");
            register.addProperty("APPLY_DT", StubServer.now());
            user.addProperty("YFZF_REGISTER_STATE", "E");
            return info(user, register);
        });
        s.on("confirmRegister", c -> {
            JsonObject user = c.user();
            JsonObject register = s.find("pharmacyRegisters", "USUS_KY", StubServer.text(user, "USUS_KY"));
            if (register == null || !"E".equals(StubServer.text(user, "YFZF_REGISTER_STATE"))) {
                throw new StubServer.Refusal("请先签署授权书");
            }
            if (!StubServer.text(register, "YFZF_MEME_MOBILE_PHONE").equals(c.str("YFZF_MEME_MOBILE_PHONE"))) {
                throw new StubServer.Refusal("手机号与授权书上的不一致");
            }
            JsonObject plan = s.find("pharmacyPlans", "COMP_ID", StubServer.text(user, "COMP_ID"));
            String reason = plan == null ? "您所在的公司未开通药房直付" : identityFault(s, user);
            if (reason != null) {
                user.addProperty("YFZF_REGISTER_STATE", "D");
                register.addProperty("COMMENT", reason);
                return new StubServer.Reply(reason, info(user, register));
            }
            String cardNo = s.newKey("622200000000");
            JsonObject fund = new JsonObject();
            fund.addProperty("CARD_NO", cardNo);
            fund.addProperty("FUND_NAME", StubServer.text(plan, "FUND_NAME"));
            fund.addProperty("TOTAL", StubServer.text(plan, "TOTAL"));
            s.table("pharmacyFunds").add(fund);
            user.addProperty("YFZF_MEME_CARD_NO", cardNo);
            user.addProperty("YFZF_REGISTER_STATE", "F");
            String comment = "激活成功，您的直付卡号为" + cardNo;
            register.addProperty("COMMENT", comment);
            return new StubServer.Reply(comment, info(user, register));
        });
        s.on("queryUserFund", c -> {
            String cardNo = card(c);
            List<JsonObject> funds = new ArrayList<>();
            for (JsonObject stored : s.where("pharmacyFunds", "CARD_NO", cardNo)) {
                BigDecimal left = new BigDecimal(StubServer.text(stored, "TOTAL"));
                for (JsonObject trans : s.where("pharmacyTrans", "CARD_NO", cardNo)) {
                    left = left.subtract(new BigDecimal(StubServer.text(trans, "TRANS_AMT")));
                }
                JsonObject fund = new JsonObject();
                fund.addProperty("FUND_NAME", StubServer.text(stored, "FUND_NAME"));
                fund.addProperty("Amt", left.setScale(2).toPlainString());
                funds.add(fund);
            }
            int size = Integer.parseInt(c.str("SIZE"));
            int from = Math.min(funds.size(), (Integer.parseInt(c.str("PAGE")) - 1) * size);
            return funds.subList(from, Math.min(funds.size(), from + size));
        });
        s.on("queryTrans", c -> {
            List<JsonObject> trans = s.where("pharmacyTrans", "CARD_NO", card(c));
            trans.sort(Comparator.comparing((JsonObject t) -> StubServer.text(t, "TRANS_DT")).reversed());
            return trans;
        });
        s.on("getNearbyPharmacies", c -> {
            c.user(); // only for a logged-in user
            double lat = Double.parseDouble(c.str("LATITUDE"));
            double lng = Double.parseDouble(c.str("LONGITUDE"));
            List<JsonObject> nearby = new ArrayList<>();
            for (JsonObject pharmacy : s.table("pharmacies")) {
                double distance = distance(lat, lng, pharmacy.get("LATITUDE").getAsDouble(), pharmacy.get("LONGITUDE").getAsDouble());
                if (distance <= NEARBY_METRES) {
                    JsonObject copy = pharmacy.deepCopy();
                    copy.addProperty("DISTANCE", Math.round(distance));
                    nearby.add(copy);
                }
            }
            nearby.sort(Comparator.comparing((JsonObject p) -> p.get("DISTANCE").getAsLong()));
            return nearby;
        });
    }

    /** The activation as the app sees it. */
    private static JsonObject info(JsonObject user, JsonObject register) {
        JsonObject info = new JsonObject();
        info.addProperty("YFZF_REGISTR_STATE", StubServer.text(user, "YFZF_REGISTER_STATE"));
        info.addProperty("COMMENT", register == null ? null : StubServer.text(register, "COMMENT"));
        info.addProperty("AUTHORIZATION_IMAGE", register == null ? null : StubServer.text(register, "AUTHORIZATION_IMAGE"));
        return info;
    }

    /** Why the user's identity does not check out, or null when an insured member matches it. */
    private static String identityFault(StubServer s, JsonObject user) {
        String certNo = StubServer.text(user, "USUS_CERT_NO");
        if (StubServer.isEmpty(certNo)) {
            return "证件号码为空，无法核实身份";
        }
        String name = StubServer.text(user, "USUS_NAME");
        List<JsonObject> members = s.where("members", m -> StubServer.text(user, "USUS_KY").equals(StubServer.text(m, "USUS_KY"))
                && name != null && name.equals(StubServer.text(m, "MEME_NAME"))
                && certNo.equalsIgnoreCase(StubServer.text(m, "MEME_CERT_ID_NUM")));
        return members.isEmpty() ? "未找到与您姓名和证件号码一致的参保人" : null;
    }

    /**
     * The card asked for, which must be the user's own; without one, the card of the session's user.
     */
    private static String card(StubServer.Call c) {
        String own = StubServer.text(c.user(), "YFZF_MEME_CARD_NO");
        String cardNo = StubServer.isEmpty(c.str("CARD_NO")) ? own : c.str("CARD_NO");
        if (StubServer.isEmpty(cardNo) || !cardNo.equals(own)) {
            throw new StubServer.Refusal("您尚未开通药房直付");
        }
        return cardNo;
    }

    /** The great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
