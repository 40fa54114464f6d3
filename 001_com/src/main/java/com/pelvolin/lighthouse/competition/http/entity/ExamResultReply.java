/*
 * Holds an exam result reply: the inherited base bean fields plus a nested DataBean with counts,
 * score, duration, percentile and record id, read and written through plain getters and setters.
 */
package com.pelvolin.lighthouse.competition.http.entity;

/**
 * 测试结果
 */
public class ExamResultReply extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is the value under the reply's data field. Each field is null or 0 until it is set.
     */
    public static class DataBean {

        /**
         * The full-score flag is kept as a String rather than a boolean, so callers must compare
         * it as text.
         */
        private String isFullScore;        //是否满分
        /**
         * The percentage is text, not a number, so any formatting or arithmetic is up to the
         * caller.
         */
        private String overPercen;         //超过百分比
        private String recordId;           //本次考试记录
        /**
         * totalAnswer, totalRight and totalWrong are stored separately. Nothing here keeps right
         * plus wrong equal to the total.
         */
        private int totalAnswer;         //总题量
        private int totalRight;          //正确数
        private int totalScore;          //总计得分
        private int totalWrong;          //错误数
        /**
         * Duration is held twice: as a count of seconds here and as text in useTime. Nothing in
         * this class keeps the two in step.
         */
        private int useSecond;           //耗时
        private String useTime;            //耗时

        public String getIsFullScore() {
            return isFullScore;
        }

        public void setIsFullScore(String isFullScore) {
            this.isFullScore = isFullScore;
        }

        public String getOverPercen() {
            return overPercen;
        }

        public void setOverPercen(String overPercen){
            this.overPercen = overPercen;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public int getTotalAnswer() {
            return totalAnswer;
        }

        public void setTotalAnswer(int totalAnswer) {
            this.totalAnswer = totalAnswer;
        }

        public int getTotalRight() {
            return totalRight;
        }

        public void setTotalRight(int totalRight) {
            this.totalRight = totalRight;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTotalWrong() {
            return totalWrong;
        }

        public void setTotalWrong(int totalWrong) {
            this.totalWrong = totalWrong;
        }

        public int getUseSecond() {
            return useSecond;
        }

        public void setUseSecond(int useSecond) {
            this.useSecond = useSecond;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
