package com.galdador.stub;

import static com.galdador.stub.StubServer.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's calls for the claim report, payee accounts and banks. Reports go through the
 * queues Q1001 (unfinished), Q1031 (returned by the reviewer, with REPT_REVIEW_COMMENT), Q1011
 * (handed in) and Q1041 (closed); only the first two are the user's to change.
 */
final class ReportCalls {
    static final String UNFINISHED = "Q1001";
    static final String RETURNED = "Q1031";
    static final String SUBMITTED = "Q1011";

    private ReportCalls() {
    }

    /** The page's field configs of the company: the DEFAULT rows, overridden by the company's own, by SEQ. */
    static List<JsonObject> fieldConfigs(StubServer s, String compId, String page) {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (String comp : new String[]{"DEFAULT", compId}) {
            for (JsonObject f : s.where("fieldConfigs", r -> comp.equals(text(r, "COMP_ID")) && page != null && page.equals(text(r, "PAGE_NAME")))) {
                byName.put(text(f, "FIELD_NAME"), f);
            }
        }
        List<JsonObject> configs = new ArrayList<>(byName.values());
        configs.sort(Comparator.comparingInt(f -> Integer.parseInt(text(f, "SEQ"))));
        return configs;
    }

    /** The user's report with that key; any other is refused. */
    static JsonObject ownReport(StubServer s, JsonObject user, String reptKy) {
        for (JsonObject r : s.where("reports", "REPT_KY", reptKy)) {
            if (text(user, "USUS_KY").equals(text(r, "USUS_KY"))) {
                return r;
            }
        }
        throw new StubServer.Refusal("报案不存在");
    }

    static boolean open(JsonObject report) {
        return UNFINISHED.equals(text(report, "QUEUE_CODE")) || RETURNED.equals(text(report, "QUEUE_CODE"));
    }

    static void queue(JsonObject report, String code, String desc) {
        report.addProperty("QUEUE_CODE", code);
        report.addProperty("QUEUE_DESC", desc);
    }

    static void log(StubServer s, String reptKy, String desc) {
        JsonObject log = new JsonObject();
        log.addProperty("REPT_KY", reptKy);
        log.addProperty("LOG_DT", StubServer.now());
        log.addProperty("LOG_DESC", desc);
        s.table("reportLogs").add(log);
    }

    static JsonObject ownAccount(StubServer s, JsonObject user, String conKy) {
        for (JsonObject a : s.where("accountConfigs", "CON_KY", conKy)) {
            if (text(user, "USUS_KY").equals(text(a, "USUS_KY"))) {
                return a;
            }
        }
        return null;
    }

    static void register(StubServer s) {
        s.on("getFieldConfig", c -> fieldConfigs(s, text(c.user(), "COMP_ID"), c.str("PAGE_NAME")));
        s.on("getReportList", c -> {
            JsonObject user = c.user();
            List<JsonObject> unfinished = new ArrayList<>();
            List<JsonObject> finished = new ArrayList<>();
            for (JsonObject r : s.where("reports", "USUS_KY", text(user, "USUS_KY"))) {
                (open(r) ? unfinished : finished).add(r);
            }
            JsonObject model = new JsonObject();
            model.add("configs", StubServer.GSON.toJsonTree(fieldConfigs(s, text(user, "COMP_ID"), c.str("PAGE_NAME"))));
            model.add("Table", StubServer.GSON.toJsonTree(unfinished));
            model.add("Table1", StubServer.GSON.toJsonTree(finished));
            return model;
        });
        // Without values it asks whether a new report may be started; with them, whether they pass.
        s.on("reportConfigCheck", c -> {
            JsonObject user = c.user();
            JsonObject rule = s.find("reportRules", "COMP_ID", text(user, "COMP_ID"));
            String amount = c.str("APPL_AMT");
            String member = c.str("MEME_NAME");
            if (c.str("CASE_TYPE") == null && amount == null && member == null) {
                String max = rule == null ? null : text(rule, "MAX_UNFINISHED");
                int count = s.where("reports", r -> text(user, "USUS_KY").equals(text(r, "USUS_KY")) && UNFINISHED.equals(text(r, "QUEUE_CODE"))).size();
                if (max != null && count >= Integer.parseInt(max)) {
                    throw new StubServer.Refusal("您有" + count + "笔未完成的报案，请先完成或删除后再新建报案");
                }
            } else {
                if (s.where("members", r -> text(user, "USUS_KY").equals(text(r, "USUS_KY")) && text(r, "MEME_NAME").equals(member)).isEmpty()) {
                    throw new StubServer.Refusal("被保险人“" + member + "”不在您的保障名单中");
                }
                if (!StubServer.isEmpty(amount)) {
                    double value;
                    try {
                        value = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        throw new StubServer.Refusal("请输入正确的申请金额");
                    }
                    String max = rule == null ? null : text(rule, "MAX_APPL_AMT");
                    if (value <= 0) {
                        throw new StubServer.Refusal("申请金额须大于0");
                    }
                    if (max != null && value > Double.parseDouble(max)) {
                        throw new StubServer.Refusal("单笔报案申请金额不能超过" + max + "元，超出请联系客户经理线下报案");
                    }
                }
            }
            return new StubServer.Reply(rule == null || text(rule, "NOTICE") == null ? "" : text(rule, "NOTICE"), null);
        });
        s.on("saveReport", c -> {
            JsonObject user = c.user();
            JsonObject report = c.obj("report");
            if (report == null) {
                throw new StubServer.Refusal("报案信息为空");
            }
            if (StubServer.isEmpty(text(report, "REPT_KY"))) {
                JsonObject stored = report.deepCopy();
                String key = s.newKey("R");
                stored.addProperty("REPT_KY", key);
                stored.addProperty("USUS_KY", text(user, "USUS_KY"));
                stored.addProperty("COMP_ID", text(user, "COMP_ID"));
                stored.addProperty("REPT_CREATE_USER", text(user, "USUS_ID"));
                stored.addProperty("REPT_CREATE_DT", StubServer.today());
                queue(stored, UNFINISHED, "未完成");
                s.table("reports").add(stored);
                log(s, key, "报案已创建，待上传影像并确认提交");
                return stored;
            }
            JsonObject stored = ownReport(s, user, text(report, "REPT_KY"));
            if (!open(stored)) {
                throw new StubServer.Refusal("报案已提交，不能修改");
            }
            StubServer.update(stored, report, "REPT_KY", "USUS_KY", "COMP_ID", "REPT_CREATE_USER", "REPT_CREATE_DT",
                    "QUEUE_CODE", "QUEUE_DESC", "REPT_REVIEW_COMMENT", "REPT_CONFIRM_DESC");
            if (RETURNED.equals(text(stored, "QUEUE_CODE"))) {
                queue(stored, UNFINISHED, "未完成");
                log(s, text(stored, "REPT_KY"), "已按退回意见修改报案");
            }
            return stored;
        });
        s.on("deleteReport", c -> {
            JsonObject report = ownReport(s, c.user(), c.str("REPT_KY"));
            if (!UNFINISHED.equals(text(report, "QUEUE_CODE"))) {
                throw new StubServer.Refusal("只能删除未完成的报案");
            }
            s.table("reports").remove(report);
            s.table("reportLogs").removeAll(s.where("reportLogs", "REPT_KY", c.str("REPT_KY")));
            return new StubServer.Reply("报案已删除", null);
        });
        s.on("confirmReportInfo", c -> {
            JsonObject report = ownReport(s, c.user(), c.str("REPT_KY"));
            if (!open(report)) {
                throw new StubServer.Refusal("报案已提交，请勿重复提交");
            }
            queue(report, SUBMITTED, "已提交");
            report.addProperty("REPT_CONFIRM_DESC", "您的报案已提交，报案号：" + text(report, "REPT_KY")
                    + "。我们将在5个工作日内完成审核，审核进度可在报案列表中查看。");
            log(s, text(report, "REPT_KY"), "报案已提交，等待审核");
            return report;
        });
        s.on("getReportLog", c -> {
            ownReport(s, c.user(), c.str("REPT_KY"));
            List<JsonObject> logs = s.where("reportLogs", "REPT_KY", c.str("REPT_KY"));
            logs.sort(Comparator.comparing(l -> text(l, "LOG_DT")));
            return logs;
        });
        s.on("getReportGuide", c -> {
            List<JsonObject> steps = s.where("reportGuides", "COMP_ID", c.str("COMP_ID"));
            if (steps.isEmpty()) {
                steps = s.where("reportGuides", "COMP_ID", "DEFAULT");
            }
            steps.sort(Comparator.comparingInt(g -> Integer.parseInt(text(g, "STEP"))));
            List<String> texts = new ArrayList<>();
            for (JsonObject step : steps) {
                texts.add(text(step, "TEXT"));
            }
            return texts;
        });

        s.on("getAccountConfigList", c -> s.where("accountConfigs", "USUS_KY", text(c.user(), "USUS_KY")));
        s.on("getDefaultAccountConfig", c -> {
            for (JsonObject a : s.where("accountConfigs", "USUS_KY", text(c.user(), "USUS_KY"))) {
                if ("Y".equals(text(a, "IS_DEFAULT"))) {
                    return a;
                }
            }
            return null;
        });
        s.on("getAccountConfig", c -> ownAccount(s, c.user(), c.str("CON_KY")));
        s.on("insertAccountConfig", c -> {
            JsonObject user = c.user();
            JsonObject config = c.obj("config");
            if (config == null || StubServer.isEmpty(text(config, "ACCOUNT_NO"))) {
                throw new StubServer.Refusal("请输入银行账号");
            }
            List<JsonObject> mine = s.where("accountConfigs", "USUS_KY", text(user, "USUS_KY"));
            for (JsonObject a : mine) {
                if (text(config, "ACCOUNT_NO").equals(text(a, "ACCOUNT_NO"))) {
                    throw new StubServer.Refusal("该账号已添加");
                }
            }
            JsonObject stored = config.deepCopy();
            stored.addProperty("CON_KY", s.newKey("C"));
            stored.addProperty("USUS_KY", text(user, "USUS_KY"));
            stored.addProperty("IS_DEFAULT", mine.isEmpty() ? "Y" : "N");
            s.table("accountConfigs").add(stored);
            return stored;
        });
        s.on("updateAccountConfig", c -> {
            JsonObject config = c.obj("config");
            JsonObject stored = config == null ? null : ownAccount(s, c.user(), text(config, "CON_KY"));
            if (stored == null) {
                throw new StubServer.Refusal("收款信息不存在");
            }
            StubServer.update(stored, config, "CON_KY", "USUS_KY", "IS_DEFAULT");
            return new StubServer.Reply("收款信息已保存", null);
        });
        s.on("getBankList", c -> s.table("banks"));
        s.on("getBankInfo", c -> s.find("bankInfos", "USUS_KY", text(c.user(), "USUS_KY")));
    }
}
