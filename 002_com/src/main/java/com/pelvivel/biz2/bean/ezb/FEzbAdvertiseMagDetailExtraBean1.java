/*
 * Carries the details of one meeting: its name, address, start and end times, a numeric meetingId,
 * an online flag and three lists of nested records. UserListBean and FlowUserListBean describe
 * people by a type code, id, name and two hash strings. The flow entries add their own branch id,
 * while the plain entries add a reason string. MeetingUnClassInficationListBean pairs a
 * classification id with a name. Data moves in and out through setters and getters that store and
 * return references unchanged, and every class here is Serializable.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbAdvertiseMagDetailExtraBean1 implements Serializable {

    /**
     * Fixed at 1 for the outer class only. The three nested classes declare none, so their
     * serialization identity is derived from their fields and shifts whenever one of those fields
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String meetingAddress;
    private String meetingName;
    /**
     * attendUserList is a single String, kept apart from the typed userList. Nothing here parses
     * it or keeps the two in step, so updating one leaves the other as it was.
     */
    private String attendUserList;
    private boolean hasOnline;
    private String reateBranchId;
    /**
     * Start and end times are plain strings with no format enforced. Comparing them as strings
     * orders them correctly only if both use the same fixed-width layout: "09:30" sorts before
     * "10:00", but "9:30" sorts after it because '9' is greater than '1'.
     */
    private String startTime;
    /**
     * A primitive long, so it reads 0 until set and holds ids up to 9223372036854775807 without
     * overflow.
     */
    private long meetingId;
    private String endTime;
    /**
     * The list fields start as null rather than empty. Iterating the result of getUserList,
     * getFlowUserList, getMeetingTypeCheckList or getMeetingUnClassInficationList before the
     * matching setter runs throws NullPointerException.
     */
    private List<UserListBean> userList;
    private List<FlowUserListBean> flowUserList;
    private List<String> meetingTypeCheckList;
    private List<MeetingUnClassInficationListBean> meetingUnClassInficationList;

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getAttendUserList() {
        return attendUserList;
    }

    public void setAttendUserList(String attendUserList) {
        this.attendUserList = attendUserList;
    }

    /**
     * Named isHasOnline, so JavaBeans-style property mapping sees a property called hasOnline.
     */
    public boolean isHasOnline() {
        return hasOnline;
    }

    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public String getReateBranchId() {
        return reateBranchId;
    }

    public void setReateBranchId(String reateBranchId) {
        this.reateBranchId = reateBranchId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public List<FlowUserListBean> getFlowUserList() {
        return flowUserList;
    }

    public void setFlowUserList(List<FlowUserListBean> flowUserList) {
        this.flowUserList = flowUserList;
    }

    public List<String> getMeetingTypeCheckList() {
        return meetingTypeCheckList;
    }

    public void setMeetingTypeCheckList(List<String> meetingTypeCheckList) {
        this.meetingTypeCheckList = meetingTypeCheckList;
    }

    public List<MeetingUnClassInficationListBean> getMeetingUnClassInficationList() {
        return meetingUnClassInficationList;
    }

    public void setMeetingUnClassInficationList(List<MeetingUnClassInficationListBean> meetingUnClassInficationList) {
        this.meetingUnClassInficationList = meetingUnClassInficationList;
    }

    /**
     * Entry in userList. Unlike FlowUserListBean it has a reason field and no branch id, and the
     * two types share no common supertype, so code handling both must treat them separately.
     */
    public static class UserListBean implements Serializable {

        /**
         * personnelType is a bare int code with no range check, and an unset entry reads 0.
         */
        private int personnelType;
        private String personnelId;
        /**
         * Both hash strings are stored exactly as supplied; nothing here computes them or checks
         * them against personnelId.
         */
        private String personnelHash;
        private String reason;
        private String personnelName;
        private String interName;
        private String personnelIdCardHash;

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }

        public String getPersonnelId() {
            return personnelId;
        }

        public void setPersonnelId(String personnelId) {
            this.personnelId = personnelId;
        }

        public String getPersonnelHash() {
            return personnelHash;
        }

        public void setPersonnelHash(String personnelHash) {
            this.personnelHash = personnelHash;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public String getInterName() {
            return interName;
        }

        public void setInterName(String interName) {
            this.interName = interName;
        }

        public String getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public void setPersonnelIdCardHash(String personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }
    }

    /**
     * Entry in flowUserList. It carries the same person fields as UserListBean plus
     * flowPersonnelBranchId, whose getter and setter are declared after the others.
     */
    public static class FlowUserListBean implements Serializable {

        private int personnelType;
        private String personnelId;
        private String personnelHash;
        private String flowPersonnelBranchId;
        private String personnelName;
        private String interName;
        private String personnelIdCardHash;

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }

        public String getPersonnelId() {
            return personnelId;
        }

        public void setPersonnelId(String personnelId) {
            this.personnelId = personnelId;
        }

        public String getPersonnelHash() {
            return personnelHash;
        }

        public void setPersonnelHash(String personnelHash) {
            this.personnelHash = personnelHash;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public String getInterName() {
            return interName;
        }

        public void setInterName(String interName) {
            this.interName = interName;
        }

        public String getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public void setPersonnelIdCardHash(String personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }


        public String getFlowPersonnelBranchId() {
            return flowPersonnelBranchId;
        }

        public void setFlowPersonnelBranchId(String flowPersonnelBranchId) {
            this.flowPersonnelBranchId = flowPersonnelBranchId;
        }
    }

    /**
     * Pairs a classification id with a name. Neither is checked, so duplicates, or an id without a
     * name, are stored as given.
     */
    public static class MeetingUnClassInficationListBean implements Serializable {

        private String classificationName;
        private String classificationId;

        public String getClassificationName() {
            return classificationName;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public String getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }
    }
}
