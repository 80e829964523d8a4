package com.galdador.model;

import java.io.Serializable;

/**
 * An image stored on the server for a record (a report, a batch or a payee account).
 */
public class TImageInfo implements IUpload, Serializable {
    private String IMG_KY;
    private String UPLOAD_TYPE;
    private String RELATION_KY;
    private String TYPE_CODE;
    private String TYPE_NAME;
    private String IMG_NAME;
    private String IMG_PATH;

    @Override
    public String getKey() {
        return IMG_KY;
    }

    public String getIMG_KY() {
        return IMG_KY;
    }

    public String getTYPE_CODE() {
        return TYPE_CODE;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public String getIMG_NAME() {
        return IMG_NAME;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    @Override
    public String toString() {
        return IMG_NAME + " " + IMG_PATH;
    }
}
