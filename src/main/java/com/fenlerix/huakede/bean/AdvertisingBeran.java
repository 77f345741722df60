package com.fenlerix.huakede.bean;

import java.util.List;

/**
 * Start-up pictures: each entry's picUrl is a path on the media host, adUrl the link it opens.
 */
public class AdvertisingBeran {
    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LsListBean> lsList;

        public List<LsListBean> getLsList() {
            return lsList;
        }

        public static class LsListBean {
            private String picUrl;
            private String adUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getAdUrl() {
                return adUrl;
            }
        }
    }
}
