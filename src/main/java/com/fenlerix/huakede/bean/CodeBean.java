/*
 * Gson fills it from the server's answer; only the result code and the message are read.
 */
package com.fenlerix.huakede.bean;

/**
 * Answer to a verification-code request.
 */
public class CodeBean {
    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
