/*
 * Carries one bank account record as seven strings with a getter and setter each; every setter
 * stores its argument unchanged, with no check for null, empty or format.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * The user's bank account record. DATA_TMP1 carries the phone number.
 */
public class TBankInfo implements Serializable {
    /**
     * CON_KY also appears under the same name in TUserReportConfigInfo and TReportCaseInfo, but no
     * code here links those classes.
     */
    private String CON_KY;
    private String ACCT_BANK_CODE;
    private String ACCT_BANK_NAME;
    private String ACCT_BANKSITE;
    private String ACCT_NAME;
    /**
     * The account number is text, so leading zeros survive, which a numeric type would drop.
     */
    private String ACCT_NO;
    /**
     * No serialVersionUID is declared, so adding or removing fields or public methods changes the
     * computed one, and copies saved before the change then fail to read.
     */
    private String DATA_TMP1;

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

    public String getACCT_BANK_CODE() {
        return ACCT_BANK_CODE;
    }

    public void setACCT_BANK_CODE(String ACCT_BANK_CODE) {
        this.ACCT_BANK_CODE = ACCT_BANK_CODE;
    }

    public String getACCT_BANK_NAME() {
        return ACCT_BANK_NAME;
    }

    public void setACCT_BANK_NAME(String ACCT_BANK_NAME) {
        this.ACCT_BANK_NAME = ACCT_BANK_NAME;
    }

    public String getACCT_BANKSITE() {
        return ACCT_BANKSITE;
    }

    public void setACCT_BANKSITE(String ACCT_BANKSITE) {
        this.ACCT_BANKSITE = ACCT_BANKSITE;
    }

    public String getACCT_NAME() {
        return ACCT_NAME;
    }

    public void setACCT_NAME(String ACCT_NAME) {
        this.ACCT_NAME = ACCT_NAME;
    }

    public String getACCT_NO() {
        return ACCT_NO;
    }

    public void setACCT_NO(String ACCT_NO) {
        this.ACCT_NO = ACCT_NO;
    }

    public String getDATA_TMP1() {
        return DATA_TMP1;
    }

    public void setDATA_TMP1(String DATA_TMP1) {
        this.DATA_TMP1 = DATA_TMP1;
    }
}
