package com.galdador.model;

import java.io.Serializable;

/**
 * One duty line of a claim: the duty's name, the amount claimed under it and the amount paid.
 */
public class TDutybaseInfo implements Serializable {
    private String DUTY_NAME;
    private String APPL_AMT;
    private String PAID_AMT;

    public String getDUTY_NAME() {
        return DUTY_NAME;
    }

    public void setDUTY_NAME(String DUTY_NAME) {
        this.DUTY_NAME = DUTY_NAME;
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
}
