package com.galdador.model;

import java.io.Serializable;

/**
 * How one form field shows: FIELD_NAME names its views, IS_SHOW and IS_REQUIRED are "Y" or "N",
 * and SEQ is a number kept as text.
 */
public class TFieldConfig implements Serializable {
    private String FIELD_NAME;
    private String FIELD_DISP_NAME;
    private String IS_SHOW;
    private String IS_REQUIRED;
    private String SEQ;

    public String getFIELD_NAME() {
        return FIELD_NAME;
    }

    public void setFIELD_NAME(String FIELD_NAME) {
        this.FIELD_NAME = FIELD_NAME;
    }

    public String getFIELD_DISP_NAME() {
        return FIELD_DISP_NAME;
    }

    public void setFIELD_DISP_NAME(String FIELD_DISP_NAME) {
        this.FIELD_DISP_NAME = FIELD_DISP_NAME;
    }

    public String getIS_SHOW() {
        return IS_SHOW;
    }

    public void setIS_SHOW(String IS_SHOW) {
        this.IS_SHOW = IS_SHOW;
    }

    public String getIS_REQUIRED() {
        return IS_REQUIRED;
    }

    public void setIS_REQUIRED(String IS_REQUIRED) {
        this.IS_REQUIRED = IS_REQUIRED;
    }

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }
}
