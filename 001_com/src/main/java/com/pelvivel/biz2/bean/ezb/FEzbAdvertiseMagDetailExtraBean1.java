/*
 * Describes one meeting: its id, name, address, start and end times, an online flag, a list of
 * type strings, unclassified categories, and two personnel lists, userList and flowUserList. Every
 * field sits behind a plain getter and setter that stores or returns exactly what it is given,
 * with no checks or copies. The two personnel entry types share six fields but no supertype, so
 * code handling both must read each separately.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbAdvertiseMagDetailExtraBean1 implements Serializable {
    /**
     * Fixed so instances serialized before a compatible change still read back; the three nested
     * classes declare none.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A single string, kept apart from the userList entries; nothing here keeps the two consistent
     * when one changes.
     */
    private String attendUserList;
    /**
     * Times are raw strings; nothing compares startTime with endTime or checks either format.
     */
    private String endTime;
    private List<FlowUserListBean> flowUserList;
    /**
     * Defaults to false when never set.
     */
    private boolean hasOnline;
    private String meetingAddress;
    /**
     * A long, unlike the string ids elsewhere; unset it reads as 0, which callers cannot tell from
     * a real id of 0.
     */
    private long meetingId;
    private String meetingName;
    /**
     * Holds plain strings with no check for duplicates or empty entries.
     */
    private List<String> meetingTypeCheckList;
    private List<MeetingUnClassInficationListBean> meetingUnClassInficationList;
    /**
     * Stored and returned as given; the accessor names follow this field name exactly.
     */
    private String reateBranchId;
    private String startTime;
    /**
     * The getters for this and the other two lists return the stored list itself, so changes
     * through them show in this object; all three are null until set.
     */
    private List<UserListBean> userList;

    public String getAttendUserList() {
        return attendUserList;
    }

    public void setAttendUserList(String attendUserList) {
        this.attendUserList = attendUserList;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<FlowUserListBean> getFlowUserList() {
        return flowUserList;
    }

    public void setFlowUserList(List<FlowUserListBean> flowUserList) {
        this.flowUserList = flowUserList;
    }

    public boolean isHasOnline() {
        return hasOnline;
    }

    public void setHasOnline(boolean hasOnline) {
        this.hasOnline = hasOnline;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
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

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One unclassified category as an id and name pair, both kept as text even when the values
     * look numeric.
     */
    public static class MeetingUnClassInficationListBean implements Serializable {
        /**
         * classificationId : 101
         * classificationName : 321
         */

        private String classificationId;
        private String classificationName;

        public String getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }
    }

    /**
     * Same six personnel fields as UserListBean plus flowPersonnelBranchId, and no reason field.
     */
    public static class FlowUserListBean implements Serializable {

        private String flowPersonnelBranchId;
        private String interName;
        /**
         * Personnel identifiers come as three separate strings; nothing links the hash values to
         * personnelId.
         */
        private String personnelHash;
        private String personnelId;
        private String personnelIdCardHash;
        private String personnelName;
        /**
         * Primitive, so an unset type reads as 0; the meaning of each value is not defined here.
         */
        private int personnelType;

        public String getFlowPersonnelBranchId() {
            return flowPersonnelBranchId;
        }

        public void setFlowPersonnelBranchId(String flowPersonnelBranchId) {
            this.flowPersonnelBranchId = flowPersonnelBranchId;
        }

        public String getInterName() {
            return interName;
        }

        public void setInterName(String interName) {
            this.interName = interName;
        }

        public String getPersonnelHash() {
            return personnelHash;
        }

        public void setPersonnelHash(String personnelHash) {
            this.personnelHash = personnelHash;
        }

        public String getPersonnelId() {
            return personnelId;
        }

        public void setPersonnelId(String personnelId) {
            this.personnelId = personnelId;
        }

        public String getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public void setPersonnelIdCardHash(String personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }
    }

    /**
     * Same personnel fields as FlowUserListBean without its branch id, plus a free-text reason.
     */
    public static class UserListBean implements Serializable {

        private String interName;
        private String personnelHash;
        private String personnelId;
        private String personnelIdCardHash;
        private String personnelName;
        /**
         * Defaults to 0 when never set, as in FlowUserListBean.
         */
        private int personnelType;
        /**
         * Plain text stored as given; it stays null when no reason was set.
         */
        private String reason;

        public String getInterName() {
            return interName;
        }

        public void setInterName(String interName) {
            this.interName = interName;
        }

        public String getPersonnelHash() {
            return personnelHash;
        }

        public void setPersonnelHash(String personnelHash) {
            this.personnelHash = personnelHash;
        }

        public String getPersonnelId() {
            return personnelId;
        }

        public void setPersonnelId(String personnelId) {
            this.personnelId = personnelId;
        }

        public String getPersonnelIdCardHash() {
            return personnelIdCardHash;
        }

        public void setPersonnelIdCardHash(String personnelIdCardHash) {
            this.personnelIdCardHash = personnelIdCardHash;
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public void setPersonnelName(String personnelName) {
            this.personnelName = personnelName;
        }

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
