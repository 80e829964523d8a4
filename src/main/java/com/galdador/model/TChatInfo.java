package com.galdador.model;

import java.io.Serializable;

/**
 * A conversation of the user with the company's service: its title, the last message and when it
 * was sent.
 */
public class TChatInfo implements Serializable {
    private String CHAT_TITLE;
    private String LAST_MSG;
    private String LAST_DT;

    public String getCHAT_TITLE() {
        return CHAT_TITLE;
    }

    public void setCHAT_TITLE(String CHAT_TITLE) {
        this.CHAT_TITLE = CHAT_TITLE;
    }

    public String getLAST_MSG() {
        return LAST_MSG;
    }

    public void setLAST_MSG(String LAST_MSG) {
        this.LAST_MSG = LAST_MSG;
    }

    public String getLAST_DT() {
        return LAST_DT;
    }

    public void setLAST_DT(String LAST_DT) {
        this.LAST_DT = LAST_DT;
    }
}
