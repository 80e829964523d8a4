/*
 * Holds a policy id with its start and end dates, all plain strings.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * A policy of an insured member, with its period.
 */
public class TPolicyInfo implements Serializable {
    private String PLPL_ID;
    /**
     * The dates are text; nothing here parses them or keeps the start at or before the end, so a
     * caller who compares them must parse them first.
     */
    private String PSPS_START_DT;
    private String PSPS_END_DT;

    public String getPLPL_ID() {
        return PLPL_ID;
    }

    public void setPLPL_ID(String PLPL_ID) {
        this.PLPL_ID = PLPL_ID;
    }

    public String getPSPS_START_DT() {
        return PSPS_START_DT;
    }

    public void setPSPS_START_DT(String PSPS_START_DT) {
        this.PSPS_START_DT = PSPS_START_DT;
    }

    public String getPSPS_END_DT() {
        return PSPS_END_DT;
    }

    public void setPSPS_END_DT(String PSPS_END_DT) {
        this.PSPS_END_DT = PSPS_END_DT;
    }
}
