package com.galdador.ehealth.response;

import java.io.Serializable;

/**
 * A server reply: every reply carries Result. Replies with data extend this class.
 */
public class ResultResponse implements Serializable {
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        this.Result = result;
    }

    /**
     * ResultCode 0 means success; any other code comes with the server's message in ResultDesc.
     */
    public static class Result implements Serializable {
        private int ResultCode;
        private String ResultDesc;

        public int getResultCode() {
            return ResultCode;
        }

        public String getResultDesc() {
            return ResultDesc;
        }
    }
}
