/*
 * Holds one group row of five strings: the group's key and name, a policy id, and its manager's id
 * and nickname, each set and read without checks.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A customer group with its policy and the manager who looks after it, as the group search lists it.
 */
public class TGroupInfo implements Serializable {
    private String GPGP_KY;
    private String GPGP_NAME;
    /**
     * PLPL_ID has the same name as the field in TPolicyInfo, but this class holds no reference to
     * a TPolicyInfo.
     */
    private String PLPL_ID;
    private String MNG_ID;
    /**
     * This field is a nickname, while TReportCaseInfo keeps MNG_NAME, so the two fields do not
     * match by name.
     */
    private String MNG_NICK_NAME;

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

    public String getPLPL_ID() {
        return PLPL_ID;
    }

    public void setPLPL_ID(String PLPL_ID) {
        this.PLPL_ID = PLPL_ID;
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
}
