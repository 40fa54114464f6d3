/*
 * Holds one record as plain mutable data: an outer bean with identifiers, a url, three loosely
 * typed Object fields and two nested payloads, AttachDataBean and SourceDataBean, the latter
 * wrapping a DataBean. Every private field has a getter and a setter that store or return the
 * reference as is, with no validation, copying or derived values. AttachDataBean and DataBean
 * carry the same eleven fields with the same types, and SourceDataBean repeats three identifier
 * fields of the outer bean. Nothing keeps these duplicated values in step. Every class implements
 * Serializable, so the whole graph can go through standard Java serialization.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore changes it, and instances serialized before the change can no
 * longer be read back.
 */
public class GbwlxyQrfixedBean implements Serializable {
    /**
     * Null until setAttachData is called. Serializing the outer bean also writes this object,
     * which is why AttachDataBean implements Serializable.
     */
    private AttachDataBean attachData;
    /**
     * Typed as Object, so any value is accepted and callers must check the runtime type before
     * casting. Standard serialization fails if the stored object is not itself serializable. The
     * same holds for endTime and isOnce.
     */
    private Object beginTime;
    private String businessId;
    private String businessSysKey;
    private String businessType;
    private Object endTime;
    /**
     * Declared as Object rather than boolean, so it can also be null. Readers must handle null as
     * well as whatever type was stored.
     */
    private Object isOnce;
    private String recordId;
    /**
     * Holds its own businessId, businessSysKey and businessType. Setting the outer fields does not
     * update these, and setting these does not update the outer ones.
     */
    private SourceDataBean sourceData;
    private String url;

    /**
     * Returns the stored instance itself, not a copy. Calling a setter on the returned object
     * changes this bean's state.
     */
    public AttachDataBean getAttachData() {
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

    public void setAttachData(AttachDataBean attachData) {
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
     * Static, so it holds no reference to an outer instance and can be built, reused or serialized
     * on its own.
     */
    public static class AttachDataBean implements Serializable{
        private String completionCondition;
        /**
         * Stored as a double, while compulsoryNum and electiveHours are int and cannot hold
         * fractions. All three numeric fields default to 0 when never set, so an unset value
         * cannot be told apart from an explicit zero.
         */
        private double compulsoryHours;
        private int compulsoryNum;
        private int electiveHours;
        /**
         * Kept as raw strings with no parsing or format check. Any ordering or range test between
         * startDate and endDate must be done by the caller.
         */
        private String endDate;
        private int enrollmentCount;
        private String organizerType;
        private String startDate;
        private String tbtpCover;
        private String tbtpId;
        private String tbtpName;

        public String getCompletionCondition() {
            return completionCondition;
        }

        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public int getElectiveHours() {
            return electiveHours;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getEnrollmentCount() {
            return enrollmentCount;
        }

        public String getOrganizerType() {
            return organizerType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTbtpCover() {
            return tbtpCover;
        }

        public String getTbtpId() {
            return tbtpId;
        }

        public String getTbtpName() {
            return tbtpName;
        }

        public void setCompletionCondition(String completionCondition) {
            this.completionCondition = completionCondition;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public void setElectiveHours(int electiveHours) {
            this.electiveHours = electiveHours;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEnrollmentCount(int enrollmentCount) {
            this.enrollmentCount = enrollmentCount;
        }

        public void setOrganizerType(String organizerType) {
            this.organizerType = organizerType;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTbtpCover(String tbtpCover) {
            this.tbtpCover = tbtpCover;
        }

        public void setTbtpId(String tbtpId) {
            this.tbtpId = tbtpId;
        }

        public void setTbtpName(String tbtpName) {
            this.tbtpName = tbtpName;
        }
    }

    /**
     * Static like AttachDataBean. It wraps three identifier strings and a DataBean, all of which
     * are null until set.
     */
    public static class SourceDataBean implements Serializable{
        /**
         * Holds its own copy of the outer bean's businessId, not a link to it. The two values can
         * differ.
         */
        private String businessId;
        private String businessSysKey;
        private String businessType;
        /**
         * Null until setData is called. Code that reads getData().getTbtpId() and similar fields
         * must check for null first.
         */
        private DataBean data;

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public String getBusinessType() {
            return businessType;
        }

        public DataBean getData() {
            return data;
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

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Has the same field names and types as AttachDataBean but is a separate type. Copying
         * values between the two must be done field by field, and a field added to one class must
         * also be added to the other to keep them matching.
         */
        public static class DataBean implements Serializable{
            private String completionCondition;
            /**
             * Primitive like its counterpart in AttachDataBean, so a missing value reads as 0.0
             * rather than null.
             */
            private double compulsoryHours;
            private int compulsoryNum;
            private int electiveHours;
            private String endDate;
            private int enrollmentCount;
            private String organizerType;
            private String startDate;
            private String tbtpCover;
            private String tbtpId;
            private String tbtpName;

            public String getCompletionCondition() {
                return completionCondition;
            }

            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public int getElectiveHours() {
                return electiveHours;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getEnrollmentCount() {
                return enrollmentCount;
            }

            public String getOrganizerType() {
                return organizerType;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getTbtpCover() {
                return tbtpCover;
            }

            public String getTbtpId() {
                return tbtpId;
            }

            public String getTbtpName() {
                return tbtpName;
            }

            public void setCompletionCondition(String completionCondition) {
                this.completionCondition = completionCondition;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            public void setElectiveHours(int electiveHours) {
                this.electiveHours = electiveHours;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setEnrollmentCount(int enrollmentCount) {
                this.enrollmentCount = enrollmentCount;
            }

            public void setOrganizerType(String organizerType) {
                this.organizerType = organizerType;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setTbtpCover(String tbtpCover) {
                this.tbtpCover = tbtpCover;
            }

            public void setTbtpId(String tbtpId) {
                this.tbtpId = tbtpId;
            }

            public void setTbtpName(String tbtpName) {
                this.tbtpName = tbtpName;
            }
        }
    }
}
