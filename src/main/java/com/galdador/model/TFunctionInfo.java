package com.galdador.model;

import java.io.Serializable;

/**
 * A health module on the main screen: its name, icon, the activity class it opens, and whether
 * that screen needs a login ("Y" or "N").
 */
public class TFunctionInfo implements Serializable {
    private String FUNC_NAME;
    private String ICON;
    private String ANDROID_CLASS;
    private String IS_REQUIRED_LOGIN;

    public String getFUNC_NAME() {
        return FUNC_NAME;
    }

    public void setFUNC_NAME(String FUNC_NAME) {
        this.FUNC_NAME = FUNC_NAME;
    }

    public String getICON() {
        return ICON;
    }

    public void setICON(String ICON) {
        this.ICON = ICON;
    }

    public String getANDROID_CLASS() {
        return ANDROID_CLASS;
    }

    public void setANDROID_CLASS(String ANDROID_CLASS) {
        this.ANDROID_CLASS = ANDROID_CLASS;
    }

    public String getIS_REQUIRED_LOGIN() {
        return IS_REQUIRED_LOGIN;
    }

    public void setIS_REQUIRED_LOGIN(String IS_REQUIRED_LOGIN) {
        this.IS_REQUIRED_LOGIN = IS_REQUIRED_LOGIN;
    }
}
