/*
 * Carries a success flag, a message, and a list of records. Each record has a URL, business id,
 * system key and type, a record id, and a nested source record that repeats the business trio.
 * Four of its fields are typed as Object, so they hold whatever value was set.
 */
package com.pelvivel.biz2.bean.user;

import java.io.Serializable;
import java.util.List;

public class PersonalQRCodeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private boolean success;
    /**
     * Null until it is set. An empty list and a null list are different states for callers to
     * handle.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All of the record's fields start as null until their setters run.
     */
    public static class DataBean implements Serializable {
        /**
         * Typed as Object, so a value of any type can be stored here. Callers must check the
         * actual type before casting it. Java serialization also throws NotSerializableException
         * if the stored value does not implement Serializable.
         */
        private Object attachData;
        private Object beginTime;
        private String businessId;
        private String businessSysKey;
        private String businessType;
        private Object endTime;
        /**
         * Kept as Object rather than boolean, so a caller cannot assume it holds a Boolean without
         * checking.
         */
        private Object isOnce;
        private String recordId;
        /**
         * Its businessId, businessSysKey and businessType are stored apart from the outer fields
         * of the same names, and nothing keeps the two sets equal.
         */
        private SourceDataBean sourceData;
        private String url;

        public Object getAttachData() {
            return attachData;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public String getBusinessType() {
            return businessType;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getIsOnce() {
            return isOnce;
        }

        public String getRecordId() {
            return recordId;
        }

        public SourceDataBean getSourceData() {
            return sourceData;
        }

        public String getUrl() {
            return url;
        }

        public void setAttachData(Object attachData) {
            this.attachData = attachData;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setBusinessSysKey(String businessSysKey) {
            this.businessSysKey = businessSysKey;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public void setIsOnce(Object isOnce) {
            this.isOnce = isOnce;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setSourceData(SourceDataBean sourceData) {
            this.sourceData = sourceData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Holds only the three business strings, each stored as given with no checks.
         */
        public static class SourceDataBean implements Serializable {
            private String businessId;
            private String businessSysKey;
            private String businessType;

            public String getBusinessId() {
                return businessId;
            }

            public String getBusinessSysKey() {
                return businessSysKey;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public void setBusinessSysKey(String businessSysKey) {
                this.businessSysKey = businessSysKey;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }
        }
    }
}
