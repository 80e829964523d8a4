package com.galdador.stub;

import com.google.gson.JsonObject;

/**
 * The stub server's calls for the batches and groups.
 */
final class BatchCalls {
    private BatchCalls() {
    }

    static void register(StubServer s) {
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
}
