/*
 * Serializable holder for one batch record made of 22 string fields, each with a plain getter and
 * setter. Nothing here validates, converts or derives values; every field starts null and keeps
 * whatever a caller last set. Instances can be passed whole wherever Java serialization is used.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure; adding or
 * removing a field or method changes it and makes earlier serialized copies fail to deserialize.
 */
public class TBatchInfo implements Serializable {
    /**
     * No field has a default, so every getter may return null until its setter has been called.
     */
    private String CLBC_KY;
    private String MBBC_KY;
    private String COMP_ID;
    private String COMP_NAME;
    private String MNG_ID;
    private String MNG_NICK_NAME;
    private String CLBC_BATCH_ID;
    private String GPGP_KY;
    private String GPGP_NAME;
    private String SUB_GPGP_KY;
    private String SUB_GPGP_NAME;
    private String PLPL_ID;
    private String SYSV_QUEUE;
    /**
     * The count fields are strings, not numbers; code that needs arithmetic must parse them
     * itself, for example Integer.parseInt("12") gives 12, and must handle null or non-numeric
     * text.
     */
    private String CLBC_ORI_CLAIM_CNT;
    private String CLBC_ORI_PAPER_CNT;
    private String CLBC_SEQ_CNT;
    /**
     * Stored as free text; no date format is imposed or checked here.
     */
    private String CREATE_DT;
    private String CREATE_USER;
    private String CREATE_COMMENT;
    private String COMMENT;
    private String PLATFORM;
    private String SCAN_CITY;

    /**
     * Accessor names repeat the field names exactly, underscores and capitals included, so
     * renaming a field means renaming its getter and setter to keep them paired.
     */
    public String getCLBC_KY() {
        return CLBC_KY;
    }

    /**
     * Setters assign straight through, accepting null or any text without checks.
     */
    public void setCLBC_KY(String CLBC_KY) {
        this.CLBC_KY = CLBC_KY;
    }

    public String getMBBC_KY() {
        return MBBC_KY;
    }

    public void setMBBC_KY(String MBBC_KY) {
        this.MBBC_KY = MBBC_KY;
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

    public String getMNG_NICK_NAME() {
        return MNG_NICK_NAME;
    }

    public void setMNG_NICK_NAME(String MNG_NICK_NAME) {
        this.MNG_NICK_NAME = MNG_NICK_NAME;
    }

    public String getCLBC_BATCH_ID() {
        return CLBC_BATCH_ID;
    }

    public void setCLBC_BATCH_ID(String CLBC_BATCH_ID) {
        this.CLBC_BATCH_ID = CLBC_BATCH_ID;
    }

    public String getGPGP_KY() {
        return GPGP_KY;
    }

    public void setGPGP_KY(String GPGP_KY) {
        this.GPGP_KY = GPGP_KY;
    }

    public String getGPGP_NAME() {
        return GPGP_NAME;
    }

    public void setGPGP_NAME(String GPGP_NAME) {
        this.GPGP_NAME = GPGP_NAME;
    }

    public String getSUB_GPGP_KY() {
        return SUB_GPGP_KY;
    }

    public void setSUB_GPGP_KY(String SUB_GPGP_KY) {
        this.SUB_GPGP_KY = SUB_GPGP_KY;
    }

    public String getSUB_GPGP_NAME() {
        return SUB_GPGP_NAME;
    }

    public void setSUB_GPGP_NAME(String SUB_GPGP_NAME) {
        this.SUB_GPGP_NAME = SUB_GPGP_NAME;
    }

    public String getPLPL_ID() {
        return PLPL_ID;
    }

    public void setPLPL_ID(String PLPL_ID) {
        this.PLPL_ID = PLPL_ID;
    }

    public String getSYSV_QUEUE() {
        return SYSV_QUEUE;
    }

    public void setSYSV_QUEUE(String SYSV_QUEUE) {
        this.SYSV_QUEUE = SYSV_QUEUE;
    }

    public String getCLBC_ORI_CLAIM_CNT() {
        return CLBC_ORI_CLAIM_CNT;
    }

    public void setCLBC_ORI_CLAIM_CNT(String CLBC_ORI_CLAIM_CNT) {
        this.CLBC_ORI_CLAIM_CNT = CLBC_ORI_CLAIM_CNT;
    }

    public String getCLBC_ORI_PAPER_CNT() {
        return CLBC_ORI_PAPER_CNT;
    }

    public void setCLBC_ORI_PAPER_CNT(String CLBC_ORI_PAPER_CNT) {
        this.CLBC_ORI_PAPER_CNT = CLBC_ORI_PAPER_CNT;
    }

    public String getCLBC_SEQ_CNT() {
        return CLBC_SEQ_CNT;
    }

    public void setCLBC_SEQ_CNT(String CLBC_SEQ_CNT) {
        this.CLBC_SEQ_CNT = CLBC_SEQ_CNT;
    }

    public String getCREATE_COMMENT() {
        return CREATE_COMMENT;
    }

    public void setCREATE_COMMENT(String CREATE_COMMENT) {
        this.CREATE_COMMENT = CREATE_COMMENT;
    }

    public String getCREATE_DT() {
        return CREATE_DT;
    }

    public void setCREATE_DT(String CREATE_DT) {
        this.CREATE_DT = CREATE_DT;
    }

    public String getCREATE_USER() {
        return CREATE_USER;
    }

    public void setCREATE_USER(String CREATE_USER) {
        this.CREATE_USER = CREATE_USER;
    }

    public String getPLATFORM() {
        return PLATFORM;
    }

    public void setPLATFORM(String PLATFORM) {
        this.PLATFORM = PLATFORM;
    }

    public String getSCAN_CITY() {
        return SCAN_CITY;
    }

    public void setSCAN_CITY(String SCAN_CITY) {
        this.SCAN_CITY = SCAN_CITY;
    }

    /**
     * COMMENT and CREATE_COMMENT are separate fields; setting one never changes the other.
     */
    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }
}
