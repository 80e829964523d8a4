package com.galdador.model;

import java.io.Serializable;

/**
 * A direct-pay activation: its state ("R", "D", "E" or "F"), the review comment and the
 * stored authorization image.
 */
public class PharmacyRegisterInfo implements Serializable {
    private String YFZF_REGISTR_STATE;
    private String COMMENT;
    private String AUTHORIZATION_IMAGE;

    public String getYFZF_REGISTR_STATE() {
        return YFZF_REGISTR_STATE;
    }

    public void setYFZF_REGISTR_STATE(String YFZF_REGISTR_STATE) {
        this.YFZF_REGISTR_STATE = YFZF_REGISTR_STATE;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getAUTHORIZATION_IMAGE() {
        return AUTHORIZATION_IMAGE;
    }

    public void setAUTHORIZATION_IMAGE(String AUTHORIZATION_IMAGE) {
        this.AUTHORIZATION_IMAGE = AUTHORIZATION_IMAGE;
    }
}
