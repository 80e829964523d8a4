/*
 * Holds one payee account as ten strings that are set and read back unchanged.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A payee account the user keeps for reports. An empty CON_KY means it is not stored yet.
 */
public class TUserReportConfigInfo implements Serializable {
    /**
     * A new instance holds null here, not an empty string, so a check for a missing key has to
     * handle both cases.
     */
    private String CON_KY;
    /**
     * Every field here has the same name as a field in TReportCaseInfo, which also carries CON_KY
     * and PHONE_NUM; values pass between the two only through setters, one field at a time.
     */
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String ACCOUNT_NAME;
    /**
     * The account number stays text, so leading zeros survive.
     */
    private String ACCOUNT_NO;
    private String ADDRESS;
    private String PHONE_NUM;
    private String ZIP_CODE;
    /**
     * No field is checked for format; an email, zip code or phone number is kept exactly as set,
     * including empty or null values.
     */
    private String EMAIL;

    public String getCON_KY() {
        return CON_KY;
    }

    public void setCON_KY(String CON_KY) {
        this.CON_KY = CON_KY;
    }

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

    public String getBANK_SITE() {
        return BANK_SITE;
    }

    public void setBANK_SITE(String BANK_SITE) {
        this.BANK_SITE = BANK_SITE;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String ACCOUNT_NAME) {
        this.ACCOUNT_NAME = ACCOUNT_NAME;
    }

    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public void setACCOUNT_NO(String ACCOUNT_NO) {
        this.ACCOUNT_NO = ACCOUNT_NO;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String PHONE_NUM) {
        this.PHONE_NUM = PHONE_NUM;
    }

    public String getZIP_CODE() {
        return ZIP_CODE;
    }

    public void setZIP_CODE(String ZIP_CODE) {
        this.ZIP_CODE = ZIP_CODE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }
}
