/*
 * Holds one magazine issue as five read-only strings; with no setters or constructor, its fields
 * are filled only by deserialization or reflection, and otherwise stay null.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * One issue of a health magazine.
 */
public class TMagazineInfo implements Serializable {
    private String TITLE;
    private String TYPE_NAME;
    private String ISSUE;
    private String PUBLISH_DT;
    private String SUMMARY;

    public String getTITLE() {
        return TITLE;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public String getISSUE() {
        return ISSUE;
    }

    public String getPUBLISH_DT() {
        return PUBLISH_DT;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }
}
