/*
 * Holds a response envelope: a return code, an untyped error message, a success flag and a list of
 * article entries, each with an optional nested category record. All three classes implement
 * Serializable, so a whole response can be written with Java serialization. The nested classes are
 * static and need no outer instance. There is no logic beyond getters and setters, so null checks
 * and value checks fall to the caller.
 */
package com.fenlerix.huakede.bean;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {

    private int ReturnCode;
    /**
     * Typed as Object, so whatever value is stored, or null, is kept unchecked and callers must
     * cast it.
     */
    private Object ErrorMessage;
    /**
     * Exposed as isIsSuccess, the boolean getter name built from "is" plus the field name
     * IsSuccess.
     */
    private boolean IsSuccess;
    /**
     * Null until set; the getter returns this same list reference, so changes made through it
     * change this bean.
     */
    private List<DataBean> Data;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable because a serialized BannerBean writes its entries too; an entry that could not
     * be serialized would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Times are kept as unparsed strings, so any format checking is left to callers.
         */
        private String AddTime;
        private String AddUserId;
        /**
         * Int fields default to 0 when never set, so a zero here can't be told apart from a
         * missing value.
         */
        private int ArticleType;
        private int BrowseNum;
        private String ClassifyId;
        /**
         * May stay null, so check it before reading the category name.
         */
        private ClassifyInfoBean ClassifyInfo;
        private String Content;
        private String CoverPicUrl;
        private int FabulousNum;
        private String Guid;
        private String Title;
        private String UpdateTime;
        private String UpdateUserId;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getClassifyId() {
            return ClassifyId;
        }

        public void setClassifyId(String classifyId) {
            ClassifyId = classifyId;
        }

        public ClassifyInfoBean getClassifyInfo() {
            return ClassifyInfo;
        }

        public void setClassifyInfo(ClassifyInfoBean classifyInfo) {
            ClassifyInfo = classifyInfo;
        }

        public String getCoverPicUrl() {
            return CoverPicUrl;
        }

        public void setCoverPicUrl(String coverPicUrl) {
            CoverPicUrl = coverPicUrl;
        }

        public int getArticleType() {
            return ArticleType;
        }

        public void setArticleType(int articleType) {
            ArticleType = articleType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getBrowseNum() {
            return BrowseNum;
        }

        public void setBrowseNum(int browseNum) {
            BrowseNum = browseNum;
        }

        public int getFabulousNum() {
            return FabulousNum;
        }

        public void setFabulousNum(int fabulousNum) {
            FabulousNum = fabulousNum;
        }

        public String getAddUserId() {
            return AddUserId;
        }

        public void setAddUserId(String addUserId) {
            AddUserId = addUserId;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getUpdateUserId() {
            return UpdateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            UpdateUserId = updateUserId;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getGuid() {
            return Guid;
        }

        /**
         * Unlike most setters here, the parameter shares the field's name, so "this." is needed;
         * without it the value would be assigned to the parameter itself.
         */
        public void setGuid(String Guid) {
            this.Guid = Guid;
        }

        /**
         * Also Serializable, since a DataBean holding one is written together with it.
         */
        public static class ClassifyInfoBean implements Serializable {

            private String AddTime;
            private String AddUserId;
            private String ClassifyName;
            /**
             * Defaults to 0 if never set, like the int counts above.
             */
            private int ClassifyType;
            private String Guid;
            /**
             * Typed as Object like ErrorMessage, so its runtime type is whatever was stored; cast
             * before use.
             */
            private Object PicUrl;
            private String UpdateTime;
            private String UpdateUserId;

            public String getClassifyName() {
                return ClassifyName;
            }

            public void setClassifyName(String classifyName) {
                ClassifyName = classifyName;
            }

            public int getClassifyType() {
                return ClassifyType;
            }

            public void setClassifyType(int classifyType) {
                ClassifyType = classifyType;
            }

            public Object getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(Object picUrl) {
                PicUrl = picUrl;
            }

            public String getAddUserId() {
                return AddUserId;
            }

            public void setAddUserId(String addUserId) {
                AddUserId = addUserId;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String addTime) {
                AddTime = addTime;
            }

            public String getUpdateUserId() {
                return UpdateUserId;
            }

            public void setUpdateUserId(String updateUserId) {
                UpdateUserId = updateUserId;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public String getGuid() {
                return Guid;
            }

            /**
             * The parameter shadows the field, so "this." is required for the value to reach the
             * field.
             */
            public void setGuid(String Guid) {
                this.Guid = Guid;
            }
        }
    }
}
