package com.galdador.model;

import java.io.Serializable;

/**
 * An image type that the server asks for a record, with the number of images it needs.
 */
public class TImageType implements Serializable {
    private String TYPE_CODE;
    private String TYPE_NAME;
    private String REQUIRED_COUNT;
    private String COMMENT;
    private String SORT;

    public String getTYPE_CODE() {
        return TYPE_CODE;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public String getREQUIRED_COUNT() {
        return REQUIRED_COUNT;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public String getSORT() {
        return SORT;
    }
}
