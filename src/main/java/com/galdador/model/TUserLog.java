package com.galdador.model;

import java.io.Serializable;

/**
 * A login record. SYSV_KY is the session key every later call carries.
 */
public class TUserLog implements Serializable {
    private String SYSV_KY;
    private String LOGIN_DT;

    public String getSYSV_KY() {
        return SYSV_KY;
    }

    public void setSYSV_KY(String SYSV_KY) {
        this.SYSV_KY = SYSV_KY;
    }

    public String getLOGIN_DT() {
        return LOGIN_DT;
    }

    public void setLOGIN_DT(String LOGIN_DT) {
        this.LOGIN_DT = LOGIN_DT;
    }
}
