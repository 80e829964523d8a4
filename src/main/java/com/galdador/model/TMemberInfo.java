/*
 * Holds one member as a key, a name and a certificate number, all strings set and read without
 * checks.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * An insured member of the logged-in user.
 */
public class TMemberInfo implements Serializable {
    private String MEME_KY;
    private String MEME_NAME;
    /**
     * TReportCaseInfo keeps this value as MEME_CERT_ID, without _NUM, so a copy between the two
     * must map this field by hand.
     */
    private String MEME_CERT_ID_NUM;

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

    public String getMEME_CERT_ID_NUM() {
        return MEME_CERT_ID_NUM;
    }

    public void setMEME_CERT_ID_NUM(String MEME_CERT_ID_NUM) {
        this.MEME_CERT_ID_NUM = MEME_CERT_ID_NUM;
    }
}
