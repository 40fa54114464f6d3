/*
 * Reply whose data sums up a finished exam: the counts of answered, right and wrong questions, the
 * total score, the time taken both as seconds and as a string, the record id and two string
 * fields. It only stores what the reply holds; nothing here computes one field from another.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

public class ExamResultReply extends BaseBean {

    /**
     * Null until set; check it before reading its counts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String isFullScore;
        /**
         * Kept as a String, so any percentage maths needs parsing first.
         */
        private String overPercen;
        private String recordId;
        /**
         * Nothing checks that totalRight plus totalWrong equals totalAnswer; with 10 answered, 7
         * right and 3 wrong they match only because the reply said so.
         */
        private int totalAnswer;
        private int totalRight;
        private int totalScore;
        private int totalWrong;
        /**
         * useSecond and useTime are separate fields; setting one never updates the other.
         */
        private int useSecond;
        private String useTime;

        public String getIsFullScore() {
            return isFullScore;
        }

        public String getOverPercen() {
            return overPercen;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getTotalAnswer() {
            return totalAnswer;
        }

        public int getTotalRight() {
            return totalRight;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getTotalWrong() {
            return totalWrong;
        }

        public int getUseSecond() {
            return useSecond;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setIsFullScore(String isFullScore) {
            this.isFullScore = isFullScore;
        }
	
        public void setOverPercen(String overPercen) {
            this.overPercen = overPercen;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setTotalAnswer(int totalAnswer) {
            this.totalAnswer = totalAnswer;
        }

        public void setTotalRight(int totalRight) {
            this.totalRight = totalRight;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setTotalWrong(int totalWrong) {
            this.totalWrong = totalWrong;
        }

        public void setUseSecond(int useSecond) {
            this.useSecond = useSecond;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
