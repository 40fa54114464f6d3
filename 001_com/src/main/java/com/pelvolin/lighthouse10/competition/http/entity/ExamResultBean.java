/*
 * Plain holder for a finished exam record and the questions in it, with a getter and setter for
 * each field and no logic. It neither implements ApiResponse nor extends a reply base class, so it
 * carries no code or message of its own. Most counters are kept as Strings, so any arithmetic
 * needs parsing first: a totalSubject of "10" needs Integer.parseInt before it can be compared
 * with the 10 entries of subjectInfoList, and a null string makes that call throw.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import java.util.List;

public class ExamResultBean {

    private String status;
    private String title;
    private String createBy;
    private String modifyTime;
    /**
     * orderId and totalSubject are Strings here, although EXAMBean holds both as int.
     */
    private String orderId;
    private String totalSubject;
    private String simulateRuleId;
    /**
     * The only int on the outer bean; it stays 0 when never set, so 0 cannot be told apart from
     * unset.
     */
    private int useSecond;
    private String modifyBy;
    private String id;
    /**
     * Raw string flag; compare it as text.
     */
    private String isFullScore;
    private String roundOnlyId;
    private String createTime;
    private String recordId;
    /**
     * Null until set; getSubjectInfoList returns this same list, not a copy, so edits made through
     * it change the bean.
     */
    private List<SubjectInfoListBean> subjectInfoList;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalSubject() {
        return totalSubject;
    }

    public String getSimulateRuleId() {
        return simulateRuleId;
    }

    /**
     * Returns the stored seconds unchanged; no conversion to minutes or to a display form happens
     * here.
     */
    public int getUseSecond() {
        return useSecond;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getId() {
        return id;
    }

    public String getIsFullScore() {
        return isFullScore;
    }

    public String getRoundOnlyId() {
        return roundOnlyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public List<SubjectInfoListBean> getSubjectInfoList() {
        return subjectInfoList;
    }

    /**
     * Setters store the argument as given, null included, with no validation.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalSubject(String totalSubject) {
        this.totalSubject = totalSubject;
    }

    public void setSimulateRuleId(String simulateRuleId) {
        this.simulateRuleId = simulateRuleId;
    }

    public void setUseSecond(int useSecond) {
        this.useSecond = useSecond;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFullScore(String isFullScore) {
        this.isFullScore = isFullScore;
    }

    public void setRoundOnlyId(String roundOnlyId) {
        this.roundOnlyId = roundOnlyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSubjectInfoList(List<SubjectInfoListBean> subjectInfoList) {
        this.subjectInfoList = subjectInfoList;
    }

    /**
     * Per-question record; unlike the question class in EXAMBean it is not Serializable and has no
     * option list, only the answer as a String.
     */
    public static class SubjectInfoListBean {

        private String id;
        private String subjectTitle;
        private String subjectType;
        private String status;
        private String chapterId;
        /**
         * A String, so comparing two levels with compareTo is textual: "10" sorts before "9".
         */
        private String difficultyLevel;
        /**
         * Opaque string; this class never checks it against any option.
         */
        private String answer;
        /**
         * totalRight and totalWrong are ints that default to 0; nothing here relates them to each
         * other or to the outer counts.
         */
        private int totalRight;
        private int totalWrong;
        /**
         * The audit fields are all Strings, with no format imposed here.
         */
        private String createTime;
        private String createBy;
        private String modifyTime;
        private String modifyBy;

        public String getId() {
            return id;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getStatus() {
            return status;
        }

        public String getChapterId() {
            return chapterId;
        }

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public String getAnswer() {
            return answer;
        }

        public int getTotalRight() {
            return totalRight;
        }

        public int getTotalWrong() {
            return totalWrong;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        /**
         * Like the outer setters, these accept null and empty values unchanged.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setTotalRight(int totalRight) {
            this.totalRight = totalRight;
        }

        public void setTotalWrong(int totalWrong) {
            this.totalWrong = totalWrong;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }
    }
}
