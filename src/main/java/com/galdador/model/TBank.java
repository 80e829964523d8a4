/*
 * Holds one bank as a code and a display name, both plain strings that stay null until set;
 * nothing here checks or links the two.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A bank the payee account can be opened with.
 */
public class TBank implements Serializable {
    private String BANK_CODE;
    private String BANK_NAME;

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }
}
