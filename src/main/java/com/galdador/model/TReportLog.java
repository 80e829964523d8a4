package com.galdador.model;

import java.io.Serializable;

/**
 * One step in the progress of a report: when it happened and what it was.
 */
public class TReportLog implements Serializable {
    private String LOG_DT;
    private String LOG_DESC;

    public String getLOG_DT() {
        return LOG_DT;
    }

    public void setLOG_DT(String LOG_DT) {
        this.LOG_DT = LOG_DT;
    }

    public String getLOG_DESC() {
        return LOG_DESC;
    }

    public void setLOG_DESC(String LOG_DESC) {
        this.LOG_DESC = LOG_DESC;
    }
}
