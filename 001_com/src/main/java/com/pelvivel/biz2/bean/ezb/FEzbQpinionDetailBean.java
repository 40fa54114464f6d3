/*
 * Holds the full details of one record: a flat set of text fields, a list of nested step entries
 * and a list of image strings. There is no logic here. Each setter stores the passed reference
 * unchanged and each getter returns that same reference, so nothing is copied, checked or
 * defaulted, and every field starts as null. Because the lists are handed out as they are, a
 * caller that adds to or clears them changes this bean's own state. Serializing an instance also
 * serializes both lists, so the lists and their elements must be serializable too.
 */
package com.pelvivel.biz2.bean.ezb;

import java.io.Serializable;
import java.util.List;

public class FEzbQpinionDetailBean  implements Serializable {
    /**
     * The version is fixed at 1, so serialized instances stay readable after changes that Java
     * serialization tolerates, such as adding a field. Without it, the JVM derives the value from
     * the class shape, and any change to that shape would break reading older data.
     */
    private static final long serialVersionUID = 1L;

    private String description;
    private String feedbackName;
    private String feedbackOrg;
    private String feedbackOrgName;
    /**
     * The times here are stored as plain strings. Nothing parses or checks their format, so any
     * ordering or date arithmetic has to parse them first.
     */
    private String feedbackTime;
    private String id;
    /**
     * Kept exactly as supplied; this class neither derives nor compares it with any other field.
     */
    private String idcardHash;
    private String phone;
    private String processOrg;
    private String processOrgName;
    private String processStatus;
    private String replayContent;
    private String replayStatus;
    private String replayTime;
    private String title;
    /**
     * Each element is a static nested bean, so it can be built and serialized without an outer
     * instance. A null list and an empty list are both kept exactly as given.
     */
    private List<BoxFlowVOListBean> boxFlowVOList;
    /**
     * Null until set. The getter returns this same list, so edits made through it change the bean.
     */
    private List<String> imgUrl;

    public List<BoxFlowVOListBean> getBoxFlowVOList() {
        return boxFlowVOList;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public String getFeedbackOrg() {
        return feedbackOrg;
    }

    public String getFeedbackOrgName() {
        return feedbackOrgName;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getId() {
        return id;
    }

    public String getIdcardHash() {
        return idcardHash;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getProcessOrg() {
        return processOrg;
    }

    public String getProcessOrgName() {
        return processOrgName;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    public String getReplayTime() {
        return replayTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up through getBoxFlowVOList.
     */
    public void setBoxFlowVOList(List<BoxFlowVOListBean> boxFlowVOList) {
        this.boxFlowVOList = boxFlowVOList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public void setFeedbackOrg(String feedbackOrg) {
        this.feedbackOrg = feedbackOrg;
    }

    public void setFeedbackOrgName(String feedbackOrgName) {
        this.feedbackOrgName = feedbackOrgName;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcardHash(String idcardHash) {
        this.idcardHash = idcardHash;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessOrg(String processOrg) {
        this.processOrg = processOrg;
    }

    public void setProcessOrgName(String processOrgName) {
        this.processOrgName = processOrgName;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayStatus(String replayStatus) {
        this.replayStatus = replayStatus;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declares no serialVersionUID of its own, so the JVM computes one from this class's fields.
     * Adding, removing or retyping a field therefore makes previously serialized forms unreadable.
     */
    public static class BoxFlowVOListBean implements Serializable{

        private String id;
        private String processOrg;
        private String processOrgName;
        /**
         * Stored as text, like the outer times, with no parsing or format check.
         */
        private String processTime;
        private String suggestionId;
        private String type;

        public String getId() {
            return id;
        }

        public String getProcessOrg() {
            return processOrg;
        }

        public String getProcessOrgName() {
            return processOrgName;
        }

        public String getProcessTime() {
            return processTime;
        }

        public String getSuggestionId() {
            return suggestionId;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProcessOrg(String processOrg) {
            this.processOrg = processOrg;
        }

        public void setProcessOrgName(String processOrgName) {
            this.processOrgName = processOrgName;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public void setSuggestionId(String suggestionId) {
            this.suggestionId = suggestionId;
        }

        /**
         * Accepts any string, null included; no value set is enforced.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}
