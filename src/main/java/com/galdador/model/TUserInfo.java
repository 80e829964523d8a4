/*
 * Holds the user as seventeen strings with a getter and setter each; every setter stores its
 * argument as given, and nothing here fills, hashes or cross-checks a field.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * The logged-in user (or the one being registered). USUS_PWD holds the MD5 of the password.
 */
public class TUserInfo implements Serializable {
    /**
     * USUS_KY and USUS_ID are two separate values; neither is derived from the other.
     */
    private String USUS_KY;
    private String USUS_ID;
    /**
     * setUSUS_PWD does no hashing itself, so its caller must pass a digest that is already
     * computed; if plain text is passed, plain text is stored.
     */
    private String USUS_PWD;
    private String USUS_NAME;
    private String USUS_CERT_NO;
    /**
     * TUserReportConfigInfo has its own PHONE_NUM, EMAIL, ADDRESS and ZIP_CODE fields, and nothing
     * here copies values between the two classes.
     */
    private String USUS_MOBILE;
    private String USUS_EMAIL;
    private String USUS_ADDR;
    private String USUS_ZIP;
    /**
     * The manager pair has the USUS_ prefix here, while TReportCaseInfo names its pair MNG_ID and
     * MNG_NAME, so a copy must map the names by hand.
     */
    private String USUS_MNG_ID;
    private String USUS_MNG_NAME;
    /**
     * MEME_KY matches TMemberInfo's field by name, but this class holds only the key, not the
     * member's name.
     */
    private String MEME_KY;
    private String COMP_ID;
    private String COMP_NAME;
    /**
     * Only the group's name is kept here, with no key like TGroupInfo's GPGP_KY.
     */
    private String GPGP_NAME;
    /**
     * This field is spelled REGISTER, while PharmacyRegisterInfo's field is YFZF_REGISTR_STATE, so
     * the two do not match by name; any string is accepted here.
     */
    private String YFZF_REGISTER_STATE;
    /**
     * The card number is kept as text, so leading zeros are preserved.
     */
    private String YFZF_MEME_CARD_NO;

    public String getUSUS_KY() {
        return USUS_KY;
    }

    public void setUSUS_KY(String USUS_KY) {
        this.USUS_KY = USUS_KY;
    }

    public String getUSUS_ID() {
        return USUS_ID;
    }

    public void setUSUS_ID(String USUS_ID) {
        this.USUS_ID = USUS_ID;
    }

    public String getUSUS_PWD() {
        return USUS_PWD;
    }

    public void setUSUS_PWD(String USUS_PWD) {
        this.USUS_PWD = USUS_PWD;
    }

    public String getUSUS_NAME() {
        return USUS_NAME;
    }

    public void setUSUS_NAME(String USUS_NAME) {
        this.USUS_NAME = USUS_NAME;
    }

    public String getUSUS_CERT_NO() {
        return USUS_CERT_NO;
    }

    public void setUSUS_CERT_NO(String USUS_CERT_NO) {
        this.USUS_CERT_NO = USUS_CERT_NO;
    }

    public String getUSUS_MOBILE() {
        return USUS_MOBILE;
    }

    public void setUSUS_MOBILE(String USUS_MOBILE) {
        this.USUS_MOBILE = USUS_MOBILE;
    }

    public String getUSUS_EMAIL() {
        return USUS_EMAIL;
    }

    public void setUSUS_EMAIL(String USUS_EMAIL) {
        this.USUS_EMAIL = USUS_EMAIL;
    }

    public String getUSUS_ADDR() {
        return USUS_ADDR;
    }

    public void setUSUS_ADDR(String USUS_ADDR) {
        this.USUS_ADDR = USUS_ADDR;
    }

    public String getUSUS_ZIP() {
        return USUS_ZIP;
    }

    public void setUSUS_ZIP(String USUS_ZIP) {
        this.USUS_ZIP = USUS_ZIP;
    }

    public String getUSUS_MNG_ID() {
        return USUS_MNG_ID;
    }

    public void setUSUS_MNG_ID(String USUS_MNG_ID) {
        this.USUS_MNG_ID = USUS_MNG_ID;
    }

    public String getUSUS_MNG_NAME() {
        return USUS_MNG_NAME;
    }

    public void setUSUS_MNG_NAME(String USUS_MNG_NAME) {
        this.USUS_MNG_NAME = USUS_MNG_NAME;
    }

    public String getMEME_KY() {
        return MEME_KY;
    }

    public void setMEME_KY(String MEME_KY) {
        this.MEME_KY = MEME_KY;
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

    public String getGPGP_NAME() {
        return GPGP_NAME;
    }

    public void setGPGP_NAME(String GPGP_NAME) {
        this.GPGP_NAME = GPGP_NAME;
    }

    public String getYFZF_REGISTER_STATE() {
        return YFZF_REGISTER_STATE;
    }

    public void setYFZF_REGISTER_STATE(String YFZF_REGISTER_STATE) {
        this.YFZF_REGISTER_STATE = YFZF_REGISTER_STATE;
    }

    public String getYFZF_MEME_CARD_NO() {
        return YFZF_MEME_CARD_NO;
    }

    public void setYFZF_MEME_CARD_NO(String YFZF_MEME_CARD_NO) {
        this.YFZF_MEME_CARD_NO = YFZF_MEME_CARD_NO;
    }
}
