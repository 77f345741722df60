/*
 * Gson fills the private fields from the JSON answer by exact field name. data stays null when the
 * answer has none, so reading userId, logNo or ticket needs a null check.
 */
package com.fenlerix.huakede.bean;

/**
 * Answer to a sign-in: the session's userId, logNo and ticket.
 */
public class LoginBean {
    private int resultCode;
    private String message;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String logNo;
        private String ticket;

        public String getUserId() {
            return userId;
        }

        public String getLogNo() {
            return logNo;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
