/*
 * Holds one branch's status record as plain mutable state. Each field is read and written through
 * a matching getter and setter, with no validation or conversion beyond Java's own field defaults.
 * The nested ChangeTermInfoBean carries a start date, an end date, a session number and an fk
 * string, and the outer object holds it by reference. Both classes implement Serializable, so the
 * whole graph goes through Java serialization together, including whatever sits in the Object and
 * List<?> fields.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in ChangeTermInfoBean, so Java serialization derives one
 * from each class's structure. Adding, removing or retyping a field changes that value and makes
 * bytes written earlier unreadable.
 */
public class EzbStatusBean implements Serializable {

    private String branchId;
    private String branchName;
    private boolean openStatus;
    private String orgType;
    private String orgTypeName;
    /**
     * starRating, secretary, the unit fields and leaders are typed Object, so any value can be
     * stored. For serialization to succeed, each must hold null or a Serializable value; otherwise
     * writeObject throws NotSerializableException.
     */
    private Object starRating;
    private Object secretary;
    /**
     * peopleNum reads 0 when never set, and openStatus, suggestionBoxStatus and passThrough read
     * false, so a zero or false cannot be told apart from an absent value.
     */
    private int peopleNum;
    /**
     * Null until setChangeTermInfo is called, so callers reading the session or the dates through
     * it must check for null first.
     */
    private ChangeTermInfoBean changeTermInfo;
    private Object unitName;
    private Object unitType;
    private Object unitTypeName;
    private Object unitList;
    private Object leaders;
    private boolean suggestionBoxStatus;
    private boolean passThrough;
    private String branchIntroduce;
    private String imId;
    /**
     * Wildcard lists accept elements of any type. The setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<?> attachmentParams;
    private List<?> attachmentFaceParams;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming the properties are openStatus,
     * suggestionBoxStatus and passThrough.
     */
    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public Object getStarRating() {
        return starRating;
    }

    public void setStarRating(Object starRating) {
        this.starRating = starRating;
    }

    public Object getSecretary() {
        return secretary;
    }

    public void setSecretary(Object secretary) {
        this.secretary = secretary;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public ChangeTermInfoBean getChangeTermInfo() {
        return changeTermInfo;
    }

    public void setChangeTermInfo(ChangeTermInfoBean changeTermInfo) {
        this.changeTermInfo = changeTermInfo;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getUnitType() {
        return unitType;
    }

    public void setUnitType(Object unitType) {
        this.unitType = unitType;
    }

    public Object getUnitTypeName() {
        return unitTypeName;
    }

    public void setUnitTypeName(Object unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

    public Object getUnitList() {
        return unitList;
    }

    public void setUnitList(Object unitList) {
        this.unitList = unitList;
    }

    public Object getLeaders() {
        return leaders;
    }

    public void setLeaders(Object leaders) {
        this.leaders = leaders;
    }

    public boolean isSuggestionBoxStatus() {
        return suggestionBoxStatus;
    }

    public void setSuggestionBoxStatus(boolean suggestionBoxStatus) {
        this.suggestionBoxStatus = suggestionBoxStatus;
    }

    public boolean isPassThrough() {
        return passThrough;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }

    public String getBranchIntroduce() {
        return branchIntroduce;
    }

    public void setBranchIntroduce(String branchIntroduce) {
        this.branchIntroduce = branchIntroduce;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public List<?> getAttachmentParams() {
        return attachmentParams;
    }

    public void setAttachmentParams(List<?> attachmentParams) {
        this.attachmentParams = attachmentParams;
    }

    public List<?> getAttachmentFaceParams() {
        return attachmentFaceParams;
    }

    public void setAttachmentFaceParams(List<?> attachmentFaceParams) {
        this.attachmentFaceParams = attachmentFaceParams;
    }

    /**
     * Both dates are kept as strings, so ordering or range checks need the caller to parse them.
     * session is an int that reads 0 when unset.
     */
    public static class ChangeTermInfoBean implements Serializable {

        private String endDate;
        private String fk;
        private int session;
        private String startDate;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getSession() {
            return session;
        }

        public void setSession(int session) {
            this.session = session;
        }

        public String getFk() {
            return fk;
        }

        public void setFk(String fk) {
            this.fk = fk;
        }
    }
}
