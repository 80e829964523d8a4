/*
 * Holds one report as thirty-three strings, each with a getter and a setter that store and return
 * the value unchanged; nothing converts or validates a field, or relates one field to another.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A self-service claim report: the visit, the insured member, the payee account copied into it,
 * and its queue state. Every value is text, the amount and the counts included.
 */
public class TReportCaseInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the id is computed from the class's shape; adding,
     * removing or retyping fields or public methods makes older serialized copies unreadable, and
     * CacheUtils.readObject then returns null.
     */
    private String REPT_KY;
    private String CASE_TYPE;
    /**
     * The visit period uses the same two names as TClaimInfo; as text, nothing checks that
     * VISIT_FRM_DT is at or before VISIT_TO_DT.
     */
    private String VISIT_FRM_DT;
    private String VISIT_TO_DT;
    /**
     * MEME_KY and MEME_NAME match TMemberInfo by name, but MEME_CERT_ID here is MEME_CERT_ID_NUM
     * there, so a copy from a member must set that field explicitly.
     */
    private String MEME_KY;
    private String MEME_NAME;
    private String MEME_CERT_ID;
    private String DEDE_NAME;
    private String HPHP_NAME;
    /**
     * The amount is text; parse it before doing arithmetic: new BigDecimal("88.00") works, while
     * an empty string throws NumberFormatException.
     */
    private String APPL_AMT;
    /**
     * Both counts are text as well: Integer.parseInt("3") gives 3, while an empty or null value
     * throws NumberFormatException, so check them before parsing.
     */
    private String IMG_COUNT;
    private String CLIV_COUNT;
    /**
     * PHONE_NUM is declared apart from the account block below, but it has the same name as the
     * field in TUserReportConfigInfo.
     */
    private String PHONE_NUM;
    /**
     * COMP_ID and COMP_NAME share their names with TUserInfo's fields; the manager pair here is
     * MNG_ID and MNG_NAME, where TUserInfo uses USUS_MNG_ID and USUS_MNG_NAME.
     */
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NAME;
    private String PLATFORM;
    /**
     * The queue code and its text are independent fields, so updating one does not update the
     * other.
     */
    private String QUEUE_CODE;
    private String QUEUE_DESC;
    private String REPT_CREATE_DT;
    private String REPT_CREATE_USER;
    private String REPT_CONFIRM_DESC;
    private String REPT_REVIEW_COMMENT;
    /**
     * Each field from CON_KY to EMAIL has the same name as one in TUserReportConfigInfo, which
     * also holds PHONE_NUM; the class has no copy method, so values move over one setter at a
     * time, and a field added to one class does not appear in the other.
     */
    private String CON_KY;
    private String BANK_CODE;
    private String BANK_NAME;
    private String BANK_SITE;
    private String ACCOUNT_NAME;
    private String ACCOUNT_NO;
    private String ADDRESS;
    private String ZIP_CODE;
    /**
     * EMAIL, like every field here, is stored as given, with no format check.
     */
    private String EMAIL;

    public String getREPT_KY() {
        return REPT_KY;
    }

    public void setREPT_KY(String REPT_KY) {
        this.REPT_KY = REPT_KY;
    }

    public String getCASE_TYPE() {
        return CASE_TYPE;
    }

    public void setCASE_TYPE(String CASE_TYPE) {
        this.CASE_TYPE = CASE_TYPE;
    }

    public String getVISIT_FRM_DT() {
        return VISIT_FRM_DT;
    }

    public void setVISIT_FRM_DT(String VISIT_FRM_DT) {
        this.VISIT_FRM_DT = VISIT_FRM_DT;
    }

    public String getVISIT_TO_DT() {
        return VISIT_TO_DT;
    }

    public void setVISIT_TO_DT(String VISIT_TO_DT) {
        this.VISIT_TO_DT = VISIT_TO_DT;
    }

    public String getMEME_KY() {
        return MEME_KY;
    }

    public void setMEME_KY(String MEME_KY) {
        this.MEME_KY = MEME_KY;
    }

    public String getMEME_NAME() {
        return MEME_NAME;
    }

    public void setMEME_NAME(String MEME_NAME) {
        this.MEME_NAME = MEME_NAME;
    }

    public String getMEME_CERT_ID() {
        return MEME_CERT_ID;
    }

    public void setMEME_CERT_ID(String MEME_CERT_ID) {
        this.MEME_CERT_ID = MEME_CERT_ID;
    }

    public String getDEDE_NAME() {
        return DEDE_NAME;
    }

    public void setDEDE_NAME(String DEDE_NAME) {
        this.DEDE_NAME = DEDE_NAME;
    }

    public String getHPHP_NAME() {
        return HPHP_NAME;
    }

    public void setHPHP_NAME(String HPHP_NAME) {
        this.HPHP_NAME = HPHP_NAME;
    }

    public String getAPPL_AMT() {
        return APPL_AMT;
    }

    public void setAPPL_AMT(String APPL_AMT) {
        this.APPL_AMT = APPL_AMT;
    }

    public String getIMG_COUNT() {
        return IMG_COUNT;
    }

    public void setIMG_COUNT(String IMG_COUNT) {
        this.IMG_COUNT = IMG_COUNT;
    }

    public String getCLIV_COUNT() {
        return CLIV_COUNT;
    }

    public void setCLIV_COUNT(String CLIV_COUNT) {
        this.CLIV_COUNT = CLIV_COUNT;
    }

    public String getPHONE_NUM() {
        return PHONE_NUM;
    }

    public void setPHONE_NUM(String PHONE_NUM) {
        this.PHONE_NUM = PHONE_NUM;
    }

    public String getCOMP_ID() {
        return COMP_ID;
    }

    public void setCOMP_ID(String COMP_ID) {
        this.COMP_ID = COMP_ID;
    }

    public String getCOMP_NAME() {
        return COMP_NAME;
    }

    public void setCOMP_NAME(String COMP_NAME) {
        this.COMP_NAME = COMP_NAME;
    }

    public String getMNG_ID() {
        return MNG_ID;
    }

    public void setMNG_ID(String MNG_ID) {
        this.MNG_ID = MNG_ID;
    }

    public String getMNG_NAME() {
        return MNG_NAME;
    }

    public void setMNG_NAME(String MNG_NAME) {
        this.MNG_NAME = MNG_NAME;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public String getQUEUE_CODE() {
        return QUEUE_CODE;
    }

    public void setQUEUE_CODE(String QUEUE_CODE) {
        this.QUEUE_CODE = QUEUE_CODE;
    }

    public String getQUEUE_DESC() {
        return QUEUE_DESC;
    }

    public void setQUEUE_DESC(String QUEUE_DESC) {
        this.QUEUE_DESC = QUEUE_DESC;
    }

    public String getREPT_CREATE_DT() {
        return REPT_CREATE_DT;
    }

    public void setREPT_CREATE_DT(String REPT_CREATE_DT) {
        this.REPT_CREATE_DT = REPT_CREATE_DT;
    }

    public String getREPT_CREATE_USER() {
        return REPT_CREATE_USER;
    }

    public void setREPT_CREATE_USER(String REPT_CREATE_USER) {
        this.REPT_CREATE_USER = REPT_CREATE_USER;
    }

    public String getREPT_CONFIRM_DESC() {
        return REPT_CONFIRM_DESC;
    }

    public void setREPT_CONFIRM_DESC(String REPT_CONFIRM_DESC) {
        this.REPT_CONFIRM_DESC = REPT_CONFIRM_DESC;
    }

    public String getREPT_REVIEW_COMMENT() {
        return REPT_REVIEW_COMMENT;
    }

    public void setREPT_REVIEW_COMMENT(String REPT_REVIEW_COMMENT) {
        this.REPT_REVIEW_COMMENT = REPT_REVIEW_COMMENT;
    }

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
