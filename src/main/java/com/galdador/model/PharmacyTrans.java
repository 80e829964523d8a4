package com.galdador.model;

import java.io.Serializable;

/**
 * One payment made with a direct-pay card at a pharmacy. TRANS_AMT is the amount as text.
 */
public class PharmacyTrans implements Serializable {
    private String TRANS_DT;
    private String PHAR_NAME;
    private String TRANS_AMT;

    public String getTRANS_DT() {
        return TRANS_DT;
    }

    public void setTRANS_DT(String TRANS_DT) {
        this.TRANS_DT = TRANS_DT;
    }

    public String getPHAR_NAME() {
        return PHAR_NAME;
    }

    public void setPHAR_NAME(String PHAR_NAME) {
        this.PHAR_NAME = PHAR_NAME;
    }

    public String getTRANS_AMT() {
        return TRANS_AMT;
    }

    public void setTRANS_AMT(String TRANS_AMT) {
        this.TRANS_AMT = TRANS_AMT;
    }
}
