/*
 * Holds the details of one scheduled entry as plain mutable objects: an outer wrapper with a
 * success flag and a single DataBean payload, which in turn holds a BookingBean and a list of
 * BookingParticipantsBean objects. Every class here only stores values through getters and
 * setters, with no validation, defaults or derived fields, so whatever a caller sets is exactly
 * what later readers get back. All four classes implement Serializable, so the whole object graph
 * can be written with standard Java serialization as long as the contents of the untyped lists are
 * serializable too. No serialVersionUID is declared, so the JVM derives one from each class's
 * shape, and adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper: the payload lives in data and the outcome flag in success, and the two are
 * set independently, so a true success with a null data is representable.
 */
public class FMyScheduleDetailsBean implements Serializable {

    /**
     * Null until setData is called; readers must null-check before drilling into DataBean.
     */
    private DataBean data;
    /**
     * Primitive boolean, so an instance that never had setSuccess called reports false, exactly as
     * an explicit failure would.
     */
    private boolean success;

    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are seen
     * by every other holder of this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Follows the JavaBeans "is" prefix for boolean properties, so introspection-based tools see a
     * property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Stores the caller's object without copying; passing null is accepted and simply clears the
     * payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it can be created and serialized without an enclosing
     * FMyScheduleDetailsBean instance; it must stay Serializable or serializing the outer wrapper
     * fails.
     */
    public static class DataBean implements Serializable {

        private String allConferenceType;
        /**
         * Numeric flags such as approval and archiveStatus are primitives, so "not provided" and 0
         * cannot be told apart.
         */
        private int approval;
        private String archiveFailReason;
        private int archiveStatus;
        /**
         * Nested booking record; null unless setBooking is called, and its own start and end times
         * are Strings, unlike the long times on this class.
         */
        private BookingBean booking;
        private String bookingUserId;
        private String bookingUserName;
        private String cloudRoomId;
        private String cloudRoomName;
        private String cloudRoomType;
        private String confNum;
        private String description;
        private String emcu_info;
        private String emeeing_joinurl;
        /**
         * Held as long, while BookingBean keeps startTime and endTime as String; converting
         * between the two needs explicit parsing that this code does not do.
         */
        private long endTime;
        private String errorReason;
        private String fkBooking;
        private String fkTemplateConfig;
        private String id;
        private int joinConfAuthType;
        private int joinLiveAuthType;
        /**
         * Stored as int rather than long like the other time-like fields, so it has the narrower
         * int range.
         */
        private int lastAddTime;
        /**
         * live and living are separate fields with separate accessors; setting one never changes
         * the other.
         */
        private boolean live;
        private String liveUrl;
        private boolean living;
        private String name;
        private String numericid;
        private String parametersConfig;
        private String pin;
        private long realEndTime;
        private long realStartTime;
        /**
         * record and recording are likewise independent booleans, both false by default.
         */
        private boolean record;
        private boolean recording;
        private String remark;
        private long startTime;
        private String status;
        private String tenant_id;
        private String type;
        /**
         * Typed list of participants; null until set, which is different from an empty list, so
         * callers iterating it need a null check.
         */
        private List<BookingParticipantsBean> bookingParticipants;
        /**
         * Declared as List<?>, so element types are not checked at compile time and any object can
         * end up here through the setter.
         */
        private List<?> recordList;
        private List<?> subConferenceList;

        public String getAllConferenceType() {
            return allConferenceType;
        }

        public int getApproval() {
            return approval;
        }

        public String getArchiveFailReason() {
            return archiveFailReason;
        }

        public int getArchiveStatus() {
            return archiveStatus;
        }

        public BookingBean getBooking() {
            return booking;
        }

        public String getBookingUserId() {
            return bookingUserId;
        }

        public String getBookingUserName() {
            return bookingUserName;
        }

        public String getCloudRoomId() {
            return cloudRoomId;
        }

        public String getCloudRoomName() {
            return cloudRoomName;
        }

        public String getCloudRoomType() {
            return cloudRoomType;
        }

        public String getConfNum() {
            return confNum;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Underscores are kept in the accessor names, so introspection reports the property as
         * emcu_info rather than a camel-case form.
         */
        public String getEmcu_info() {
            return emcu_info;
        }

        /**
         * Same naming rule as getEmcu_info: the property name is emeeing_joinurl exactly as
         * spelled.
         */
        public String getEmeeing_joinurl() {
            return emeeing_joinurl;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getErrorReason() {
            return errorReason;
        }

        public String getFkBooking() {
            return fkBooking;
        }

        public String getFkTemplateConfig() {
            return fkTemplateConfig;
        }

        public String getId() {
            return id;
        }

        public int getJoinConfAuthType() {
            return joinConfAuthType;
        }

        public int getJoinLiveAuthType() {
            return joinLiveAuthType;
        }

        public int getLastAddTime() {
            return lastAddTime;
        }

        /**
         * isLive and isLiving map to properties live and living; renaming either changes the
         * property name seen by bean tools.
         */
        public boolean isLive() {
            return live;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public boolean isLiving() {
            return living;
        }

        public String getName() {
            return name;
        }

        public String getNumericid() {
            return numericid;
        }

        public String getParametersConfig() {
            return parametersConfig;
        }

        public String getPin() {
            return pin;
        }

        public long getRealEndTime() {
            return realEndTime;
        }

        public long getRealStartTime() {
            return realStartTime;
        }

        /**
         * isRecord reads only the record field; recording is reported separately by isRecording.
         */
        public boolean isRecord() {
            return record;
        }

        public boolean isRecording() {
            return recording;
        }

        public String getRemark() {
            return remark;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's participants.
         */
        public List<BookingParticipantsBean> getBookingParticipants() {
            return bookingParticipants;
        }

        /**
         * Through the List<?> return type callers can read elements only as Object and cannot add
         * anything except null without a cast.
         */
        public List<?> getRecordList() {
            return recordList;
        }

        public List<?> getSubConferenceList() {
            return subConferenceList;
        }

        public void setAllConferenceType(String allConferenceType) {
            this.allConferenceType = allConferenceType;
        }

        public void setApproval(int approval) {
            this.approval = approval;
        }

        public void setArchiveFailReason(String archiveFailReason) {
            this.archiveFailReason = archiveFailReason;
        }

        public void setArchiveStatus(int archiveStatus) {
            this.archiveStatus = archiveStatus;
        }

        public void setBooking(BookingBean booking) {
            this.booking = booking;
        }

        public void setBookingUserId(String bookingUserId) {
            this.bookingUserId = bookingUserId;
        }

        public void setBookingUserName(String bookingUserName) {
            this.bookingUserName = bookingUserName;
        }

        public void setCloudRoomId(String cloudRoomId) {
            this.cloudRoomId = cloudRoomId;
        }

        public void setCloudRoomName(String cloudRoomName) {
            this.cloudRoomName = cloudRoomName;
        }

        public void setCloudRoomType(String cloudRoomType) {
            this.cloudRoomType = cloudRoomType;
        }

        public void setConfNum(String confNum) {
            this.confNum = confNum;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmcu_info(String emcu_info) {
            this.emcu_info = emcu_info;
        }

        public void setEmeeing_joinurl(String emeeing_joinurl) {
            this.emeeing_joinurl = emeeing_joinurl;
        }

        /**
         * No check ties endTime to startTime; for example startTime 500 and endTime 100 are both
         * stored as given.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setErrorReason(String errorReason) {
            this.errorReason = errorReason;
        }

        public void setFkBooking(String fkBooking) {
            this.fkBooking = fkBooking;
        }

        public void setFkTemplateConfig(String fkTemplateConfig) {
            this.fkTemplateConfig = fkTemplateConfig;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJoinConfAuthType(int joinConfAuthType) {
            this.joinConfAuthType = joinConfAuthType;
        }

        public void setJoinLiveAuthType(int joinLiveAuthType) {
            this.joinLiveAuthType = joinLiveAuthType;
        }

        /**
         * Takes an int, so a long value must be narrowed by the caller before it fits here.
         */
        public void setLastAddTime(int lastAddTime) {
            this.lastAddTime = lastAddTime;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setLiving(boolean living) {
            this.living = living;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumericid(String numericid) {
            this.numericid = numericid;
        }

        public void setParametersConfig(String parametersConfig) {
            this.parametersConfig = parametersConfig;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public void setRealEndTime(long realEndTime) {
            this.realEndTime = realEndTime;
        }

        public void setRealStartTime(long realStartTime) {
            this.realStartTime = realStartTime;
        }

        public void setRecord(boolean record) {
            this.record = record;
        }

        public void setRecording(boolean recording) {
            this.recording = recording;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getBookingParticipants.
         */
        public void setBookingParticipants(List<BookingParticipantsBean> bookingParticipants) {
            this.bookingParticipants = bookingParticipants;
        }

        /**
         * Accepts a list of any element type; if its elements are not Serializable, serializing
         * this bean throws NotSerializableException.
         */
        public void setRecordList(List<?> recordList) {
            this.recordList = recordList;
        }

        public void setSubConferenceList(List<?> subConferenceList) {
            this.subConferenceList = subConferenceList;
        }

        /**
         * Nested booking record, also Serializable, because DataBean holds one in a field and
         * serializing DataBean walks into it.
         */
        public static class BookingBean implements Serializable {

            /**
             * These three booking2 fields are single Strings, not lists, so any multi-value
             * content must be encoded and decoded by the caller.
             */
            private String booking2Orgs;
            private String booking2Participants;
            private String booking2Users;
            private String clientId;
            private String conferenceConfig;
            private String createTime;
            private String description;
            /**
             * A String here, so no time arithmetic or comparison happens on it inside this class.
             */
            private String endTime;
            private String fkUser;
            /**
             * Flags such as forever, instant and isTemplate are ints rather than booleans, so
             * values other than 0 and 1 are stored unchanged.
             */
            private int forever;
            private String id;
            private int instant;
            private int isTemplate;
            private int maxInput;
            private int noticeType;
            private String oldid;
            /**
             * participantCount and participantReservePercent have no range checks; a percent of
             * 150 or a negative count is kept as given.
             */
            private int participantCount;
            private int participantReservePercent;
            /**
             * The periodic settings are split between Strings (days, length, start, time) and an
             * int periodicType, and nothing here checks that they agree with each other.
             */
            private String periodicDays;
            private String periodicLength;
            private String periodicStart;
            private String periodicTime;
            private int periodicType;
            private int source;
            private String startTime;
            /**
             * An int here, whereas DataBean.type is a String, so the two type values cannot be
             * compared directly without conversion.
             */
            private int type;

            public String getBooking2Orgs() {
                return booking2Orgs;
            }

            public String getBooking2Participants() {
                return booking2Participants;
            }

            public String getBooking2Users() {
                return booking2Users;
            }

            public String getClientId() {
                return clientId;
            }

            public String getConferenceConfig() {
                return conferenceConfig;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFkUser() {
                return fkUser;
            }

            public int getForever() {
                return forever;
            }

            public String getId() {
                return id;
            }

            public int getInstant() {
                return instant;
            }

            public int getIsTemplate() {
                return isTemplate;
            }

            public int getMaxInput() {
                return maxInput;
            }

            public int getNoticeType() {
                return noticeType;
            }

            public String getOldid() {
                return oldid;
            }

            public int getParticipantCount() {
                return participantCount;
            }

            public int getParticipantReservePercent() {
                return participantReservePercent;
            }

            public String getPeriodicDays() {
                return periodicDays;
            }

            public String getPeriodicLength() {
                return periodicLength;
            }

            public String getPeriodicStart() {
                return periodicStart;
            }

            public String getPeriodicTime() {
                return periodicTime;
            }

            public int getPeriodicType() {
                return periodicType;
            }

            public int getSource() {
                return source;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Returns the primitive, 0 when never set.
             */
            public int getType() {
                return type;
            }

            public void setBooking2Orgs(String booking2Orgs) {
                this.booking2Orgs = booking2Orgs;
            }

            public void setBooking2Participants(String booking2Participants) {
                this.booking2Participants = booking2Participants;
            }

            public void setBooking2Users(String booking2Users) {
                this.booking2Users = booking2Users;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public void setConferenceConfig(String conferenceConfig) {
                this.conferenceConfig = conferenceConfig;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFkUser(String fkUser) {
                this.fkUser = fkUser;
            }

            public void setForever(int forever) {
                this.forever = forever;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInstant(int instant) {
                this.instant = instant;
            }

            public void setIsTemplate(int isTemplate) {
                this.isTemplate = isTemplate;
            }

            public void setMaxInput(int maxInput) {
                this.maxInput = maxInput;
            }

            public void setNoticeType(int noticeType) {
                this.noticeType = noticeType;
            }

            public void setOldid(String oldid) {
                this.oldid = oldid;
            }

            public void setParticipantCount(int participantCount) {
                this.participantCount = participantCount;
            }

            public void setParticipantReservePercent(int participantReservePercent) {
                this.participantReservePercent = participantReservePercent;
            }

            public void setPeriodicDays(String periodicDays) {
                this.periodicDays = periodicDays;
            }

            public void setPeriodicLength(String periodicLength) {
                this.periodicLength = periodicLength;
            }

            public void setPeriodicStart(String periodicStart) {
                this.periodicStart = periodicStart;
            }

            public void setPeriodicTime(String periodicTime) {
                this.periodicTime = periodicTime;
            }

            public void setPeriodicType(int periodicType) {
                this.periodicType = periodicType;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * Overwrites the stored type with no validation of the value.
             */
            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Serializable user record in which every field is a String; a value like "0123" keeps its
         * leading zero because nothing parses it as a number.
         */
        public static class BookingUserBean implements Serializable {

            private String contactAddress;
            private String contactPhone;
            private String description;
            private String email;
            /**
             * The id is a free-form String with no format or uniqueness enforced by this class.
             */
            private String id;
            private String loginName;
            private String mobilephone;
            private String orgId;
            private String userCode;
            private String userName;

            public String getContactAddress() {
                return contactAddress;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getDescription() {
                return description;
            }

            public String getEmail() {
                return email;
            }

            public String getId() {
                return id;
            }

            public String getLoginName() {
                return loginName;
            }

            /**
             * Returns the text exactly as set; no normalization of spacing or separators is
             * applied.
             */
            public String getMobilephone() {
                return mobilephone;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Like every setter in this class, stores the value as given and accepts null.
             */
            public void setContactAddress(String contactAddress) {
                this.contactAddress = contactAddress;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLoginName(String loginName) {
                this.loginName = loginName;
            }

            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setUserCode(String userCode) {
                this.userCode = userCode;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Element type of DataBean's bookingParticipants list; it must stay Serializable for the
         * participant list to be written out with DataBean.
         */
        public static class BookingParticipantsBean implements Serializable {

            /**
             * Stored as a single String, with any inner structure left for callers to interpret.
             */
            private String callInfo;
            private String fkParticipantId;
            private String id;
            private String name;
            /**
             * Primitive int, so an unset participant type reads back as 0.
             */
            private int participantType;
            private String remark;

            /**
             * Returns the raw callInfo String or null if it was never set.
             */
            public String getCallInfo() {
                return callInfo;
            }

            public String getFkParticipantId() {
                return fkParticipantId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the stored int; no mapping of its values to names exists in this class.
             */
            public int getParticipantType() {
                return participantType;
            }

            public String getRemark() {
                return remark;
            }

            public void setCallInfo(String callInfo) {
                this.callInfo = callInfo;
            }

            public void setFkParticipantId(String fkParticipantId) {
                this.fkParticipantId = fkParticipantId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParticipantType(int participantType) {
                this.participantType = participantType;
            }

            /**
             * Last setter of the nested participant class; like every other setter in this
             * document it has no side effects beyond the single field assignment.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
