/*
 * Gson-filled model of the profile answer, with nested beans that mirror the JSON: resultCode and
 * message at the top, and data wrapping lsList, whose entries carry the profile fields as strings.
 */
package com.fenlerix.huakede.bean;

import java.util.List;

/**
 * The signed-in user's profile; birthDay comes as "yyyy-MM-dd HH:mm:ss".
 */
public class UserInfo {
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
        /**
         * The profile arrives inside a list. An absent lsList stays null rather than empty, since
         * Gson leaves missing fields unset.
         */
        private List<LsListBean> lsList;

        public List<LsListBean> getLsList() {
            return lsList;
        }

        public static class LsListBean {
            private String loginNo;
            private String sexNo;
            private String telPhone;
            private String userName;
            private String avatar;
            private String birthDay;

            public String getLoginNo() {
                return loginNo;
            }

            public String getSexNo() {
                return sexNo;
            }

            public String getTelPhone() {
                return telPhone;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBirthDay() {
                return birthDay;
            }
        }
    }
}
