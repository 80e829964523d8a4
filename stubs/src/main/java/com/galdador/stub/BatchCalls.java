package com.galdador.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The stub server's calls for the batches and groups. A user sees only his company's records.
 */
final class BatchCalls {
    private BatchCalls() {
    }

    static void register(StubServer s) {
        s.on("getGroupList", c -> {
            String comp = StubServer.text(c.user(), "COMP_ID");
            String name = c.str("GPGP_NAME") == null ? "" : c.str("GPGP_NAME");
            List<String> managers = StubServer.isEmpty(c.str("MNG_LIST")) ? null : Arrays.asList(c.str("MNG_LIST").split("\\s*,\\s*"));
            return s.where("groups", g -> comp.equals(StubServer.text(g, "COMP_ID"))
                    && StubServer.text(g, "GPGP_NAME").contains(name)
                    && (managers == null || managers.contains(StubServer.text(g, "MNG_ID"))));
        });
        s.on("getBatchInfoList", c -> {
            String comp = StubServer.text(c.user(), "COMP_ID");
            String start = c.str("DT_START");
            String end = c.str("DT_END");
            List<JsonObject> found = s.where("batches", b -> comp.equals(StubServer.text(b, "COMP_ID"))
                    && StubServer.text(b, "GPGP_KY").equals(c.str("GPGP_KY"))
                    && StubServer.text(b, "PLPL_ID").equals(c.str("PLPL_ID"))
                    && (StubServer.isEmpty(start) || StubServer.text(b, "CREATE_DT").compareTo(start) >= 0)
                    && (StubServer.isEmpty(end) || StubServer.text(b, "CREATE_DT").compareTo(end) <= 0));
            // Newest first: the batch number holds the date and the day's sequence.
            found.sort((a, b) -> StubServer.text(b, "CLBC_BATCH_ID").compareTo(StubServer.text(a, "CLBC_BATCH_ID")));
            return found;
        });
        s.on("saveBatchInfo", c -> {
            JsonObject user = c.user();
            JsonObject batch = c.obj("batch");
            if (batch == null || s.find("groups", "GPGP_KY", StubServer.text(batch, "GPGP_KY")) == null) {
                throw new StubServer.Refusal("请选择团体");
            }
            if (!StubServer.isEmpty(StubServer.text(batch, "MBBC_KY"))) {
                JsonObject stored = batchOf(s, c);
                // A handed-in batch is not changed; it comes back as stored, to be shown read-only.
                if (!"Q1001".equals(StubServer.text(stored, "SYSV_QUEUE"))) {
                    return new StubServer.Reply("该批次已提交，不可修改", stored);
                }
                StubServer.update(stored, batch, "CLBC_KY", "MBBC_KY", "CLBC_BATCH_ID", "SYSV_QUEUE", "CREATE_DT", "CREATE_USER", "COMP_ID");
                return stored;
            }
            JsonObject stored = batch.deepCopy();
            String prefix = "PC" + new SimpleDateFormat("yyyyMMdd").format(new Date());
            int seq = 1;
            while (s.find("batches", "CLBC_BATCH_ID", String.format("%s%03d", prefix, seq)) != null) {
                seq++;
            }
            stored.addProperty("CLBC_KY", s.newKey("CB"));
            stored.addProperty("MBBC_KY", s.newKey("MB"));
            stored.addProperty("CLBC_BATCH_ID", String.format("%s%03d", prefix, seq));
            stored.addProperty("SYSV_QUEUE", "Q1001");
            stored.addProperty("CREATE_DT", StubServer.today());
            stored.addProperty("CREATE_USER", StubServer.text(user, "USUS_ID"));
            stored.addProperty("COMP_ID", StubServer.text(user, "COMP_ID"));
            s.table("batches").add(stored);
            return stored;
        });
        s.on("deleteBatchInfo", c -> {
            JsonObject batch = batchOf(s, c);
            if (!"Q1001".equals(StubServer.text(batch, "SYSV_QUEUE"))) {
                throw new StubServer.Refusal("该批次已提交，不可删除");
            }
            s.table("batches").remove(batch);
            return new StubServer.Reply("删除成功", null);
        });
        s.on("submitBatchInfo", c -> {
            c.user();
            JsonObject batch = s.find("batches", "MBBC_KY", c.str("MBBC_KY"));
            if (batch == null) {
                throw new StubServer.Refusal("批次不存在");
            }
            if (!"Q1001".equals(StubServer.text(batch, "SYSV_QUEUE"))) {
                throw new StubServer.Refusal("该批次已提交");
            }
            batch.addProperty("SYSV_QUEUE", "Q1002");
            return batch;
        });
    }

    /** The user's company's batch of the call's MBBC_KY (or its batch's); refused when there is none. */
    private static JsonObject batchOf(StubServer s, StubServer.Call c) {
        String key = c.obj("batch") != null ? StubServer.text(c.obj("batch"), "MBBC_KY") : c.str("MBBC_KY");
        JsonObject batch = s.find("batches", "MBBC_KY", key);
        if (batch == null || !StubServer.text(c.user(), "COMP_ID").equals(StubServer.text(batch, "COMP_ID"))) {
            throw new StubServer.Refusal("批次不存在");
        }
        return batch;
    }
}
