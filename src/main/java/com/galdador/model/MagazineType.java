package com.galdador.model;

import java.io.Serializable;

/**
 * A type of health magazine, with the number of magazines the server holds of it.
 */
public class MagazineType implements Serializable {
    private String TYPE_CODE;
    private String TYPE_NAME;
    private String MAGAZINE_COUNT;

    public String getTYPE_CODE() {
        return TYPE_CODE;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public String getMAGAZINE_COUNT() {
        return MAGAZINE_COUNT;
    }
}
