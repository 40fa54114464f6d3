/*
 * Holds one organisation's status as private fields behind plain getters and setters, plus a
 * nested term record with start and end dates and a session number. No method checks or converts
 * anything: each setter stores its argument as given, null included, and each getter hands back
 * that same reference. Several fields are typed Object or List<?>, so readers must test and cast
 * what they get.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID the runtime derives one from the class shape, so adding or
 * removing fields makes earlier serialized copies fail to read back.
 */
public class EzbStatusBean implements Serializable {

    private ChangeTermInfoBean changeTermInfo;
    private String branchId;
    /**
     * Serializing succeeds only if the runtime list and its elements, and likewise
     * attachmentParams and every Object-typed value, are Serializable; otherwise writeObject
     * throws NotSerializableException.
     */
    private List<?> attachmentFaceParams;
    private String orgType;
    /**
     * Primitive, so an unset count reads as 0 and cannot be told apart from a real zero; the same
     * holds for the three booleans, which default to false.
     */
    private int peopleNum;
    /**
     * Typed Object, so any value can be stored; a caller expecting text must check instanceof
     * String before casting, or a ClassCastException follows.
     */
    private Object unitName;
    private Object leaders;
    private Object secretary;
    private Object starRating;
    private String imId;
    private String branchIntroduce;
    private Object unitTypeName;
    private String orgTypeName;
    private boolean suggestionBoxStatus;
    private boolean passThrough;
    private boolean openStatus;
    private List<?> attachmentParams;
    private Object unitType;
    private String branchName;
    private Object unitList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; through the List<?> type a caller can add only null.
     */
    public List<?> getAttachmentFaceParams() {
        return attachmentFaceParams;
    }

    public List<?> getAttachmentParams() {
        return attachmentParams;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchIntroduce() {
        return branchIntroduce;
    }

    public String getBranchName() {
        return branchName;
    }

    public ChangeTermInfoBean getChangeTermInfo() {
        return changeTermInfo;
    }

    public String getImId() {
        return imId;
    }

    public Object getLeaders() {
        return leaders;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public Object getSecretary() {
        return secretary;
    }

    public Object getStarRating() {
        return starRating;
    }

    public Object getUnitList() {
        return unitList;
    }

    public Object getUnitName() {
        return unitName;
    }

    public Object getUnitType() {
        return unitType;
    }

    public Object getUnitTypeName() {
        return unitTypeName;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public boolean isSuggestionBoxStatus() {
        return suggestionBoxStatus;
    }

    public void setAttachmentFaceParams(List<?> attachmentFaceParams) {
        this.attachmentFaceParams = attachmentFaceParams;
    }

    public void setAttachmentParams(List<?> attachmentParams) {
        this.attachmentParams = attachmentParams;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchIntroduce(String branchIntroduce) {
        this.branchIntroduce = branchIntroduce;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChangeTermInfo(ChangeTermInfoBean changeTermInfo) {
        this.changeTermInfo = changeTermInfo;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setLeaders(Object leaders) {
        this.leaders = leaders;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setSecretary(Object secretary) {
        this.secretary = secretary;
    }

    public void setStarRating(Object starRating) {
        this.starRating = starRating;
    }

    public void setSuggestionBoxStatus(boolean suggestionBoxStatus) {
        this.suggestionBoxStatus = suggestionBoxStatus;
    }

    public void setUnitList(Object unitList) {
        this.unitList = unitList;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public void setUnitType(Object unitType) {
        this.unitType = unitType;
    }

    public void setUnitTypeName(Object unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    /**
     * Static nested, so it is built without an outer instance; being Serializable itself is what
     * lets the outer object serialize when changeTermInfo is set.
     */
    public static class ChangeTermInfoBean implements Serializable {
        /**
         * Dates are kept as raw text and never parsed here; nothing compares endDate with
         * startDate.
         */
        private String endDate;
        private String fk;
        /**
         * Defaults to 0 when never set.
         */
        private int session;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public String getFk() {
            return fk;
        }

        public int getSession() {
            return session;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setFk(String fk) {
            this.fk = fk;
        }

        public void setSession(int session) {
            this.session = session;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
