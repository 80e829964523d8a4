package com.galdador.model;

import java.io.Serializable;

/**
 * A claim found by the claim query, with its queue code.
 */
public class TClaimInfo implements Serializable {
    private String CLIM_KY;
    private String SYSV_QUEUE_CODE;

    public String getCLIM_KY() {
        return CLIM_KY;
    }

    public void setCLIM_KY(String CLIM_KY) {
        this.CLIM_KY = CLIM_KY;
    }

    public String getSYSV_QUEUE_CODE() {
        return SYSV_QUEUE_CODE;
    }

    public void setSYSV_QUEUE_CODE(String SYSV_QUEUE_CODE) {
        this.SYSV_QUEUE_CODE = SYSV_QUEUE_CODE;
    }
}
