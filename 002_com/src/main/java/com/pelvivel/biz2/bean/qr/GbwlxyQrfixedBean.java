/*
 * Holds a scanned record as plain serializable objects with no logic of their own: every setter
 * stores the given reference or primitive as is, and every getter hands it back, with no checks or
 * copying. The top-level object carries identifiers, a url, three untyped values and two nested
 * beans. SourceDataBean repeats the business identifiers and wraps a further DataBean, while
 * AttachDataBean carries the same eleven detail fields directly. Nothing links the copies, so each
 * level keeps whatever was last set on it.
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;

/**
 * 扫描二维码获取的数据
 */

public class GbwlxyQrfixedBean implements Serializable {

    private String recordId;
    /**
     * These three identifiers also exist on SourceDataBean; setting one here leaves the nested
     * copy unchanged, and the two may differ.
     */
    private String businessId;
    private String businessType;
    private String businessSysKey;
    private String url;
    /**
     * Stays null until set, so getSourceData().getData() throws NullPointerException on an object
     * where it was never filled.
     */
    private SourceDataBean sourceData;
    private AttachDataBean attachData;
    /**
     * These are typed Object, so any value is accepted and stored unchanged; callers must check
     * the runtime type before casting, and serializing this object fails if the stored value is
     * not itself Serializable.
     */
    private Object beginTime;
    private Object endTime;
    private Object isOnce;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessSysKey() {
        return businessSysKey;
    }

    public void setBusinessSysKey(String businessSysKey) {
        this.businessSysKey = businessSysKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SourceDataBean getSourceData() {
        return sourceData;
    }

    public void setSourceData(SourceDataBean sourceData) {
        this.sourceData = sourceData;
    }

    public AttachDataBean getAttachData() {
        return attachData;
    }

    public void setAttachData(AttachDataBean attachData) {
        this.attachData = attachData;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns Object rather than boolean, so a stored Boolean, String or number comes back in
     * whatever form it was set, and null is possible.
     */
    public Object getIsOnce() {
        return isOnce;
    }

    public void setIsOnce(Object isOnce) {
        this.isOnce = isOnce;
    }

    /**
     * Static, so an instance holds no reference to an enclosing object, can be created on its own
     * and is serialized without dragging an outer instance along.
     */
    public static class SourceDataBean implements Serializable {

        private String businessType;
        private String businessSysKey;
        private String businessId;
        /**
         * Null until set; the detail fields live only inside this object, not on SourceDataBean
         * itself.
         */
        private DataBean data;

        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public void setBusinessSysKey(String businessSysKey) {
            this.businessSysKey = businessSysKey;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        /**
         * Its fields match AttachDataBean's one for one, but the classes are unrelated types, so
         * one cannot be assigned to the other and values must be copied field by field.
         */
        public static class DataBean implements Serializable {

            private String tbtpName;
            /**
             * Primitive fields default to 0 or 0.0 when never set, so an absent value cannot be
             * told apart from a real zero. This field is double while electiveHours below is int,
             * so a value such as 1.5 fits here but would not fit there.
             */
            private double compulsoryHours;
            private int enrollmentCount;
            private int compulsoryNum;
            private int electiveHours;
            private String completionCondition;
            private String tbtpCover;
            private String tbtpId;
            private String organizerType;

            /**
             * Dates are kept as text with no parsing or range check, so any format is stored and
             * an end date earlier than the start date is accepted.
             */
            private String startDate;
            private String endDate;


            public int getElectiveHours() {
                return electiveHours;
            }

            public void setElectiveHours(int electiveHours) {
                this.electiveHours = electiveHours;
            }

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public String getCompletionCondition() {
                return completionCondition;
            }

            public void setCompletionCondition(String completionCondition) {
                this.completionCondition = completionCondition;
            }

            public String getTbtpCover() {
                return tbtpCover;
            }

            public void setTbtpCover(String tbtpCover) {
                this.tbtpCover = tbtpCover;
            }

            public String getTbtpId() {
                return tbtpId;
            }

            public void setTbtpId(String tbtpId) {
                this.tbtpId = tbtpId;
            }

            public String getTbtpName() {
                return tbtpName;
            }

            public void setTbtpName(String tbtpName) {
                this.tbtpName = tbtpName;
            }

            public int getEnrollmentCount() {
                return enrollmentCount;
            }

            public void setEnrollmentCount(int enrollmentCount) {
                this.enrollmentCount = enrollmentCount;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getOrganizerType() {
                return organizerType;
            }

            public void setOrganizerType(String organizerType) {
                this.organizerType = organizerType;
            }
        }
    }

    /**
     * Same shape as DataBean, but not nested under a source level and with no identifiers of its
     * own; a field added to one class does not appear in the other.
     */
    public static class AttachDataBean implements Serializable {

        private String tbtpName;
        /**
         * Defaults apply as in DataBean: an unset double reads 0.0 and an unset int reads 0,
         * indistinguishable from values actually set to zero.
         */
        private double compulsoryHours;
        private int enrollmentCount;
        private int compulsoryNum;
        private int electiveHours;
        private String completionCondition;
        private String tbtpCover;
        private String tbtpId;
        /**
         * Stored as plain strings like their DataBean counterparts, with no ordering between start
         * and end enforced.
         */
        private String startDate;
        private String endDate;
        private String organizerType;

        public int getElectiveHours() {
            return electiveHours;
        }

        public void setElectiveHours(int electiveHours) {
            this.electiveHours = electiveHours;
        }

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public String getCompletionCondition() {
            return completionCondition;
        }

        public void setCompletionCondition(String completionCondition) {
            this.completionCondition = completionCondition;
        }

        public String getTbtpCover() {
            return tbtpCover;
        }

        public void setTbtpCover(String tbtpCover) {
            this.tbtpCover = tbtpCover;
        }

        public String getTbtpId() {
            return tbtpId;
        }

        public void setTbtpId(String tbtpId) {
            this.tbtpId = tbtpId;
        }

        public String getTbtpName() {
            return tbtpName;
        }

        public void setTbtpName(String tbtpName) {
            this.tbtpName = tbtpName;
        }

        public int getEnrollmentCount() {
            return enrollmentCount;
        }

        public void setEnrollmentCount(int enrollmentCount) {
            this.enrollmentCount = enrollmentCount;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getOrganizerType() {
            return organizerType;
        }

        public void setOrganizerType(String organizerType) {
            this.organizerType = organizerType;
        }
    }
}
