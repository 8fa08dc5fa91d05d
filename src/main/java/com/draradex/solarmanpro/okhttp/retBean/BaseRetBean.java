package com.draradex.solarmanpro.okhttp.retBean;

/**
 * Base of every response bean. A success body is the payload itself; an error body carries
 * code, the server's error key (ServerErrorHelper turns it into text), and message.
 */
public class BaseRetBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
