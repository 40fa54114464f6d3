/*
 * Defines a mutable, serializable data holder for a record that carries business identifiers, a
 * url, a time window and two nested payload objects, with no logic beyond field access. The outer
 * object references a SourceDataBean, which in turn wraps a DataBean, and separately references an
 * AttachDataBean. DataBean and AttachDataBean declare the same fields with the same types but are
 * unrelated classes, so moving values between them means copying each property by hand. All state
 * lives in private fields reached through plain getter and setter pairs, none of which validate,
 * convert or copy their arguments. Calls can come in any order, and unset fields keep Java
 * defaults (null, false or 0).
 */
package com.pelvivel.biz2.bean.qr;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Its business identifiers and time fields are independent of the same-named
 * fields inside SourceDataBean, and no method copies or compares them, so a caller that needs them
 * to agree must set both. No constructor is declared, so the implicit no-argument constructor
 * builds an instance with every field null.
 */
public class QrfixedBean implements Serializable {
    /**
     * Stored exactly as given. Because equals and hashCode are not overridden, two instances
     * holding the same recordId are still unequal, since Object identity comparison applies.
     */
    private String recordId;
    private String businessId;
    private String businessType;
    private String businessSysKey;
    /**
     * Kept as a plain String; nothing here parses or checks it as a URL, so any text is accepted
     * unchanged.
     */
    private String url;
    /**
     * Null until setSourceData is called. A caller reaching sourceData.getData() must check both
     * levels, because either object may be absent.
     */
    private SourceDataBean sourceData;
    /**
     * AttachDataBean is a separate type from SourceDataBean.DataBean even though it declares the
     * same fields, so an instance of one cannot be assigned to a variable of the other.
     */
    private AttachDataBean attachData;
    /**
     * The outer time window uses String, whereas SourceDataBean stores beginTime and endTime as
     * long. Moving a value between the two levels needs an explicit parse or format, since no
     * conversion is done here.
     */
    private String beginTime;
    private String endTime;
    /**
     * Declared as Object, so it accepts any value or null, and a reader must check the runtime
     * type before casting; for example, a Boolean stored here and cast to String throws
     * ClassCastException. Java serialization of the outer object fails with
     * NotSerializableException if the stored value's class is not Serializable.
     */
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

    /**
     * Returned as stored. No format is enforced, and nothing checks this value against endTime.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored reference untouched, which is null when nothing was set.
     */
    public Object getIsOnce() {
        return isOnce;
    }

    public void setIsOnce(Object isOnce) {
        this.isOnce = isOnce;
    }

    /**
     * Static nested, so it holds no reference to an enclosing QrfixedBean and can be created and
     * serialized on its own. It implements Serializable itself, because Java serialization checks
     * each object in the graph rather than inheriting the marker from the outer class.
     */
    public static class SourceDataBean  implements Serializable{

        private String businessId;
        private String businessType;
        /**
         * The only link to DataBean; the nested payload is reached through getData and stays null
         * until setData is called.
         */
        private DataBean data;
        /**
         * Primitive long, so an absent value reads as 0L rather than null and cannot be told apart
         * from an explicit zero. The String beginTime and endTime on QrfixedBean behave
         * differently and return null when unset.
         */
        private long beginTime;
        private long endTime;
        /**
         * Duplicates the outer businessSysKey field without any sync, so setting one leaves the
         * other unchanged.
         */
        private String businessSysKey;
        public String getBusinessSysKey() {
            return businessSysKey;
        }

        public void setBusinessSysKey(String businessSysKey) {
            this.businessSysKey = businessSysKey;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Stores the caller's DataBean reference, so later changes made through that reference are
         * visible through getData.
         */
        public void setData(DataBean data) {
            this.data = data;
        }


        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public long getBeginTime() {
            return beginTime;
        }

        /**
         * Accepts any long, including a negative value or one greater than endTime; no ordering
         * between beginTime and endTime is enforced.
         */
        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }



        /**
         * Payload carried inside SourceDataBean. Each field has a matching getter and setter and
         * nothing else, so the class imposes no relation between its flags, counts or dates. It is
         * static and Serializable on its own for the same reasons as SourceDataBean.
         */
        public static class DataBean  implements Serializable {

            /**
             * canCreateIm and isCreateIm are separate booleans. Setting one never changes the
             * other, so code that treats them as linked must update both.
             */
            private boolean canCreateIm;
            private boolean canSyncMember;
            private String className;
            private String classStatusEnum;
            private String classType;
            /**
             * compulsoryHours is a double while electiveHours is an int, so only the compulsory
             * figure keeps fractions. For example, 1.5 stored here reads back as 1.5, but passing
             * 1.5 to setElectiveHours needs a cast that yields 1.
             */
            private double compulsoryHours;
            private int compulsoryNum;
            private String coverType;
            private String createDatetime;
            private String createUserId;
            /**
             * Unlike the isX flags, this boolean has a plain name, so its accessor is isDel and
             * its JavaBeans property name is del.
             */
            private boolean del;
            private int electiveHours;
            private int electiveNum;
            /**
             * Dates such as startDate and endDate are Strings with no format check, so comparing
             * them as points in time needs parsing by the caller.
             */
            private String endDate;
            private String examStatus;
            private String examineDate;
            private String hostList;
            private String id;
            /**
             * Boolean fields named isX use accessors isIsX and setIsX. Under JavaBeans
             * introspection the getter isIsClassExam yields the property name isClassExam, which
             * matches the field name.
             */
            private boolean isClassExam;
            private boolean isClassExamSucceed;
            private boolean isClassRun;
            private boolean isCreateIm;
            private boolean isDelMaterial;
            private boolean isDisbandIm;
            private boolean isHotClass;
            private boolean isKeepRecord;
            private boolean isMemberSync;
            private boolean isOfflineCommit;
            private boolean isOnlineExam;
            private boolean isRegistrationCode;
            private boolean isSelected;
            private String keepRecordDate;
            private String lastUpdateDatetime;
            private String lastUpdateUserId;
            /**
             * int counters such as onlinePersonNum and userNum read 0 when never set and accept
             * negative values, since the setters copy the argument without checks.
             */
            private int onlinePersonNum;
            private String orgCode;
            private String orgId;
            private String orgName;
            private String parentOrgCode;
            private String planName;
            private String publishFlag;
            private String qrcodeId;
            private String qrcodeUrl;
            private String qtCodeUrl;
            private String screenPath;
            private String startDate;
            private String studentRange;
            private int template;
            private String trainingMode;
            /**
             * The only collection field. It holds whatever List reference the setter received, so
             * it may be null, empty or shared with other code.
             */
            private List<String> trainingSubjectEnums;
            private String unifiedExamId;
            private int userNum;

            /**
             * Reads the primitive counter directly, so 0 means either unset or explicitly zero.
             */
            public int getUserNum() {
                return userNum;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(String createUserId) {
                this.createUserId = createUserId;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            /**
             * qtCodeUrl and qrcodeUrl are distinct fields with separate accessors, and nothing
             * here keeps them equal.
             */
            public String getQtCodeUrl() {
                return qtCodeUrl;
            }

            public void setQtCodeUrl(String qtCodeUrl) {
                this.qtCodeUrl = qtCodeUrl;
            }

            public String getClassStatusEnum() {
                return classStatusEnum;
            }

            public void setClassStatusEnum(String classStatusEnum) {
                this.classStatusEnum = classStatusEnum;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            /**
             * Returns false both when del was never set and when it was set to false.
             */
            public boolean isDel() {
                return del;
            }

            public void setDel(boolean del) {
                this.del = del;
            }

            /**
             * Getter with a doubled prefix. Renaming it to isClassExam would change the
             * introspected property name to classExam, so tooling that finds properties through
             * getters would see a different name.
             */
            public boolean isIsClassExam() {
                return isClassExam;
            }

            public void setIsClassExam(boolean isClassExam) {
                this.isClassExam = isClassExam;
            }

            public String getCoverType() {
                return coverType;
            }

            public void setCoverType(String coverType) {
                this.coverType = coverType;
            }

            /**
             * Returns the double as stored with no rounding, so a value set as 0.1 + 0.2 comes
             * back as 0.30000000000000004.
             */
            public double getCompulsoryHours() {
                return compulsoryHours;
            }

            public void setCompulsoryHours(double compulsoryHours) {
                this.compulsoryHours = compulsoryHours;
            }

            public boolean isIsRegistrationCode() {
                return isRegistrationCode;
            }

            public void setIsRegistrationCode(boolean isRegistrationCode) {
                this.isRegistrationCode = isRegistrationCode;
            }

            public boolean isIsDelMaterial() {
                return isDelMaterial;
            }

            public void setIsDelMaterial(boolean isDelMaterial) {
                this.isDelMaterial = isDelMaterial;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }

            public boolean isIsOnlineExam() {
                return isOnlineExam;
            }

            public void setIsOnlineExam(boolean isOnlineExam) {
                this.isOnlineExam = isOnlineExam;
            }

            public String getParentOrgCode() {
                return parentOrgCode;
            }

            public void setParentOrgCode(String parentOrgCode) {
                this.parentOrgCode = parentOrgCode;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getKeepRecordDate() {
                return keepRecordDate;
            }

            public void setKeepRecordDate(String keepRecordDate) {
                this.keepRecordDate = keepRecordDate;
            }

            public int getElectiveNum() {
                return electiveNum;
            }

            public void setElectiveNum(int electiveNum) {
                this.electiveNum = electiveNum;
            }

            public String getScreenPath() {
                return screenPath;
            }

            public void setScreenPath(String screenPath) {
                this.screenPath = screenPath;
            }

            public boolean isIsHotClass() {
                return isHotClass;
            }

            public void setIsHotClass(boolean isHotClass) {
                this.isHotClass = isHotClass;
            }

            /**
             * Reads isCreateIm only. canCreateIm has its own getter, isCanCreateIm, and this class
             * never combines the two.
             */
            public boolean isIsCreateIm() {
                return isCreateIm;
            }

            public void setIsCreateIm(boolean isCreateIm) {
                this.isCreateIm = isCreateIm;
            }

            public boolean isIsClassExamSucceed() {
                return isClassExamSucceed;
            }

            public void setIsClassExamSucceed(boolean isClassExamSucceed) {
                this.isClassExamSucceed = isClassExamSucceed;
            }

            public boolean isCanCreateIm() {
                return canCreateIm;
            }

            public void setCanCreateIm(boolean canCreateIm) {
                this.canCreateIm = canCreateIm;
            }

            public boolean isIsDisbandIm() {
                return isDisbandIm;
            }

            public void setIsDisbandIm(boolean isDisbandIm) {
                this.isDisbandIm = isDisbandIm;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public boolean isIsClassRun() {
                return isClassRun;
            }

            public void setIsClassRun(boolean isClassRun) {
                this.isClassRun = isClassRun;
            }

            public int getTemplate() {
                return template;
            }

            public void setTemplate(int template) {
                this.template = template;
            }

            public int getOnlinePersonNum() {
                return onlinePersonNum;
            }

            public void setOnlinePersonNum(int onlinePersonNum) {
                this.onlinePersonNum = onlinePersonNum;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getPublishFlag() {
                return publishFlag;
            }

            public void setPublishFlag(String publishFlag) {
                this.publishFlag = publishFlag;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public boolean isIsOfflineCommit() {
                return isOfflineCommit;
            }

            public void setIsOfflineCommit(boolean isOfflineCommit) {
                this.isOfflineCommit = isOfflineCommit;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public boolean isIsKeepRecord() {
                return isKeepRecord;
            }

            public void setIsKeepRecord(boolean isKeepRecord) {
                this.isKeepRecord = isKeepRecord;
            }

            public boolean isCanSyncMember() {
                return canSyncMember;
            }

            public void setCanSyncMember(boolean canSyncMember) {
                this.canSyncMember = canSyncMember;
            }

            public String getStudentRange() {
                return studentRange;
            }

            public void setStudentRange(String studentRange) {
                this.studentRange = studentRange;
            }

            /**
             * Returns an int, so any fractional elective hours were already dropped by whoever
             * converted them before calling setElectiveHours.
             */
            public int getElectiveHours() {
                return electiveHours;
            }

            public void setElectiveHours(int electiveHours) {
                this.electiveHours = electiveHours;
            }

            public boolean isIsMemberSync() {
                return isMemberSync;
            }

            public void setIsMemberSync(boolean isMemberSync) {
                this.isMemberSync = isMemberSync;
            }

            public String getLastUpdateUserId() {
                return lastUpdateUserId;
            }

            public void setLastUpdateUserId(String lastUpdateUserId) {
                this.lastUpdateUserId = lastUpdateUserId;
            }

            public String getExamineDate() {
                return examineDate;
            }

            public void setExamineDate(String examineDate) {
                this.examineDate = examineDate;
            }

            public String getExamStatus() {
                return examStatus;
            }

            public void setExamStatus(String examStatus) {
                this.examStatus = examStatus;
            }

            public String getUnifiedExamId() {
                return unifiedExamId;
            }

            public void setUnifiedExamId(String unifiedExamId) {
                this.unifiedExamId = unifiedExamId;
            }

            public String getTrainingMode() {
                return trainingMode;
            }

            public void setTrainingMode(String trainingMode) {
                this.trainingMode = trainingMode;
            }

            public String getQrcodeId() {
                return qrcodeId;
            }

            /**
             * Stored independently of qrcodeUrl; setting one does not update the other.
             */
            public void setQrcodeId(String qrcodeId) {
                this.qrcodeId = qrcodeId;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public String getLastUpdateDatetime() {
                return lastUpdateDatetime;
            }

            public void setLastUpdateDatetime(String lastUpdateDatetime) {
                this.lastUpdateDatetime = lastUpdateDatetime;
            }

            public int getCompulsoryNum() {
                return compulsoryNum;
            }

            public void setCompulsoryNum(int compulsoryNum) {
                this.compulsoryNum = compulsoryNum;
            }

            /**
             * Kept as a single String rather than a List, so any splitting into entries is left to
             * callers.
             */
            public String getHostList() {
                return hostList;
            }

            public void setHostList(String hostList) {
                this.hostList = hostList;
            }

            /**
             * Returns the live list, not a copy. Adding to the returned list changes this bean's
             * contents, and a caller still holding the list passed to setTrainingSubjectEnums sees
             * the same changes.
             */
            public List<String> getTrainingSubjectEnums() {
                return trainingSubjectEnums;
            }

            /**
             * Stores the reference as given. For Java serialization of the enclosing graph to
             * succeed, the runtime List must itself be Serializable: an ArrayList works, while a
             * List class that is not Serializable triggers NotSerializableException.
             */
            public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
                this.trainingSubjectEnums = trainingSubjectEnums;
            }
        }
    }

    /**
     * Nested type referenced directly from QrfixedBean, not from SourceDataBean. Its field set
     * mirrors DataBean name for name and type for type, so a field added to one class must be
     * added to the other by hand if the two are to stay parallel.
     */
    public static class AttachDataBean  implements Serializable{

        /**
         * canCreateIm and canSyncMember use the can prefix, so their accessors are isCanCreateIm
         * and isCanSyncMember with a single prefix, unlike the isIsX getters.
         */
        private boolean canCreateIm;
        private boolean canSyncMember;
        private String className;
        private String classStatusEnum;
        private String classType;
        /**
         * As in DataBean, compulsoryHours is a double and electiveHours is an int, so only the
         * compulsory value keeps fractions.
         */
        private double compulsoryHours;
        private int compulsoryNum;
        private String coverType;
        private String createDatetime;
        private String createUserId;
        private boolean del;
        private int electiveHours;
        private int electiveNum;
        private String endDate;
        private String examStatus;
        private String examineDate;
        private String hostList;
        private String id;
        /**
         * Primitive booleans such as isClassExam read false until set, so an absent flag and an
         * explicit false look the same to callers.
         */
        private boolean isClassExam;
        private boolean isClassExamSucceed;
        private boolean isClassRun;
        private boolean isCreateIm;
        private boolean isDelMaterial;
        private boolean isDisbandIm;
        private boolean isHotClass;
        private boolean isKeepRecord;
        private boolean isMemberSync;
        private boolean isOfflineCommit;
        private boolean isOnlineExam;
        private boolean isRegistrationCode;
        private boolean isSelected;
        private String keepRecordDate;
        private String lastUpdateDatetime;
        private String lastUpdateUserId;
        private int onlinePersonNum;
        private String orgCode;
        private String orgId;
        private String orgName;
        private String parentOrgCode;
        private String planName;
        private String publishFlag;
        private String qrcodeId;
        private String qrcodeUrl;
        private String qtCodeUrl;
        private String screenPath;
        private String startDate;
        private String studentRange;
        private int template;
        private String trainingMode;
        /**
         * Behaves like its DataBean counterpart. Copying an AttachDataBean into a DataBean by
         * passing this getter's result to setTrainingSubjectEnums makes both beans hold the same
         * list object.
         */
        private List<String> trainingSubjectEnums;
        private String unifiedExamId;
        private int userNum;

        /**
         * Returns 0 for a bean that was never populated.
         */
        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Separate from qrcodeUrl, as in DataBean; setting one leaves the other untouched.
         */
        public String getQtCodeUrl() {
            return qtCodeUrl;
        }

        public void setQtCodeUrl(String qtCodeUrl) {
            this.qtCodeUrl = qtCodeUrl;
        }

        public String getClassStatusEnum() {
            return classStatusEnum;
        }

        public void setClassStatusEnum(String classStatusEnum) {
            this.classStatusEnum = classStatusEnum;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        /**
         * Plain isDel accessor with property name del, unlike the isIsX flags.
         */
        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        /**
         * Uses the isIsX form, so the introspected property name is isClassExam, matching the
         * field.
         */
        public boolean isIsClassExam() {
            return isClassExam;
        }

        public void setIsClassExam(boolean isClassExam) {
            this.isClassExam = isClassExam;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        /**
         * double accessor; in this class only compulsory hours keep fractional parts.
         */
        public double getCompulsoryHours() {
            return compulsoryHours;
        }

        public void setCompulsoryHours(double compulsoryHours) {
            this.compulsoryHours = compulsoryHours;
        }

        public boolean isIsRegistrationCode() {
            return isRegistrationCode;
        }

        public void setIsRegistrationCode(boolean isRegistrationCode) {
            this.isRegistrationCode = isRegistrationCode;
        }

        public boolean isIsDelMaterial() {
            return isDelMaterial;
        }

        public void setIsDelMaterial(boolean isDelMaterial) {
            this.isDelMaterial = isDelMaterial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public boolean isIsOnlineExam() {
            return isOnlineExam;
        }

        public void setIsOnlineExam(boolean isOnlineExam) {
            this.isOnlineExam = isOnlineExam;
        }

        public String getParentOrgCode() {
            return parentOrgCode;
        }

        public void setParentOrgCode(String parentOrgCode) {
            this.parentOrgCode = parentOrgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getKeepRecordDate() {
            return keepRecordDate;
        }

        public void setKeepRecordDate(String keepRecordDate) {
            this.keepRecordDate = keepRecordDate;
        }

        public int getElectiveNum() {
            return electiveNum;
        }

        public void setElectiveNum(int electiveNum) {
            this.electiveNum = electiveNum;
        }

        public String getScreenPath() {
            return screenPath;
        }

        public void setScreenPath(String screenPath) {
            this.screenPath = screenPath;
        }

        public boolean isIsHotClass() {
            return isHotClass;
        }

        public void setIsHotClass(boolean isHotClass) {
            this.isHotClass = isHotClass;
        }

        public boolean isIsCreateIm() {
            return isCreateIm;
        }

        public void setIsCreateIm(boolean isCreateIm) {
            this.isCreateIm = isCreateIm;
        }

        public boolean isIsClassExamSucceed() {
            return isClassExamSucceed;
        }

        public void setIsClassExamSucceed(boolean isClassExamSucceed) {
            this.isClassExamSucceed = isClassExamSucceed;
        }

        /**
         * canCreateIm and isCreateIm are read by separate getters, and this class never derives
         * one from the other.
         */
        public boolean isCanCreateIm() {
            return canCreateIm;
        }

        public void setCanCreateIm(boolean canCreateIm) {
            this.canCreateIm = canCreateIm;
        }

        public boolean isIsDisbandIm() {
            return isDisbandIm;
        }

        public void setIsDisbandIm(boolean isDisbandIm) {
            this.isDisbandIm = isDisbandIm;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getClassType() {
            return classType;
        }

        public void setClassType(String classType) {
            this.classType = classType;
        }

        public boolean isIsClassRun() {
            return isClassRun;
        }

        public void setIsClassRun(boolean isClassRun) {
            this.isClassRun = isClassRun;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        /**
         * No check ties onlinePersonNum to userNum, so a value larger than userNum is stored as
         * given.
         */
        public int getOnlinePersonNum() {
            return onlinePersonNum;
        }

        public void setOnlinePersonNum(int onlinePersonNum) {
            this.onlinePersonNum = onlinePersonNum;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getPublishFlag() {
            return publishFlag;
        }

        public void setPublishFlag(String publishFlag) {
            this.publishFlag = publishFlag;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public boolean isIsOfflineCommit() {
            return isOfflineCommit;
        }

        public void setIsOfflineCommit(boolean isOfflineCommit) {
            this.isOfflineCommit = isOfflineCommit;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isIsKeepRecord() {
            return isKeepRecord;
        }

        public void setIsKeepRecord(boolean isKeepRecord) {
            this.isKeepRecord = isKeepRecord;
        }

        public boolean isCanSyncMember() {
            return canSyncMember;
        }

        public void setCanSyncMember(boolean canSyncMember) {
            this.canSyncMember = canSyncMember;
        }

        public String getStudentRange() {
            return studentRange;
        }

        public void setStudentRange(String studentRange) {
            this.studentRange = studentRange;
        }

        /**
         * int return, so a fractional elective figure cannot be represented here.
         */
        public int getElectiveHours() {
            return electiveHours;
        }

        public void setElectiveHours(int electiveHours) {
            this.electiveHours = electiveHours;
        }

        public boolean isIsMemberSync() {
            return isMemberSync;
        }

        public void setIsMemberSync(boolean isMemberSync) {
            this.isMemberSync = isMemberSync;
        }

        public String getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public void setLastUpdateUserId(String lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public String getExamineDate() {
            return examineDate;
        }

        public void setExamineDate(String examineDate) {
            this.examineDate = examineDate;
        }

        public String getExamStatus() {
            return examStatus;
        }

        public void setExamStatus(String examStatus) {
            this.examStatus = examStatus;
        }

        public String getUnifiedExamId() {
            return unifiedExamId;
        }

        public void setUnifiedExamId(String unifiedExamId) {
            this.unifiedExamId = unifiedExamId;
        }

        public String getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(String trainingMode) {
            this.trainingMode = trainingMode;
        }

        public String getQrcodeId() {
            return qrcodeId;
        }

        public void setQrcodeId(String qrcodeId) {
            this.qrcodeId = qrcodeId;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getLastUpdateDatetime() {
            return lastUpdateDatetime;
        }

        public void setLastUpdateDatetime(String lastUpdateDatetime) {
            this.lastUpdateDatetime = lastUpdateDatetime;
        }

        public int getCompulsoryNum() {
            return compulsoryNum;
        }

        public void setCompulsoryNum(int compulsoryNum) {
            this.compulsoryNum = compulsoryNum;
        }

        public String getHostList() {
            return hostList;
        }

        public void setHostList(String hostList) {
            this.hostList = hostList;
        }

        /**
         * Returns the stored list itself, so modifications made through it change this bean.
         */
        public List<String> getTrainingSubjectEnums() {
            return trainingSubjectEnums;
        }

        /**
         * Keeps the caller's list reference. null is accepted and is later returned by the getter
         * unchanged.
         */
        public void setTrainingSubjectEnums(List<String> trainingSubjectEnums) {
            this.trainingSubjectEnums = trainingSubjectEnums;
        }
    }
}
