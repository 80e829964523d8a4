/*
 * Holds one claim's identifiers, member name, visit period, two amounts and a queue code with its
 * text, all as strings that pass through getters and setters without conversion or checks.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A claim found by the claim query: its number, member, visit dates, amounts and queue code with
 * its state text.
 */
public class TClaimInfo implements Serializable {
    /**
     * CLIM_KY and CLIM_ID are two separate values; setting one leaves the other untouched.
     */
    private String CLIM_KY;
    private String CLIM_ID;
    private String MEME_NAME;
    /**
     * The visit dates are text, so nothing here keeps VISIT_FRM_DT at or before VISIT_TO_DT.
     */
    private String VISIT_FRM_DT;
    private String VISIT_TO_DT;
    /**
     * Both amounts are text; to add or compare them, parse them first: new BigDecimal("120.50")
     * works, while an empty string throws NumberFormatException and null throws
     * NullPointerException.
     */
    private String APPL_AMT;
    private String PAID_AMT;
    /**
     * The code and its text are set separately, so a caller who changes one must also change the
     * other to keep them matched.
     */
    private String SYSV_QUEUE_CODE;
    private String SYSV_QUEUE_DESC;

    public String getCLIM_KY() {
        return CLIM_KY;
    }

    public void setCLIM_KY(String CLIM_KY) {
        this.CLIM_KY = CLIM_KY;
    }

    public String getCLIM_ID() {
        return CLIM_ID;
    }

    public void setCLIM_ID(String CLIM_ID) {
        this.CLIM_ID = CLIM_ID;
    }

    public String getMEME_NAME() {
        return MEME_NAME;
    }

    public void setMEME_NAME(String MEME_NAME) {
        this.MEME_NAME = MEME_NAME;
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

    public String getAPPL_AMT() {
        return APPL_AMT;
    }

    public void setAPPL_AMT(String APPL_AMT) {
        this.APPL_AMT = APPL_AMT;
    }

    public String getPAID_AMT() {
        return PAID_AMT;
    }

    public void setPAID_AMT(String PAID_AMT) {
        this.PAID_AMT = PAID_AMT;
    }

    public String getSYSV_QUEUE_CODE() {
        return SYSV_QUEUE_CODE;
    }

    public void setSYSV_QUEUE_CODE(String SYSV_QUEUE_CODE) {
        this.SYSV_QUEUE_CODE = SYSV_QUEUE_CODE;
    }

    public String getSYSV_QUEUE_DESC() {
        return SYSV_QUEUE_DESC;
    }

    public void setSYSV_QUEUE_DESC(String SYSV_QUEUE_DESC) {
        this.SYSV_QUEUE_DESC = SYSV_QUEUE_DESC;
    }
}
