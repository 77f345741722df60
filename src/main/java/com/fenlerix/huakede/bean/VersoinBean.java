package com.fenlerix.huakede.bean;

/**
 * The latest app version on the server; versionPath is the download path on the vendor host.
 */
public class VersoinBean {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionPath;
        private String versionDesc;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionPath() {
            return versionPath;
        }

        public String getVersionDesc() {
            return versionDesc;
        }
    }
}
