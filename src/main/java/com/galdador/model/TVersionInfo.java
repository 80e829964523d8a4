/*
 * Holds the offered version as read-only values; with no setters, the values arrive only through
 * deserialization or reflection.
 */
package com.galdador.model;

import java.io.Serializable;

/**
 * The newest version of the app that the server offers.
 */
public class TVersionInfo implements Serializable {
    /**
     * Unlike the text fields, this is an int, so it is 0 when never set and compares numerically,
     * with 12 ranking above 9.
     */
    private int VERSION_CODE;
    private String VERSION_NAME;
    private String DOWNLOAD_URL;
    private String COMMENT;

    public int getVERSION_CODE() {
        return VERSION_CODE;
    }

    public String getVERSION_NAME() {
        return VERSION_NAME;
    }

    public String getDOWNLOAD_URL() {
        return DOWNLOAD_URL;
    }

    public String getCOMMENT() {
        return COMMENT;
    }
}
