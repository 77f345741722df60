package com.fenlerix.huakede.bean;

/**
 * Plain answer of the server: resultCode 1 is success; data carries a path or a failure text.
 */
public class BaseErrorBean {
    private int resultCode;
    private String message;
    private String data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
