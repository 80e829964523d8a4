package com.galdador.ehealth.response;

/**
 * A server reply with its data.
 */
public class CommonResponse<T> extends ResultResponse {
    private T Data;

    public T getData() {
        return Data;
    }
}
